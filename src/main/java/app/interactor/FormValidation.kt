package app.interactor

import android.util.Patterns

/**
 * Field rules shared by the authentication forms (sign in, sign up, forgot and change password).
 */
object FormValidation {

    interface FormValidator {

        /**
         * An email is valid when it is not blank and matches the platform email address pattern.
         */
        fun validateEmail(email: String): Boolean =
            email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

        fun validateNotEmpty(text: String): Boolean = text.trim().isNotEmpty()

        /**
         * The password must match the whole of the given regular expression.
         */
        fun validatePassword(password: String, regex: String): Boolean = Regex(regex).matches(password)
    }
}
