package com.calnovo.sdk.presentation.reader.view.activity

/**
 * The featured article reader as its story page sees it.
 */
interface FeaturedArticleReaderInterface {
    fun clickOnNavigateToIssueProfile()
}
