package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueTocInformation

/**
 * The article preview reader: the text tool settings, and the paywall it shows.
 */
interface HtmlPreviewArticleReaderInteractor : HtmlFeaturedArticleReaderInteractor {
    fun trackPaywallShown(issueTocInformation: IssueTocInformation)
}
