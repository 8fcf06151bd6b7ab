package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.IssueTocInformation

/**
 * The preview of a story of an issue the user may not read yet.
 */
interface HtmlPreviewArticleContract {

    interface ViewActions : BaseHtmlReaderContract.ViewActions {
        fun trackEventPaywall(issueTocInformation: IssueTocInformation)
    }
}
