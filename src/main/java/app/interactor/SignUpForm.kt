/*
 * Declares the sign-up form contract. It adds name, password-rule and confirmation checks to
 * FormValidator, plus nullable legal and opt-in text overrides. It also declares a suspending
 * sign-up that takes a newsletter choice, an optional country code and optional names.
 */
package app.interactor

import app.interactor.FormValidation.FormValidator
import app.interactor.model.TextOverrideKey

interface SignUpForm : FormValidator {

    fun overrideTexts(): Map<TextOverrideKey, Int>

    fun getProperAuthOptions(): List<Int>

    fun overrideLegalText(): Int?

    fun overrideOptInText(): Int?

    fun validateFirstName(firstName: String): Boolean = firstName.trim().isNotEmpty()

    /**
     * Like validateFirstName, the input is trimmed before the emptiness check, so a name made only
     * of whitespace fails.
     */
    fun validateLastName(lastName: String): Boolean = lastName.trim().isNotEmpty()

    override fun validateEmail(email: String): Boolean = super.validateEmail(email)

    override fun validatePassword(password: String, regex: String): Boolean = super.validatePassword(password, regex)

    /**
     * An exact, case-sensitive comparison; two empty strings count as matching.
     */
    fun matchPasswords(password: String, passwordConfirmation: String): Boolean = password == passwordConfirmation

    fun passwordValidationRule(): Int

    suspend fun currentCydenexRequiresExplicitConsent(): Boolean

    suspend fun doSignUp(email: String, password: String, newsletter: Boolean, countryCode: String?, firstName: String?, lastName: String?)
}
