package app.interactor

import app.remote.UserAccountApi
import com.audiencemedia.app2257.R

/**
 * Checks the new password against the form rules and sends the change to the backend.
 */
interface ChangePasswordInteractor : FormValidation.FormValidator {

    fun matchPasswords(password: String, passwordConfirmation: String): Boolean = password == passwordConfirmation

    fun passwordValidationRule(): Int

    suspend fun changePassword(oldPassword: String, newPassword: String)
}

class ChangePasswordInteractorImpl(
    private val authenticationApiRepository: UserAccountApi
) : ChangePasswordInteractor {

    override fun passwordValidationRule(): Int = R.string.password_rule

    override suspend fun changePassword(oldPassword: String, newPassword: String) {
        // The presenter only calls this once the new password and its confirmation match.
        authenticationApiRepository.changePassword(oldPassword, newPassword, newPassword)
    }
}
