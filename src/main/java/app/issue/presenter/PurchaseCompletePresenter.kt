/*
 * Records analytics for a finished bundle purchase and sends the user back to the shop tab of
 * home. trackBundlePurchase sends two actions, access-bundle purchase and purchase complete, and
 * then a purchase-complete view event built from the order's id, name, currency, price and
 * quantity. Each action gets its own freshly built parameter set, so the two timestamps may differ
 * by a few milliseconds. goToHome uses the same thank-you request code as the free-trial shop
 * navigation.
 */
package app.issue.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.core.tracking.PurchaseCompleteEvent
import app.errors.EmailMaskUtils
import app.issue.toc.BundlePurchaseView
import app.navigation.Navigator
import app.navigation.NavigatorConstants.REQUEST_CODE_THANK_YOU
import app.presenter.BasePresenter
import app.subscription.OrderBundleResult
import com.audiencemedia.app2257.R

class PurchaseCompletePresenter(
        private val navigator: Navigator,
        private val calnovoAnalyticsRepository: AnalyticsTracker) : BasePresenter(),
        BundlePurchaseView {

    override fun trackBundlePurchase(order: OrderBundleResult, isFreeTrial: Boolean) {
        calnovoAnalyticsRepository.trackAction(
                R.string.an_action_purchase_access_bundle,
                getTrackSubscriptionParams(order, isFreeTrial)
        )

        calnovoAnalyticsRepository.trackAction(
                R.string.an_action_purchase_complete,
                getTrackSubscriptionParams(order, isFreeTrial)
        )

        calnovoAnalyticsRepository.trackView(
                R.string.an_action_purchase_complete,
                PurchaseCompleteEvent(
                        id = order.productId,
                        name = order.productName,
                        orderCurrency = order.currency,
                        revenue = order.price,
                        units = order.quantity
                )
        )
    }

    override fun goToHome() {
        navigator.navigateToHomeAndSelectShopTab(REQUEST_CODE_THANK_YOU)
    }

    /**
     * Keys are string resource ids, not strings. The price is formatted with the order's currency,
     * and the free-trial flag is stored as the text "true" or "false".
     */
    private fun getTrackSubscriptionParams(order: OrderBundleResult, isFreeTrial: Boolean)
            : SparseArray<String> {
        val price = EmailMaskUtils.formatPrice(order.currency, order.price)
        val params = SparseArray<String>()
        params.put(R.string.an_param_price, price)
        // Milliseconds since the epoch at the moment of each call, turned into decimal text.
        params.put(R.string.an_param_timestamp, System.currentTimeMillis().toString())
        params.put(R.string.an_param_free_trial, isFreeTrial.toString())

        return params
    }

}
