/*
 * Drives the payment information screen: it loads the user's stored payment profile, checks for
 * auto-renewing subscriptions, deletes a payment method and opens the payment information editor.
 * Each remote call reads the user id from UserPreferences when its task runs, runs through
 * BasePresenter.runTask with the injected dispatchers, and reports back only through
 * PaymentSummaryView. fetchAutoRenewableSubscriptions only chooses between an alert and a delete
 * confirmation dialog and deletes nothing itself; deletePaymentMethod is a separate call that does
 * the deletion.
 */
package com.calnovo.baseapplication.common.presentation.settings.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.errors.isNetworkError
import app.interactor.UserRepository
import app.navigation.Navigator
import app.prefs.UserPreferences
import app.presenter.BasePresenter
import app.remote.SubscriptionApi
import com.audiencemedia.app2257.R

/**
 * The user's stored payment method: shown, replaced or deleted. A payment method that pays an
 * auto-renewable subscription is not deleted; the user is told why instead.
 */
class FreePurchasePresenter(
    private val view: PaymentSummaryView,
    private val userRepository: UserRepository,
    private val subscriptionApi: SubscriptionApi,
    private val userManagerRepository: UserPreferences,
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * A valid profile hides the loading state and is handed to the view. An invalid one shows the
     * call to action for adding a payment method instead. Network errors and all other failures go
     * to different view callbacks.
     */
    fun fetchUserPaymentProfile() {
        view.showLoading(true)
        runTask(
            { userRepository.getUserPaymentProfile(userManagerRepository.userId) },
            onSuccess = { profile ->
                if (profile.isValid()) {
                    view.hideLoading()
                    view.onPaymentProfileReceived(profile)
                } else {
                    view.showPaymentMethodCallToAction()
                }
            },
            onError = { if (isNetworkError(it)) view.onNetworkError() else view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    fun fetchAutoRenewableSubscriptions() {
        runTask(
            {
                // Issue subscriptions are checked first, and || short-circuits, so the bundle
                // request is made only when no issue subscription is auto-renewable. When both
                // lists are empty the result is false and the confirmation dialog is shown. A
                // failure of either request goes to the delete error callbacks.
                val userId = userManagerRepository.userId
                subscriptionApi.getAutoRenewableIssueSubscriptions(userId).any { it.autoRenewable } ||
                    subscriptionApi.getAutoRenewableBundleSubscriptions(userId).any { it.autoRenewable }
            },
            onSuccess = { hasAutoRenewable ->
                if (hasAutoRenewable) view.showAutoRenewableSubscriptionAlert() else view.showDeleteConfirmationDialog()
            },
            onError = { if (isNetworkError(it)) view.onDeletePaymentMethodNetworkError() else view.onDeletePaymentMethodUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The profile id goes to the repository as a decimal string, so 42L is sent as "42". Success
     * and failure are reported through the delete-specific callbacks.
     */
    fun deletePaymentMethod(userPaymentProfileId: Long, userPaymentProfileType: String) {
        runTask(
            { userRepository.deletePaymentInformation(userManagerRepository.userId, userPaymentProfileId.toString()) },
            onSuccess = { view.onPaymentMethodDeleted() },
            onError = { if (isNetworkError(it)) view.onDeletePaymentMethodNetworkError() else view.onDeletePaymentMethodUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * actionRes is the analytics action of the change (adding or editing the payment method).
     */
    fun navigateToUpdatePaymentInfo(actionRes: Int, sourceScreen: String) {
        // The analytics action is tracked before navigating. Its source screen is keyed by the
        // string resource id in a SparseArray. The same actionRes is then passed on to the
        // navigator.
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(actionRes, params)
        navigator.navigateToPaymentInformationForResult(actionRes, sourceScreen)
    }
}
