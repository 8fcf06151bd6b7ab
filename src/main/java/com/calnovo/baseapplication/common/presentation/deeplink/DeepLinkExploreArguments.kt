/*
 * Holds the issue and article ids an explore link carries.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkExploreArguments : DeepLinkArguments() {

    /**
     * Throws if read before addIssueId; likewise articleId before addArticleId.
     */
    val issueId: Int
        get() = arguments.get("issueId") as Int

    val articleId: Int
        get() = arguments.get("articleId") as Int

    fun addIssueId(issueId: Int) {
        arguments.put("issueId", issueId)
    }

    fun addArticleId(articleId: Int) {
        arguments.put("articleId", articleId)
    }
}
