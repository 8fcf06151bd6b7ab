/*
 * Callbacks through which the forgot-password presenter shows loading, success and each kind of
 * failure.
 */
package app.authentication.contract

interface ForgotPasswordView {
    fun showLoading()
    fun hideLoading()
    fun onSuccess()
    fun incorrectEmail()
    fun onAuthenticationFailed(errorCode: String?, errorMessage: String?)
    fun onNetworkError()
    fun onUnexpectedError()
}
