package app.mylibrary.model

/**
 * Which issues of the library a filter keeps by their archive state.
 */
enum class ArchiveFilter {
    All,
    Archived,
    NotArchived
}
