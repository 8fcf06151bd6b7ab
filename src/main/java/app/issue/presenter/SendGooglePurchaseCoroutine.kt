/*
 * Suspending step that reports a Google Play subscription purchase through the purchase interactor
 * and turns the returned order into an OrderResultView for the current issue detail.
 */
package app.issue.presenter

import app.cydenex.data.repository.purchase.GooglePurchase
import app.subscription.OrderResultView
import java.util.Date

internal class SendGooglePurchaseCoroutine(
    private val presenter: SubscriptionModesDialogPresenter,
    private val transactedDate: Date,
    private val googlePurchase: GooglePurchase
) {
    suspend operator fun invoke(): OrderResultView {
        // purchaseQuantity 0 overrides the mapper's default of 1, so the result carries zero
        // credits.
        return presenter.purchaseInteractor.sendGooglePaymentToZenith(
            transactedDate,
            googlePurchase,
            PurchaseType.SUBSCRIPTION,
            presenter.issueDetail
        ).let { orderResponse ->
            presenter.mapOrderResultViewSubscription(
                presenter.issueDetail,
                orderResponse, purchaseQuantity = 0
            )
        }
    }
}
