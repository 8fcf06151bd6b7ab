/*
 * Continues a paused subscription choice once its state is known. Unless the user can already read
 * the latest issue, it repeats the option click; it hides loading in both cases.
 */
package app.issue.presenter

import app.subscription.SubscriptionState
import app.subscription.SubscriptionView

internal class SubscriptionStateHandler(
    private val subscription: SubscriptionView,
    private val presenter: SubscriptionModesDialogPresenter
) : (SubscriptionState) -> Unit {

    override fun invoke(subscriptionState: SubscriptionState) {
        if (subscriptionState !is SubscriptionState.ReadLatestIssue)
            presenter.onClickMagazineMultiSubscriptionDialogOption(
                subscription.productId,
                subscription.price.sku
            )

        presenter.view.hideLoading()
    }
}
