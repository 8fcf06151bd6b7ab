/*
 * Sends a forgot-password request for the email through the account API, then records a
 * reset-password analytics action. The action is tracked only if the request returns without
 * throwing. No extra auth options or text overrides are offered.
 */
package app.interactor

import app.core.tracking.AnalyticsTracker
import app.interactor.model.TextOverrideKey
import app.remote.UserAccountApi
import com.audiencemedia.app2257.R

class ZenithForgotPasswordInteractor(
    private val authenticationApiRepository: UserAccountApi,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : ForgotPasswordInteractor {

    override suspend fun forgotPassword(email: String) {
        authenticationApiRepository.forgotPassword(email)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_reset_password)
    }

    override fun getProperAuthOptions(): List<Int> = emptyList()

    override fun overrideTexts(): Map<TextOverrideKey, Int> = emptyMap()
}
