package app.resources.model

/**
 * One story in an issue's table of contents.
 */
data class IssueToc(
    val id: Int,
    val name: String?,
    val excerpt: String?,
    val readingTime: Int,
    val imageLandscape: String?,
    val imagePortrait: String?
)
