package com.calnovo.sdk.html.domain.interactor

/**
 * Turns story HTML into the plain text that is searched and read aloud.
 */
interface HtmlCleanerInteractor {
    fun cleanHtml(html: String): String
}
