package com.calnovo.sdk.html.domain.interactor

import androidx.core.text.HtmlCompat

/**
 * Drops the markup, keeps the text and its paragraphs (separated by blank lines); other runs of
 * white space become one space.
 */
class HtmlCleanerInteractorImpl : HtmlCleanerInteractor {

    override fun cleanHtml(html: String): String =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            .replace('\uFFFC', ' ')
            .replace(Regex("[ \\t\\r\\f]+"), " ")
            .replace(Regex(" *\\n *"), "\n")
            .trim()
}
