/*
 * Lists the calls a sign-up presenter makes on its screen: consent and legal texts, extra sign-up
 * options, loading and outcome, and one callback for each form rule that failed.
 */
package app.authentication.contract

/**
 * The sign-up form as its presenter sees it.
 */
interface SignUpContract {
    fun getSourceScreen(): String
    fun checkConsent(requiresExplicitConsent: Boolean)
    fun showPublisherLegalInformation(legalTextResId: Int, optInTextResId: Int)
    fun showLegalInformation(legalTextResId: Int, optInTextResId: Int)
    fun addExtraSignUpOptions(options: List<Int>)
    fun hideExtraSignUpOptions()
    fun showLoading()
    fun hideLoading()
    fun onSuccess()
    /**
     * Unlike the forgot-password view, both values are non-null here, so a caller must pass empty
     * strings for missing ones.
     */
    fun onAuthenticationFailed(errorCode: String, errorMessage: String)
    fun onUnexpectedError()
    fun onNetworkError()
    fun incorrectEmail()
    fun firstNameEmpty()
    fun lastNameEmpty()
    fun incorrectPasswordFormat()
    fun passwordsMismatch()
}
