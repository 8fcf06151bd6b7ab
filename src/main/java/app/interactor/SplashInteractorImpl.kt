/*
 * Runs the start-up sequence behind the splash screen and answers a few simple onboarding
 * questions. checkInitialData first checks the minimum core version, then loads or fetches the
 * cydenex record, then starts the downloader, strictly in that order. After that, six independent
 * tasks run in parallel and are awaited together. Each of those tasks wraps its remote call in a
 * try that logs a warning, so one failed call does not end start-up. The other overrides read
 * straight from configuration or user preferences.
 */
package app.interactor

import android.util.Log

import app.core.tracking.AnalyticsTracker
import app.prefs.UserPreferences
import app.remote.CatalogApi
import app.remote.CoreVersionApi
import app.remote.UserAccountApi
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import app.repository.appinfo.AppInformationRepository
import app.regions.ResourcesRepository
import app.configuration.repository.ConfigurationRepository

import com.audiencemedia.app2257.R
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoPro

import java.util.Locale

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Keeps no mutable state of its own: all state lives in the injected repositories and preferences,
 * and projectId is only sent with the user-locale update.
 */
class SplashInteractorImpl(
  private val newsstandsApiRepository: CatalogApi,
  private val authenticationApiRepository: UserAccountApi,
  private val settingsApiRepository: CoreVersionApi,
  private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
  private val calnovoSdkInteractor: CalnovoSdkInteractor,
  private val userManagerRepository: UserPreferences,
  private val configurationRepository: ConfigurationRepository,
  private val calnovoAnalyticsRepository: AnalyticsTracker,
  private val projectConfigurationRepository: ProjectConfigurationRepository,
  private val paymentProfileMatchCountryInteractor: PaymentProfileCountryInteractor,
  private val resourcesRepository: ResourcesRepository,
  private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
  private val remoteIdInteractor: IdFormatter,
  private val appInformationRepository: AppInformationRepository,
  private val projectId: Int
) : SplashInteractor {
  /**
   * Runs the start-up checks. Only a too old version or a failed cydenex lookup ends it with an
   * exception; otherwise it always returns true.
   */
  override suspend fun checkInitialData(): Boolean {
    // Runs first, so a too old version stops start-up before any cydenex work or downloader
    // start.
    verifyVersion()
    // Reads a stored cydenex when present and otherwise fetches one. This path has no try, so a
    // failed fetch propagates out of checkInitialData.
    getCydenexInfo()
    initializeDownloaderEngine()

    // coroutineScope returns only after all six tasks finish. If one throws anyway, the scope
    // cancels the others and rethrows.
    coroutineScope {
      listOf(
        async { getProjectConfiguration() },
        async { sendUserLocale() },
        async { checkMatchedCountry() },
        async { checkExternalSyncNeeded() },
        async { checkGuestUserMergeNeeded() },
        async { updateRemoteIdIfNeeded() }
      ).awaitAll()
    }

    return true
  }

  // Throws when the minimum required version is higher than the current one.
  private fun isAllowedVersion(minVersion: String, currentVersion: String): Boolean {
    // Each part is trimmed and parsed to Int, so " 2.10.0" gives [2, 10, 0]. A non-numeric part
    // throws NumberFormatException, and fewer than three parts throws an index exception;
    // verifyVersion ignores both.
    val minVersionArray = minVersion.split(".").map { it.trim().toInt() }
    val currentVersionArray = currentVersion.split(".").map { it.trim().toInt() }

    // With min 2.10.0 and current 2.9.5, both majors are 2, then 10 > 9 throws. With min 2.9.5 and
    // current 2.10.0, the minor step returns true. Equal versions fall to else and pass, and any
    // part after the third is never compared.
    return when {
      // Parts are compared as numbers, not as strings.
      minVersionArray[0] < currentVersionArray[0] -> true

      minVersionArray[0] > currentVersionArray[0] -> throw CalnovoErrorType.AndroidVersionException()

      minVersionArray[0] == currentVersionArray[0] -> {
        when {
          minVersionArray[1] < currentVersionArray[1] -> true

          minVersionArray[1] > currentVersionArray[1] -> throw CalnovoErrorType.AndroidVersionException()

          minVersionArray[1] == currentVersionArray[1] -> {
            when {
              minVersionArray[2] < currentVersionArray[2] -> true

              minVersionArray[2] > currentVersionArray[2] -> throw CalnovoErrorType.AndroidVersionException()

              else -> true
            }
          }

          else -> true
        }
      }

      else -> true
    }
  }

  /**
   * Matches only the exact flag string in the feature flag collection.
   */
  private fun isFHSignInAvailable() =
    configurationRepository.getFeatureFlags().contains("fh_signin")

  /**
   * Runs on every checkInitialData call that gets past the version and cydenex steps.
   */
  private fun initializeDownloaderEngine() = CalnovoPro.startDownloader()

  private suspend fun getCydenexInfo() {
    // A stored cydenex is reused as is. Only the first fetch writes the id and locale code to
    // user preferences.
    if (newsstandsDatabaseRepository.hasCydenexInfo()) {
      // Both branches push the id to analytics and the SDK, so these are set on every start.
      val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
      calnovoAnalyticsRepository.setCydenexId(cydenex.id)
      calnovoSdkInteractor.setCydenexId(cydenex.id)
    } else {
      val country = Locale.getDefault().country
      val cydenex = newsstandsApiRepository.getCydenexInfo(country)
      userManagerRepository.setCydenexId(cydenex.id)
      userManagerRepository.cydenexLocaleCode = cydenex.localeCode
      calnovoAnalyticsRepository.setCydenexId(cydenex.id)
      calnovoSdkInteractor.setCydenexId(cydenex.id)
      // Stored last, so the next start takes the stored branch instead of fetching again.
      newsstandsDatabaseRepository.insertCydenex(cydenex)
    }
  }

  private suspend fun getProjectConfiguration() {
    try {
      val projectConfiguration = newsstandsApiRepository.getProjectConfiguration()
      projectConfigurationRepository.insertCountriesConsentRequired(
        projectConfiguration.countriesRequiringConsent
      )
      projectConfigurationRepository.insertCountriesDefaultCurrency(
        projectConfiguration.countriesDefaultCurrencies
      )
    } catch (e: Exception) {
      // The failure is only logged, and the consent and currency tables keep whatever they held
      // before.
      Log.w(SplashInteractorImpl::class.simpleName, "Error getting Project Configuration", e)
    }
  }

  override fun hasBranchIo() =
    configurationRepository.hasBranchIo()

  /**
   * A count of zero or below yields false.
   */
  override fun hasOnboardingCards() =
    (configurationRepository.getOnboardingCardCount() > 0)

  override fun hasSeenOnboarding(): Boolean = userManagerRepository.hasSeenOnboarding()

  private suspend fun checkMatchedCountry() {
    try {
      paymentProfileMatchCountryInteractor.savePaymentProfileMatchedCountry(
        userManagerRepository.getPaymentProfileCountryCode(),
        userManagerRepository.getPaymentProfileStateCode()
      )
    } catch (e: Exception) {
      // Like the other parallel tasks, this one only logs, so checkInitialData still returns true.
      Log.w(SplashInteractorImpl::class.simpleName, "Error checking Matched Country", e)
    }
  }

  private suspend fun sendUserLocale() {
    if (userManagerRepository.isUserLogged) {
      try {
        // Locale.toString sends the language and region joined by an underscore, such as en_US.
        authenticationApiRepository.setUserPreferences(
          projectId,
          userManagerRepository.userId,
          Locale.getDefault().toString(),
        )
      } catch (e: Exception) {
        Log.w(SplashInteractorImpl::class.simpleName, "Error sending User locale", e)
      }
    }
  }

  private suspend fun checkExternalSyncNeeded() {
    // Sync runs only when the fh_signin flag is on and a remote identifier is stored. A null
    // external app id or handler is sent as an empty string.
    if (isFHSignInAvailable() && userManagerRepository.getRemoteIdentifier().isNotEmpty()) {
      try {
        authenticationApiRepository.callSyncTrigger(
          userManagerRepository.getRemoteIdentifier(),
          userManagerRepository.userId.toString(),
          userManagerRepository.getExternalAppId().orEmpty(),
          userManagerRepository.getExternalHandler().orEmpty()
        )
      } catch (e: Exception) {
        Log.w(SplashInteractorImpl::class.simpleName, "Error Calling Sync trigger", e)
      }
    }
  }

  private suspend fun checkGuestUserMergeNeeded() {
    try {
      guestUserMigrationInteractor
        .shouldMergeGuestUserEntitlements(
          resourcesRepository.getString(R.string.an_screen_splash)
        )
    } catch (e: Exception) {
      Log.w(SplashInteractorImpl::class.simpleName, "Error Merging Guest user", e)
    }
  }

  private suspend fun verifyVersion() {
    try {
      val response = settingsApiRepository.getMinCoreVersion()
      isAllowedVersion(response.minVersion, appInformationRepository.getCoreVersion())
    } catch (e: Exception) {
      // Only a too old version stops the start; other failures are ignored.
      if (e is CalnovoErrorType.AndroidVersionException) {
        throw e
      }
    }
  }

  private suspend fun updateRemoteIdIfNeeded() {
    try {
      // Returns early for logged-out or already paired users, so the user info call repeats on
      // each start only until pairing is recorded.
      if (!userManagerRepository.isUserLogged || userManagerRepository.isRemoteIdPaired()) return

      val response = authenticationApiRepository.userInfo(userManagerRepository.userId)
      val id = response.remoteIdentifier

      if (id != null) {
        val formattedFHId = remoteIdInteractor.format(id)
        userManagerRepository.setRemoteIdentifier(formattedFHId)
        calnovoAnalyticsRepository.setRemoteIdentifier(formattedFHId)
      }
      // Pairing is recorded even when the server returned no identifier, so the lookup is not
      // repeated on the next start. If an error is thrown before this line, pairing is not
      // recorded, and the next start tries again.
      userManagerRepository.setRemoteIdPaired()
    } catch (exception: Exception) {
      Log.w(
        SplashInteractorImpl::class.simpleName,
        "Error trying to update the remote id: ${exception.localizedMessage}",
        exception
      )
    }
  }
}
