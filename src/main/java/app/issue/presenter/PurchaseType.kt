package app.issue.presenter

/**
 * Enum to represent the different type of purchases.
 */
enum class PurchaseType {

    /**
     * Single issue purchase type.
     */
    SINGLE_ISSUE,

    /**
     * Subscription purchase type.
     */
    SUBSCRIPTION
}
