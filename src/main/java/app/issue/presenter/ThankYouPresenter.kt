/*
 * Drives the thank-you screen shown after a purchase. setOrderDetailData stores the order and
 * picks the single-issue or subscription layout, and the read, back and tracking handlers then
 * work from that stored order. Reader opening and every tracking call go through runTask with the
 * injected dispatchers, and the callbacks update the view and navigator. Reader errors reported
 * later act only when their publication and issue ids match the stored order.
 */
package app.issue.presenter

import android.util.Log
import app.coroutines.CoroutineDispatchers
import app.errors.isForbiddenDownloadError
import app.errors.isNetworkError
import app.interactor.PurchaseTracker
import app.interactor.RecommendationsInteractorImpl
import app.interactor.CalnovoSdkInteractor
import app.issue.toc.SingleIssueOrderView
import app.issue.toc.SingleIssueStatusView
import app.navigation.Navigator
import app.navigation.NavigatorConstants.REQUEST_CODE_THANK_YOU
import app.presenter.BasePresenter
import app.subscription.OrderResultView

class ThankYouPresenter(
    private val thankYouInteractor: PurchaseTracker,
    private val view: SingleIssueStatusView,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val recommendationsInteractor: RecommendationsInteractorImpl,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SingleIssueOrderView {

    /**
     * Set by setOrderDetailData; because it is lateinit, any method that reads it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var orderResultView: OrderResultView

    /**
     * Sorts every reader failure that is not a forbidden download into one of two view errors:
     * network errors go to onNetworkError and everything else to onUnexpectedError.
     */
    private fun handleReaderException(exception: Throwable) {
        if (exception.isNetworkError()) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }

    override fun clickOnBackToShopButton() {
        navigator.navigateToHomeAndSelectShopTab(REQUEST_CODE_THANK_YOU)
    }

    override fun clickOnReadButton() {
        // Loading is shown here and hidden in both callbacks, so it clears whether opening
        // succeeds or fails.
        view.showLoading()
        runTask(
            { calnovoSdkInteractor.openReader(orderResultView.issueId, 0) },
            onSuccess = {
                view.hideLoading()
                navigator.closeScreen()
            },
            onError = {
                view.hideLoading()
                if (it.isForbiddenDownloadError()) {
                    // Forbidden-download errors are checked before the network/unexpected split
                    // and pass the stored issue and publication ids on to the view.
                    view.showForbiddenDownloadError(it, orderResultView.issueId, orderResultView.publicationId)
                } else {
                    handleReaderException(it)
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun onReaderOpenError(publicationId: Int, issueId: Int, exception: Throwable) {
        Log.e(PresenterLogTag.TAG, "onReaderOpenError", exception)
        view.hideLoading()
        // For an event about another issue, only the loading is hidden; with a stored order for
        // issue 12, an error for issue 13 is otherwise ignored.
        if (orderResultView.publicationId == publicationId && orderResultView.issueId == issueId) {
            view.unRegisterFromSdkEvents()
            handleReaderException(exception)
        }
    }

    @Suppress("unused")
    fun openReader(publicationId: Int, issueId: Int) {
        view.hideLoading()
        // Uses the same id guard as onReaderOpenError; on success the read is tracked before the
        // screen closes, and any failure shows the unexpected error without the network split.
        if (orderResultView.publicationId == publicationId && orderResultView.issueId == issueId) {
            view.unRegisterFromSdkEvents()
            runTask({
                calnovoSdkInteractor.openReader(orderResultView.issueId, 0)
            },
                onSuccess = {
                    trackReadEventYusp(publicationId, issueId)
                    navigator.closeScreen()
                },
                onError = { view.onUnexpectedError() },
                dispatchers = coroutineDispatchers
            )
        }
    }

    override fun setOrderDetailData(orderResultView: OrderResultView) {
        this.orderResultView = orderResultView
        // Clears the stored last-issue purchase data as soon as an order arrives, before the
        // layout is chosen.
        thankYouInteractor.cleanUpLastIssueProfileToPurchaseData()
        if (orderResultView.isSinglePurchase) {
            view.showSingleIssueData()
        } else {
            view.showSubscriptionData()
        }
    }

    override fun trackBuyEventYusp(publicationId: Int, issueId: Int, issuePrice: Double, currencyCode: String) {
        // Passes only the block and dispatchers, with no onSuccess or onError, so the view is not
        // told how tracking went.
        runTask({ recommendationsInteractor.trackBuyEvent(publicationId, issueId, issuePrice, currencyCode) }, dispatchers = coroutineDispatchers)
    }

    /**
     * Public and not an override; openReader calls it once the reader has opened.
     */
    fun trackReadEventYusp(publicationId: Int, issueId: Int) {
        runTask({ recommendationsInteractor.trackReadEvent(publicationId, issueId) }, dispatchers = coroutineDispatchers)
    }

    override fun trackSingleIssuePurchase(trackingItemType: String) {
        // Takes publication, issue, price, currency and name from the stored order, and only the
        // SKU from the caller.
        runTask({
            // The order result carries no order id.
            thankYouInteractor.trackSingleIssuePurchase(
                publicationId = orderResultView.publicationId,
                orderId = "",
                issueId = orderResultView.issueId,
                sku = trackingItemType,
                price = orderResultView.orderAmount,
                currencyIso = orderResultView.currencyCode,
                publicationName = orderResultView.publicationName
            )
        }, dispatchers = coroutineDispatchers)
    }

    override fun trackSubscribeEventYusp(publicationId: Int, priceSubscription: Double, currencyCode: String, credits: Int) {
        // Unlike the purchase trackers, this call takes every value from the caller and none from
        // the stored order.
        runTask({
            recommendationsInteractor.trackSubscribeEvent(publicationId, priceSubscription, currencyCode, credits)
        }, dispatchers = coroutineDispatchers)
    }

    override fun trackSubscriptionPurchase(trackingItemType: String, appliedCampaignCode: String?) {
        runTask({
            // The period is the order's issue count as text, so 12 issues become "12", and
            // isIntroductoryPricePeriod is always false here.
            thankYouInteractor.trackSubscriptionPurchase(
                publicationId = orderResultView.publicationId,
                period = orderResultView.numberOfIssues.toString(),
                price = orderResultView.orderAmount,
                // No order id here either, and the tracker takes no campaign code.
                orderId = "",
                sku = trackingItemType,
                currencyIso = orderResultView.currencyCode,
                publicationName = orderResultView.publicationName,
                isIntroductoryPricePeriod = false
            )
        }, dispatchers = coroutineDispatchers)
    }

}
