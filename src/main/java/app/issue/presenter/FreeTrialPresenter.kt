/*
 * Runs the free-trial flow: it checks whether the trial can start, fetches and shows the price
 * after the trial, and then starts the purchase or sends the user to sign in.
 * validateFreeTrialAction picks a path by login state. A logged-in user first goes through the
 * active-subscription check, which either shows a subscription alert or goes on to the price
 * fetch. Other users go straight to the price fetch. A successful fetch is stored in priceView,
 * which performFreeTrialAction later needs, so for a logged-in user the fetch must succeed before
 * the action runs.
 */
package app.issue.presenter

import app.coroutines.CoroutineDispatchers
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor
import app.interactor.FreeTrialInteractor
import app.issue.toc.FreeTrialActionView
import app.issue.toc.FreeTrialView
import app.issuelist.factory.ProductPurchaseViewMapper
import app.navigation.Navigator
import app.navigation.NavigatorConstants.REQUEST_CODE_THANK_YOU
import app.presenter.BasePresenter
import app.subscription.PriceView

class FreeTrialPresenter(
        private val view: FreeTrialView,
        private val freeTrialInteractor: FreeTrialInteractor,
        private val productPurchaseViewMapper: ProductPurchaseViewMapper,
        private val navigator: Navigator,
        private val validationInteractor: AccessSubscriptionValidationInteractor,
        private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter(), FreeTrialActionView {

    /**
     * Null until getPriceAfterTrialInformation succeeds, and not cleared when a later fetch fails.
     * It is the only way the fetched price reaches performFreeTrialAction.
     */
    private var priceView: PriceView? = null
    
    override fun validateFreeTrialAction(productId: Long) {
        if(freeTrialInteractor.isUserLogged()) {
            checkUserActiveSubscriptionsForTrialAction(productId)
        } else {
            getPriceAfterTrialInformation(productId)
        }
    }

    override fun navigateToShop() {
        navigator.navigateToHomeAndSelectShopTab(REQUEST_CODE_THANK_YOU)
    }

    override fun performFreeTrialAction() {
        if(freeTrialInteractor.isUserLogged()) {
            // Needs both priceView and its coupon to be non-null, or the `!!` throws. The coupon
            // is passed back into the mapper, which writes it onto the same PriceView, and
            // freeAycr is always false from this presenter.
            val productItem = priceView!!.run {
                productPurchaseViewMapper.mapFromBundlePurchaseInfo(priceView!!, coupon!!, false)
            }
            priceView?.let {
                navigator.navigateToAycrPurchaseSummary(productItem)
            }
        } else {
            // A signed-out user has no purchase path here and is sent to sign-in for a result,
            // labelled with the view's title and source screen.
            navigator.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
        }

    }

    fun getPriceAfterTrialInformation(productId: Long) {
        view.showLoading()
        // On success the price is kept and the alert shows its tax-inclusive amount, with an empty
        // currency code if none is set. On error only the loading state is cleared, so any earlier
        // price stays.
        runTask(
            block = { freeTrialInteractor.getFreeTrialProductPrice(productId) },
            onSuccess = {
                priceView = it
                view.hideLoading()
                view.showFreeTrialInformationAlert(it.taxInclusiveDisplayPrice,it.currencyCode ?: "")
            },
            onError = {
                view.hideLoading()
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun checkUserActiveSubscriptionsForTrialAction(productId: Long) {
        view.showLoading()
        runTask(
            block = { validationInteractor.hasActiveSubscriptions() },
            onSuccess = {
                when {
                    // An existing active subscription stops the trial here. Loading is hidden and
                    // an alert is shown instead of a price.
                    it -> {
                        view.hideLoading()
                        view.showSubscriptionAlert()
                    }
                    else -> {
                        // Loading is not hidden here, because the price fetch shows it again and
                        // hides it when that task ends.
                        getPriceAfterTrialInformation(productId)
                    }
                }
            },
            onError = {
                view.hideLoading()
            },
            dispatchers = coroutineDispatchers
        )
    }
}
