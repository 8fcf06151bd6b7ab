package app.issue.toc.event

/**
 * Posted on the EventBus when the purchase summary has placed an order, so screens showing the
 * product can refresh its state. isSingleIssue is false for a subscription.
 */
data class PurchaseDoneEvent(
    val issueId: Int,
    val orderId: Int,
    val isSingleIssue: Boolean
)
