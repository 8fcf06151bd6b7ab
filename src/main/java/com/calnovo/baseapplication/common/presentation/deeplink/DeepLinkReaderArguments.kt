/*
 * Gives typed access to the DeepLinkArguments store for reader links. Each add method writes one
 * key, and the matching getter reads it back with a cast, so both must use the same key string.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkReaderArguments : DeepLinkArguments() {

    /**
     * articleId and pageIndex read as null when they were never added, while the non-null getters
     * throw if their key is missing.
     */
    val articleId: Int?
        get() = arguments.get("articleId") as Int?

    val issueId: Int
        get() = arguments.get("issueId") as Int

    val pageIndex: Int?
        get() = arguments.get("pageIndex") as Int?

    val publicationId: Int
        get() = arguments.get("publicationId") as Int

    val sourceScreen: String
        get() = arguments.get("sourceScreen") as String

    fun addArticleId(articleId: Int) {
        arguments.put("articleId", articleId)
    }

    fun addIssueId(issueId: Int) {
        arguments.put("issueId", issueId)
    }

    fun addPageIndex(pageIndex: Int) {
        arguments.put("pageIndex", pageIndex)
    }

    fun addPublicationId(publicationId: Int) {
        arguments.put("publicationId", publicationId)
    }

    fun addSourceScreen(sourceScreen: String) {
        arguments.put("sourceScreen", sourceScreen)
    }
}
