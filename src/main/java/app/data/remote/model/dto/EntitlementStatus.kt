package app.data.remote.model.dto

/**
 * State of the user's right to a library issue. The library table stores the ordinal in its
 * entitlement_status column, whose default 0 is [ACTIVE]; the order must not change.
 */
enum class EntitlementStatus {
    ACTIVE,
    ARCHIVED,
    REVOKED
}
