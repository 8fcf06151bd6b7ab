package app.resources.domain.model

import app.core.base.common.domain.model.ContentSection
import app.resources.model.IssueToc

/**
 * The table of contents of one issue, in reading order.
 */
class TocListWrapper(
    val items: List<IssueToc>
) : ContentSection(type = TYPE) {

    companion object {
        const val TYPE = "toc"
    }
}
