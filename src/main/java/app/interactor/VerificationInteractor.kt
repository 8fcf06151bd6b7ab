/*
 * Checks an email or identity using a numeric token and a code, returning the registration result.
 */
package app.interactor

import app.cydenex.data.repository.model.response.RegisteredEmailResult

interface VerificationInteractor {
  suspend fun verifyEmail(identityToken: Int, authenticationCode: String): RegisteredEmailResult
  suspend fun verifyIdentity(identityToken: Int, authenticationCode: String): RegisteredEmailResult
}
