/*
 * Callbacks FreePurchasePresenter uses to report the loading state, the fetched payment profile,
 * the delete flow and errors. Failures while deleting have their own pair of callbacks, separate
 * from the errors of loading the profile.
 */
package com.calnovo.baseapplication.common.presentation.settings.presenter

import app.payment.UserPaymentProfileView

/**
 * The payment information screen as its presenter sees it.
 */
interface PaymentSummaryView {
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun onPaymentProfileReceived(userPaymentProfile: UserPaymentProfileView?)
    fun showPaymentMethodCallToAction()
    fun onPaymentMethodDeleted()
    fun showAutoRenewableSubscriptionAlert()
    fun showDeleteConfirmationDialog()
    fun onDeletePaymentMethodNetworkError()
    fun onDeletePaymentMethodUnexpectedError()
    fun onNetworkError()
    fun onUnexpectedError()
}
