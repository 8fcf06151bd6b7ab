/*
 * Holds an issue-profile link's issue id, publication id and the screen the link was opened from.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkIssueProfileArguments : DeepLinkArguments() {

    /**
     * Reads null when addIssueId was never called; publicationId and sourceScreen throw instead.
     */
    val issueId: Long?
        get() = arguments.get("issueId") as Long?

    val publicationId: Int
        get() = arguments.get("publicationId") as Int

    val sourceScreen: String
        get() = arguments.get("sourceScreen") as String

    fun addIssueId(issueId: Long) {
        arguments.put("issueId", issueId)
    }

    fun addPublicationId(publicationId: Int) {
        arguments.put("publicationId", publicationId)
    }

    fun addSourceScreen(sourceScreen: String) {
        arguments.put("sourceScreen", sourceScreen)
    }
}
