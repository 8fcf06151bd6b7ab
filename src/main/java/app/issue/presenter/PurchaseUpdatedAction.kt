/*
 * Reacts to one completed Google Play purchase. It updates the loading state, finds the
 * subscription whose price SKU matches the purchased product, and submits the purchase in the
 * background, sending the outcome to the success or error handler.
 */
package app.issue.presenter

import app.cydenex.data.repository.purchase.GooglePurchase
import java.util.Date

internal class PurchaseUpdatedAction(
    private val presenter: SubscriptionModesDialogPresenter
) : (GooglePurchase, Date) -> Unit {

    override fun invoke(googlePurchase: GooglePurchase, transactedDate: Date) {
        presenter.view.showLoading(false)
        // first throws NoSuchElementException when no subscription's SKU equals the purchase's
        // productId.
        presenter.issueDetail.subscriptionViews.first {
            it.price.sku == googlePurchase.productId
        }.let { subscription ->
            presenter.runTask({
                SendGooglePurchaseCoroutine(
                    presenter,
                    transactedDate,
                    googlePurchase
                ).invoke()
            }, onSuccess = GooglePurchaseSuccessHandler(
                presenter,
                subscription
            ), onError = GooglePurchaseErrorHandler(presenter),
                dispatchers = presenter.coroutineDispatchers
            )
        }
    }
}
