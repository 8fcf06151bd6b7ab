/*
 * Passes a submitted Google Play order on to the presenter's entitlement verification, and flags
 * it as a free trial when the chosen subscription has a non-empty trial period.
 */
package app.issue.presenter

import app.subscription.OrderResultView
import app.subscription.SubscriptionView

internal class GooglePurchaseSuccessHandler(
    private val presenter: SubscriptionModesDialogPresenter,
    private val subscription: SubscriptionView
) : (OrderResultView) -> Unit {

    override fun invoke(it: OrderResultView) {
        presenter.verifyOrderResponse(
            it, null,
            isFreeTrial = !subscription.freeTrialPeriod.isNullOrEmpty()
        )
    }
}
