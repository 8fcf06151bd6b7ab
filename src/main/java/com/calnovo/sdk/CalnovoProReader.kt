/*
 * Declares suspending calls that open the reader at an issue, one of its pages or stories, an
 * article or its preview, or an article given by URL, title and source.
 */
package com.calnovo.sdk

/**
 * Opens issues and articles in the reader.
 */
interface CalnovoProReader {
    suspend fun openArticle(issueId: Int, storyId: Int)
    suspend fun openArticlePreview(issueId: Int, storyId: Int)
    suspend fun openReader(issueId: Int)
    suspend fun openReaderByPage(issueId: Int, page: Int)
    suspend fun openReaderByStory(issueId: Int, storyId: Int)
    suspend fun openArticle(url: String, title: String, source: String)
}
