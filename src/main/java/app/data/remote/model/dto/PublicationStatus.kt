package app.data.remote.model.dto

/**
 * Publishing state of a library issue. The library table stores the ordinal in its status
 * column, whose default 0 is [PUBLISHED]; the order must not change.
 */
enum class PublicationStatus {
    PUBLISHED,
    UNPUBLISHED
}
