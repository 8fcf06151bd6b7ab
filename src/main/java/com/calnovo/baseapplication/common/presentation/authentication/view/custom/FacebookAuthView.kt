/*
 * Callbacks SignInFragment receives for the Facebook login: the dialog's outcome, the backend
 * sign-in that follows, loading state and errors.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface FacebookAuthView {
    fun onFacebookLoginSuccess(token: String)
    fun onFacebookLoginMissingEmail()
    fun onFacebookLoginCancel()
    fun onFacebookLoginError(message: String)
    fun showLoading()
    fun hideLoading()
    fun socialLoginDone()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onError(errorCode: String, errorMessage: String)
}
