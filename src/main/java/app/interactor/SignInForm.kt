/*
 * Declares the sign-in form contract: text overrides, available auth options and a suspending
 * sign-in. It reuses FormValidator's email and non-empty checks unchanged.
 */
package app.interactor

import app.interactor.FormValidation.FormValidator
import app.interactor.model.TextOverrideKey

interface SignInForm : FormValidator {

    fun overrideTexts(): Map<TextOverrideKey, Int>

    /**
     *  get list of sign in options
     */
    fun getProperAuthOptions(): List<Int>

    /**
     *  perform sign in
     */
    suspend fun signIn(email: String, password: String)

    override fun validateEmail(email: String): Boolean = super.validateEmail(email)

    override fun validateNotEmpty(text: String): Boolean = super.validateNotEmpty(text)
}
