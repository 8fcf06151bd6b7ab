/*
 * Drives the subscription-options dialog. It loads or receives the issue details and resolves the
 * subscription state, then either opens the read-latest-issue dialog or fills in the list, the
 * disclaimer and the terms links. Clicking an option routes by payment provider to a free order, a
 * purchase summary screen or the Google Play billing flow. Google Play results come back through
 * processBillingFlowResponse and the helper handler classes. issueDetail is shared state set by
 * getIssueDetail, and it must be assigned before any click, resume or handler runs.
 */
package app.issue.presenter

import android.util.SparseArray
import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.core.tracking.AnalyticsTracker
import app.errors.ErrorChecks
import app.interactor.MagazineProfileInteractor
import app.interactor.PurchaseInteractor
import app.issue.toc.MagazineSubscriptionView
import app.issue.toc.SubscriptionPurchaseView
import app.issuelist.factory.ProductPurchaseViewMapper
import app.navigation.Navigator
import app.navigation.NavigatorConstants.REQUEST_CODE_AUTHENTICATION_DIALOG
import app.cydenex.data.repository.model.response.OrderResponse
import app.cydenex.data.repository.purchase.GooglePurchase
import app.presenter.BasePresenter
import app.prefs.UserPreferences
import app.subscription.IssueDetailView
import app.subscription.OrderResultView
import app.subscription.SubscriptionType
import app.subscription.SubscriptionView
import app.navigation.util.StringUtils2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.audiencemedia.app2257.R
import entitlement.CydenexInteractor as NewsstandInteractor
import entitlement.mapper.IssueDetailMapper
import entitlement.validation.ValidationInteractor
import app.subscription.SubscriptionState
import java.util.Date

