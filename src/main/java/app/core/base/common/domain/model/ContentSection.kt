package app.core.base.common.domain.model

/**
 * A titled section of content: code names the list it comes from, type the kind of list.
 */
open class ContentSection(
    open val code: String = "",
    open val type: String = ""
)
