package app.interactor

import app.interactor.model.TextOverrideKey

/**
 * Asks the backend to send the password reset email.
 */
interface ForgotPasswordInteractor : FormValidation.FormValidator {

    suspend fun forgotPassword(email: String)

    fun getProperAuthOptions(): List<Int>

    fun overrideTexts(): Map<TextOverrideKey, Int>

    /**
     * A message to show instead of the default one once the email is sent; null keeps the default.
     */
    fun overridePasswordSuccessMessage(): Int? = null
}
