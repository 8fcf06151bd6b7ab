/*
 * Declares what the forgot-password screen asks of its presenter: texts to override, the reset
 * request, its success message and cancelling.
 */
package app.authentication.contract

import app.interactor.model.TextOverrideKey

interface ForgotPasswordPresenterContract {
    val textsToOverride: Map<TextOverrideKey, Int>
    fun forgotPasswordProcess(email: String)
    fun forgotPasswordSuccessMessage(): Int
    fun onLoadingCancelled()
}
