/*
 * Callbacks a change-password screen receives: loading state, field-error reset, success, and one
 * callback for each kind of failure.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

interface ChangePasswordView {
    fun showLoading(isUserAction: Boolean = true)
    fun hideLoading()
    fun clearInputFieldsError()
    fun notifySuccess()
    fun onAuthenticationFailed(errorCode: String, errorTitle: String)
    fun passwordsMismatch()
    fun incorrectPasswordFormat()
    fun onNetworkError()
    fun onUnexpectedError()
}
