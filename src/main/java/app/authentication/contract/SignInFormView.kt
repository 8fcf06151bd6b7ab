package app.authentication.contract

/**
 * The email sign-in form as its presenter sees it.
 */
interface SignInFormView {
    fun getSourceScreen(): String
    fun emptyEmail()
    fun incorrectEmail()
    fun emptyPassword()
    fun showLoading()
    fun hideLoading()
    fun onSuccess()
    fun onAuthenticationFailed(errorCode: String, errorMessage: String)
    fun onNetworkError()
    fun onUnexpectedError()
}
