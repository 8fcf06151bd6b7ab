/*
 * Signs a user up in two remote steps, records the resulting identity locally and with analytics,
 * and supplies the sign-up form's options, texts and rules. doSignUp passes the uid, timestamp and
 * signature from the first call to the authentication interactor. It then uses that second result,
 * not the form input, for the local user row, the SDK sign-in, the stored user id and the
 * analytics identities. The remaining methods delegate to configuration or return fixed string
 * resource ids.
 */
package app.interactor

import app.core.tracking.AnalyticsTracker
import app.prefs.UserPreferences
import app.remote.AuthApi
import app.interactor.model.TextOverrideKey
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import app.repository.localytics.LocalyticsRepository
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import storage.preferences.UserSettingsStore
import javax.inject.Inject

class GigyaSignUpInteractorImpl @Inject constructor(
    private val gigyaAuthenticationApiRepository: AuthApi,
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val authenticationConfigurationInteractor: PublisherConfig,
    private val gigyaAuthenticationInteractor: GigyaAuthenticationInteractor,
    private val userManagerRepository: UserPreferences,
    private val projectConfigurationRepository: ProjectConfigurationRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val localyticsRepository: LocalyticsRepository,
    private val analyticsSignUpType: String
) : SignUpForm {

    /**
     * The consent rule is looked up by the country part of the stored cydenex locale, not by any
     * country picked in the form.
     */
    override suspend fun currentCydenexRequiresExplicitConsent(): Boolean {
        val countryCode = extractCountryCode(userManagerRepository.cydenexLocaleCode)
        return projectConfigurationRepository.countryRequiresExplicitConsent(countryCode)
    }

    /**
     * Returns the second "_"-separated piece, so "en_GB" gives "GB" and "de_DE_x" gives "DE"; a
     * locale with no "_" gives an empty string, which is then passed to the consent lookup.
     */
    private fun extractCountryCode(cydenexLocale: String) : String {
        return if (cydenexLocale.contains("_")) {
            cydenexLocale
                .split("_".toRegex())
                .dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()[1]
        } else {
            ""
        }
    }

    /**
     * firstName and lastName are nullable in the signature but must be non-null here, as must uid,
     * signatureTimestamp and uidSignature in the first result; each !! throws NullPointerException
     * otherwise.
     */
    override suspend fun doSignUp(
        email: String,
        password: String,
        isNewsletterChecked: Boolean,
        countryCode: String?,
        firstName: String?,
        lastName: String?
    ) {
        val authenticationResult = gigyaAuthenticationApiRepository.signUp(
            email,
            password,
            firstName!!,
            lastName!!,
            isNewsletterChecked
        )
        // The second step takes the first step's signature data, with the timestamp turned into a
        // string.
        val signInAuthenticationResult = gigyaAuthenticationInteractor.signup(
            authenticationResult.uid!!,
            authenticationResult.signatureTimestamp!!.toString(),
            authenticationResult.uidSignature!!
        )
        // The local row is filled from the second result, so its email and names may differ from
        // what was typed.
        val newUser = UserTable()
        newUser.email = signInAuthenticationResult.email
        newUser.firstName = signInAuthenticationResult.firstName
        newUser.lastName = signInAuthenticationResult.lastName
        newUser.id = signInAuthenticationResult.id
        newUser.remoteIdentifier = signInAuthenticationResult.remoteIdentifier
        // Steps run in order and nothing is caught, so a failure here leaves the user unsaved and
        // no later steps run.
        calnovoSdkInteractor.signIn(signInAuthenticationResult.id)
        authenticationDatabaseRepository.insertUser(newUser)
        // UserPreferences.userId is the value that the notification preference calls read when
        // they build requests.
        userManagerRepository.userId = signInAuthenticationResult.id
        userManagerRepository.setTypeUserLogged(UserSettingsStore.UserLoggedType.USER)
        calnovoAnalyticsRepository.setUserId(signInAuthenticationResult.id)
        localyticsRepository.login(signInAuthenticationResult.id)
        // Records the injected analyticsSignUpType as the sign-in type.
        userManagerRepository.setAnalyticsSignInType(analyticsSignUpType)
    }

    override fun getProperAuthOptions(): List<Int> {
        return authenticationConfigurationInteractor.getAuthViewTypeSignInOptions()
    }

    /**
     * Builds a new map on every call, mapping eight text keys to fixed string resources.
     */
    override fun overrideTexts(): HashMap<TextOverrideKey, Int> {
        val map = HashMap<TextOverrideKey, Int>()
        map[TextOverrideKey.Title] = R.string.gigya_sign_up_title
        map[TextOverrideKey.Text] = R.string.gigya_sign_up_text
        map[TextOverrideKey.Button] = R.string.gigya_sign_up_button
        map[TextOverrideKey.EmailHint] = R.string.gigya_email_hint
        map[TextOverrideKey.FirstNameHint] = R.string.gigya_first_name_hint
        map[TextOverrideKey.LastNameHint] = R.string.gigya_last_name_hint
        map[TextOverrideKey.PasswordHint] = R.string.gigya_password_hint
        map[TextOverrideKey.ConfirmPasswordHint] = R.string.gigya_confirm_password_hint
        return map
    }

    override fun passwordValidationRule(): Int {
        return R.string.gigya_password_rule
    }

    override fun overrideOptInText(): Int? {
        return R.string.gigya_sign_up_opt_in
    }

    override fun overrideLegalText(): Int? {
        return R.string.gigya_sign_up_terms_and_conditions_and_cookies
    }
}
