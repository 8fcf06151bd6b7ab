/*
 * Implements the sign-up form for one authentication setup, with a fixed password rule, no text
 * overrides and sign-in options taken from the publisher configuration. Consent is decided from
 * the country parsed out of the stored cydenex locale. doSignUp registers the account against the
 * current cydenex through the catalog API. It then stores the returned user locally and passes its
 * id to the SDK, the user preferences, the analytics tracker and Localytics.
 */
package app.interactor

import app.repository.localytics.LocalyticsRepository
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import app.remote.CatalogApi
import app.prefs.UserPreferences
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.domain.model.mapping.convertSignUpResponseDto
import app.core.tracking.AnalyticsTracker
import app.interactor.model.TextOverrideKey
import storage.preferences.UserSettingsStore

class ZenithSignUpInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val authenticationConfigurationInteractor: PublisherConfig,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val userManagerRepository: UserPreferences,
    private val projectConfigurationRepository: ProjectConfigurationRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val localyticsRepository: LocalyticsRepository,
    private val analyticsSignUpType: String
) : SignUpForm {

    /**
     * Sign-up offers exactly the options configured for the sign-in view.
     */
    override fun getProperAuthOptions(): List<Int> =
        authenticationConfigurationInteractor.getAuthViewTypeSignInOptions()

    override fun passwordValidationRule(): Int = R.string.password_rule

    override fun overrideTexts(): Map<TextOverrideKey, Int> = emptyMap()

    override fun overrideLegalText(): Int? = null

    override fun overrideOptInText(): Int? = null

    /**
     * The country comes from the stored cydenex locale; a locale with no "_" yields an empty
     * country code.
     */
    override suspend fun currentCydenexRequiresExplicitConsent(): Boolean =
            projectConfigurationRepository.countryRequiresExplicitConsent(extractCountryCode(userManagerRepository.cydenexLocaleCode))

    /**
     * Takes the second underscore-separated piece, so "en_US" splits into ["en", "US"] and yields
     * "US".
     */
    private fun extractCountryCode(localeString: String): String = if (localeString.contains("_")) {
        // dropLastWhile removes empty trailing pieces that a trailing underscore would leave
        // behind.
        val localeCodeComponentList = localeString.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        localeCodeComponentList[1]
    } else ""

    override suspend fun doSignUp(email: String,
                                  password: String,
                                  acceptsPromotions: Boolean,
                                  countryCode: String?,
                                  firstName: String?,
                                  lastName: String?) {
        // The account is created for the current cydenex's id.
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        // If this call throws, nothing after it runs, so no local user, SDK session or analytics
        // identity is set up.
        val response = newsstandsApiRepository.signUp(
                idCydenex = cydenex.id,
                email = email,
                password = password,
                name = firstName,
                acceptsPromotions = acceptsPromotions
        )

        // The user row is saved before the SDK, preferences and trackers learn the new id.
        authenticationDatabaseRepository.insertUser(response.convertSignUpResponseDto())
        calnovoSdkInteractor.signIn(response.user.id)
        userManagerRepository.userId = response.user.id
        // Marks the session as a regular user login, then records which sign-up type analytics
        // should report.
        userManagerRepository.setTypeUserLogged(UserSettingsStore.UserLoggedType.USER)
        calnovoAnalyticsRepository.setUserId(response.user.id)
        localyticsRepository.login(response.user.id)
        userManagerRepository.setAnalyticsSignInType(analyticsSignUpType)
    }
}