class SubscriptionModesDialogPresenter(
    internal val view: SubscriptionPurchaseView,
    private val userManagerRepository: UserPreferences,
    private val configurationRepository: ConfigurationRepository,
    internal val purchaseInteractor: PurchaseInteractor,
    private val cydenexInteractor: NewsstandInteractor,
    private val magazineProfileInteractor: MagazineProfileInteractor,
    private val issueMapper: IssueDetailMapper,
    private val navigator: Navigator,
    private val productPurchaseViewMapper: ProductPurchaseViewMapper,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val validatorInteractor: ValidationInteractor,
    internal val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), MagazineSubscriptionView {

    /**
     * Assigned in getIssueDetail, either directly or after a background load. Clicks, resume and
     * the Google Play handlers read it, and they throw UninitializedPropertyAccessException if it
     * is still unset.
     */
    internal lateinit var issueDetail: IssueDetailView

    /**
     * A single PurchaseUpdatedAction instance, invoked once for each purchase mapped in
     * processBillingFlowResponse.
     */
    private val onGooglePurchaseUpdated: (GooglePurchase, Date) -> Unit =
        PurchaseUpdatedAction(this)

    /**
     * Fetches the subscription state in the background. On success it first updates the dialog
     * through onGetIssueDetailsCompleted and then runs the optional extra callback, such as
     * SubscriptionStateHandler on resume. Errors carry the publication and issue ids so that a
     * forbidden-download error can be shown.
     */
    private fun getStatus(
        issueDetailView: IssueDetailView,
        onSuccess: ((SubscriptionState) -> Unit)? = null
    ) {
        runTask({
            // Falls back to SubscriptionType.UNKNOWN when there is no default subscription or it
            // has no product type.
            val productType =
                issueDetailView.defaultSubscriptionView?.product?.type
                    ?: SubscriptionType.UNKNOWN
            validatorInteractor.getSubscriptionState(
                productType,
                issueDetailView.publicationId,
                issueDetailView.issueId
            )
        }, onSuccess = { subscriptionState ->
            onGetIssueDetailsCompleted(subscriptionState)
            onSuccess?.invoke(subscriptionState)
        }, onError = { throwable ->
            handleError(
                throwable,
                issueDetailView.publicationId,
                issueDetailView.issueId
            )
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Braintree path. A display price of exactly 0.0 counts as free and is ordered directly; any
     * other price is mapped into a purchase item that opens the purchase summary.
     */
    private fun handleBraintreePurchase(
        subscription: SubscriptionView,
        campaignCode: String?
    ) {
        if (subscription.price.displayPrice == 0.0) {
            makeSubscriptionToFreePublication(subscription)
        } else {
            val cydenexItem = productPurchaseViewMapper
                .mapFromSubscriptionPurchaseInfo(
                    issueDetail,
                    subscription,
                    campaignCode
                )
            // The !! throws NullPointerException if the mapper returns null for this subscription.
            navigator.navigateToPurchaseSummary(cydenexItem!!)
        }
    }

    /**
     * A forbidden-download error reaches the view only when both ids are known. With either id
     * null, that error is dropped without any message and does not fall through to the network or
     * generic branches.
     */
    private fun handleError(
        throwable: Throwable,
        publicationId: Int? = null,
        issueId: Int? = null
    ) {
        when {
            ErrorChecks.isForbiddenDownloadError(throwable) -> {
                if (publicationId != null && issueId != null) {
                    view.showForbiddenDownloadError(publicationId, issueId)
                }
            }
            ErrorChecks.isNetworkError(throwable) -> view.onNetworkError()
            else -> view.onUnexpectedError()
        }
    }

    /**
     * Google Play path. It fetches billing flow parameters for the subscription's SKU and hands
     * them to the view to launch billing, and the result later arrives in
     * processBillingFlowResponse. A null SKU throws inside the task and ends up in onError.
     */
    private fun handleGooglePurchase(subscription: SubscriptionView) {
        runTask({
            purchaseInteractor.getSkuDetails(
                subscription.price.sku!!,
                PurchaseType.SUBSCRIPTION
            )
        }, onSuccess = { googlePurchaseFlowParameters ->
            view.launchGoogleBillingFlow(
                googlePurchaseFlowParameters,
                PurchaseType.SUBSCRIPTION
            )
        }, onError = {
            handleError(Throwable("Error while retrieving google billing flow params"))
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Places an order for a free publication without payment, maps it with zero credits and
     * verifies it as a free trial. Network failures and other failures show different errors.
     */
    private fun makeSubscriptionToFreePublication(subscription: SubscriptionView) {
        runTask({
            val orderResponse = purchaseInteractor.makePurchase(
                productId = subscription.product.id,
                priceId = subscription.price.id,
                coupon = subscription.price.coupon
            )
            mapOrderResultViewSubscription(
                issueDetail,
                orderResponse,
                purchaseQuantity = 0
            )
        }, onSuccess = { orderResultView ->
            verifyOrderResponse(orderResultView, null, isFreeTrial = true)
        }, onError = { throwable ->
            if (ErrorChecks.isNetworkError(throwable)) {
                view.onNetworkError()
            } else {
                view.showMagazineSubscriptionError()
            }
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Builds the result shown on the thank-you page. A missing latest-issue name or cover becomes
     * an empty string, and credits equal purchaseQuantity (default 1, though callers here pass 0).
     * The paid total and currency code come from the order.
     */
    internal fun mapOrderResultViewSubscription(
        issueDetail: IssueDetailView,
        orderResponseDto: OrderResponse,
        purchaseQuantity: Int = 1
    ) =
        OrderResultView(
            isSingleIssue = false,
            publicationId = issueDetail.publicationId,
            issueId = issueDetail.issueId,
            issueLegacyId = issueDetail.issueLegacyId,
            publicationTitle = issueDetail.publicationName,
            issueTitle = issueDetail.latestIssueName ?: "",
            issueCoverUrl = issueDetail.latestIssueCover ?: "",
            credits = purchaseQuantity,
            pricePaid = orderResponseDto.total,
            currency = orderResponseDto.currency.code
        )

    /**
     * ReadLatestIssue opens the read-latest-issue dialog instead of the list. Any other state
     * fills in the subscription list, the disclaimer and the terms and privacy options.
     */
    private fun onGetIssueDetailsCompleted(subscriptionState: SubscriptionState) {
        if (subscriptionState is SubscriptionState.ReadLatestIssue) {
            view.openReadLatestIssueDialog(issueDetail)
        } else {
            // If even one option has a non-empty free trial period, the free-trial disclaimer is
            // used for the whole dialog.
            val hasFreeTrial =
                issueDetail.subscriptionViews.any { !StringUtils2.isEmptyOrNull(it.freeTrialPeriod) }
            showDisclaimerText(hasFreeTrial)
            // Each link is offered only when its configured URL is non-empty.
            val isPrivacyUrlAvailable = configurationRepository.privacyUrl().isNotEmpty()
            val isTermsUrlAvailable = configurationRepository.termsUrl().isNotEmpty()
            view.showTermsAndPrivacyOptions(
                isTermsUrlAvailable,
                isPrivacyUrlAvailable
            )
            view.showSubscriptionList(issueDetail.subscriptionViews)
        }
    }

    /**
     * Maps three known billing failure codes to specific messages. Every other non-OK code,
     * including user cancellation, gets the generic in-app error.
     */
    private fun processBillingErrorResponse(responseCode: Int) {
        when (responseCode) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> view.showBillingUnavailableError()
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> view.showItemUnavailableError()
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> view.showItemAlreadyOwnedError()
            else -> view.showGoogleInAppError()
        }
    }

    /**
     * Disclaimer priority: the free-trial text comes first, then the Google Play auto-renewal
     * text, and otherwise the info area is hidden.
     */
    private fun showDisclaimerText(hasFreeTrial: Boolean) {
        if (hasFreeTrial) {
            view.setInfoText(
                R.string.multisubscription_autorenewal_disclaimer_freetrial_param,
                R.string.autorenewal_disclaimer
            )
        } else if (isGooglePurchase()) {
            view.setInfoText(
                R.string.multisubscription_autorenewal_disclaimer_param,
                R.string.autorenewal_disclaimer
            )
        } else {
            view.hideSubscriptionInfo()
        }
    }

    /**
     * Reports the click with the product name as the subscription-name dimension.
     */
    private fun trackOnClickSubscription(subscriptionView: SubscriptionView) {
        val dimensionsArray = SparseArray<String>()
        dimensionsArray.put(
            R.string.an_param_subscription_name,
            subscriptionView.product.name
        )
        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_confirm_sub_selection,
            dimensionsArray
        )
    }

    /**
     * Checks the entitlement for the ordered issue, then marks the purchase completed and opens
     * the thank-you page. The error branch does the same, so the user reaches the thank-you page
     * whether or not verification succeeds.
     */
    internal fun verifyOrderResponse(
        orderResultView: OrderResultView,
        appliedCampaignCode: String?,
        isFreeTrial: Boolean
    ) {
        runTask({ purchaseInteractor.verifyEntitlement(orderResultView.issueId) },
            onSuccess = {
                view.onPurchaseCompleted()
                navigator.navigateToThankYouPage(
                    orderResultView,
                    appliedCampaignCode,
                    isFreeTrial
                )
            }, onError = {
            view.onPurchaseCompleted()
            navigator.navigateToThankYouPage(
                orderResultView,
                appliedCampaignCode,
                isFreeTrial
            )
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * With no issue detail passed in, it loads publication and issue data by publicationId and
     * campaign code, then maps and stores it before fetching the state. With a detail passed in,
     * it stores it and applies the given state directly, or fetches the state when none is given.
     */
    override fun getIssueDetail(
        issueDetail: IssueDetailView?,
        subscriptionState: SubscriptionState?,
        publicationId: Int,
        campaignCode: String?
    ) {
        if (issueDetail == null) {
            runTask({
                val (publicationAndIssues, issuesGroup) =
                    cydenexInteractor.getIssueAndPublicationDetails(
                        publicationId,
                        campaignCode = campaignCode
                    )
                this.issueDetail = issueMapper.mapToIssueDetailView(
                    publicationAndIssues,
                    issuesGroup
                )
                // getStatus starts its own task, so the state is requested only after issueDetail
                // has been assigned.
                getStatus(this.issueDetail)
            },
                onError = { throwable ->
                    handleError(throwable)
                }, dispatchers = coroutineDispatchers)
        } else {
            this.issueDetail = issueDetail
            if (subscriptionState == null) getStatus(this.issueDetail)
            else onGetIssueDetailsCompleted(subscriptionState)
        }
    }

    override fun isGooglePurchase(): Boolean =
        magazineProfileInteractor.shouldHandleGooglePurchase()

    override fun onClickMagazineMultiSubscriptionDialogOption(
        id: Int,
        sku: String?,
        campaignCode: String?
    ) {
        // first throws if no option has this id. The selection is then made exclusive before
        // tracking and routing, which leaves this option marked for resumeMagazineSubscription.
        val subscriptionView = issueDetail.subscriptionViews.first { it.productId == id }
        cleanUpUnselectedSubscriptions(id)
        trackOnClickSubscription(subscriptionView)
        // Logged-out users are sent to sign-in with the authentication request code instead of
        // purchasing, and the chosen option stays marked as selected.
        if (userManagerRepository.isUserLogged) {
            // payment provider: 1 is Braintree, 3 is Google Play
            when (configurationRepository.paymentProvider()) {
                1 -> handleBraintreePurchase(
                    subscriptionView,
                    campaignCode
                )
                // Any provider other than 1 or 3 reaches the empty branch, so the click is only
                // tracked.
                3 -> handleGooglePurchase(subscriptionView)
                else -> {
                    // NOP
                }
            }
        } else {
            // request code for the sign-in result
            navigator.navigateToSignInForResult(
                view.signInTitle,
                view.sourceScreen,
                REQUEST_CODE_AUTHENTICATION_DIALOG
            )
        }
    }

    override fun onClickPrivacyPolicy() {
        navigator.navigateToPrivacyPolicy(configurationRepository.getPrivacyPolicyUrl())
    }

    override fun onClickTermsConditions() {
        navigator.navigateToTermsOfService(configurationRepository.termsOfServiceUrl())
    }

    /**
     * Non-OK codes go to the error mapping. On OK, each purchase is converted and passed to
     * onGooglePurchaseUpdated, with its transacted date turned into a Long and read by Date as
     * milliseconds since the epoch. An OK code with a null list does nothing.
     */
    override fun processBillingFlowResponse(
        responseCode: Int,
        purchases: List<Purchase>?
    ) {
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            processBillingErrorResponse(responseCode)
        } else {
            purchases?.let { purchaseList ->
                purchaseInteractor.mapToGooglePurchase(purchaseList).map { googlePurchase ->
                    onGooglePurchaseUpdated.invoke(
                        googlePurchase,
                        Date(googlePurchase.transactedDate.toLong())
                    )
                }
            }
        }
    }

    /**
     * Retries the option left selected by cleanUpUnselectedSubscriptions: it shows loading,
     * fetches the state again and lets SubscriptionStateHandler continue the purchase. Nothing
     * happens when no option is selected.
     */
    override fun resumeMagazineSubscription() {
        issueDetail.subscriptionViews.firstOrNull { it.isSelected }?.let {
            view.showLoading()
            getStatus(issueDetail, SubscriptionStateHandler(it, this))
        }
    }

    /**
     * Marks only options with this product id as selected and default, and clears every other
     * option. For example, choosing id 5 among ids 3, 5 and 7 leaves just 5 set.
     */
    private fun cleanUpUnselectedSubscriptions(productId: Int) {
        issueDetail.subscriptionViews.forEach {
            it.isSelected = it.productId == productId
            it.defaultProduct = it.isSelected
        }
    }
}
