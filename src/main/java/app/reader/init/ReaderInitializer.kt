/*
 * Sets up the reader SDK for this app. A lazily built CalnovoConfiguration.Builder collects
 * feature switches, user preferences, the share listener chosen from configuration, and conversion
 * actions that open a magazine profile. Analytics trackers are added to that same builder before
 * initializeReader builds it and passes it, with API credentials from resources, to
 * CalnovoPro.initialize. initializeReader then sets the pending intents for download
 * notifications, and setThankYouCallbackAction routes the SDK's thank-you button to an action
 * supplied by the caller.
 */
package app.reader.init

import android.content.Intent
import app.initialization.repository.ReaderInitializationRepository
import app.share2.ShareListeners
import app.prefs.UserPreferences
import app.subscription.IssueView
import app.navigation.util.StringUtils2
import app.regions.ResourcesRepository
import app.core.tracking.AnalyticsTracker
import app.presentation.App
import app.configuration.repository.ConfigurationRepository
import com.audiencemedia.app2257.R
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences

class ReaderInitializer(
  private val application: App,
  private val userManagerRepository: UserPreferences,
  private val configurationRepository: ConfigurationRepository,
  private val resourcesRepository: ResourcesRepository,
  private val sharingRepository: ShareListeners,
  private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null) : ReaderInitializationRepository {

  /**
   * Preference and configuration values are read once, on first access from addAnalyticTracker or
   * initializeReader, so later changes to them do not reach this builder. Both conversion actions
   * ignore their first argument and open the same profile screen for the issue and publication ids
   * they receive.
   */
  val readerConfiguration: CalnovoConfiguration.Builder by lazy {
    CalnovoConfiguration.Builder(application)
        .enableBookmark(true)
        .enableNotifications(true)
        .enableTTS(true)
        .showArticlesPopUp(userManagerRepository.shouldShowArticlePopup())
        .allowMobileDataDownloads(userManagerRepository.canDownloadUsingCellular())
        .enableThumbnailsNavigation(userManagerRepository.shouldEnableThumbnailNavigation())
        .setDefaultReaderMode(userManagerRepository.getDefaultReadingModeForReaderSDK())
        .setDefaultAutoDeleteMode(userManagerRepository.getAutoDeleteMode())
        .enablePdfMode(configurationRepository.isPdfModeEnable())
        .enableTextMode(configurationRepository.isTextModeEnable())
        .enableShareStoryLink(getShareArticleListener())
        .enableConversionBoxAction { _, information ->
          startMagazineProfileFromConvertBox(
              information.issueId, information.publicationId)
        }
        .enablePaywallConversionButtonAction { _, information ->
          startMagazineProfileFromConvertBox(
              information.issueId, information.publicationId)
        }
  }

  /**
   * Each call returns a new Intent that opens HomeActivity with the read tab's menu id stored
   * under the TAB_MENU_ID_EXTRA key.
   */
  private fun getLibraryIntent() =
      Intent(application, HomeActivity::class.java).apply {
        putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
      }

  private fun getPreferencesIntent() = Intent(application, PreferencesActivity::class.java)

  // Branch links first, then the configured external share URL, else the Play Store link.
  private fun getShareArticleListener() =
      when {
        configurationRepository.hasBranchIo() -> sharingRepository.getBranchShareArticleListener()
        configurationRepository.getExternalShareUrl().isNotEmpty() ->
            sharingRepository.getShareExternalArticleListener()
        else -> sharingRepository.getSharePlayStoreLinkListener()
      }

  /**
   * The client id and secret come from string resources passed through StringUtils2.decrypt, while
   * the user id comes from preferences, and the two ids and the host are taken from resources as
   * stored.
   */
  private fun getCalnovoApiConfiguration() =
      CalnovoApiConfiguration(
          StringUtils2.decrypt(resourcesRepository.getString(R.string.zenith_client_id)),
          StringUtils2.decrypt(resourcesRepository.getString(R.string.zenith_client_secret)),
          userManagerRepository.getCydenexId(),
          resourcesRepository.getInt(R.integer.zenith_application_id),
          resourcesRepository.getInt(R.integer.zenith_project_id),
          resourcesRepository.getString(R.string.zenith_host))

  private fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int) {
    val intent =
        Intent(application, MagazineProfileActivity::class.java).apply {
          // Only the two ids are known here, so the remaining IssueView fields are left null.
          putExtra(
              "EXTRA_ISSUE_VIEW",
              IssueView(issueId, publicationId, null, null, null))
          // This flag is needed because the activity is started from the application context
          // rather than from an Activity, and Android rejects such a start without
          // FLAG_ACTIVITY_NEW_TASK.
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    application.startActivity(intent)
  }

  /**
   * Adds the tracker to the shared builder, so any tracker added before initializeReader is
   * already part of the builder when build() runs there.
   */
  override fun addAnalyticTracker(tracker: AnalyticsTracker) {
    readerConfiguration.addTracker(tracker)
  }

  /**
   * build() is called on each invocation, so calling this again passes a configuration built from
   * the current state of the same builder.
   */
  override fun initializeReader() {
    CalnovoPro.initialize(
        application,
        getCalnovoApiConfiguration(),
        readerConfiguration.build(),
        firebaseNaturalLanguage)
    // Runs after CalnovoPro.initialize. Every download state opens the library except a pause for
    // mobile data, which opens preferences where cellular downloads can be allowed.
    CalnovoPro.sdk().engine.setDownloadCompletedPendingIntent(getLibraryIntent())
    CalnovoPro.sdk().engine.setDownloadErrorPendingIntent(getLibraryIntent())
    CalnovoPro.sdk().engine.setDownloadProgressPendingIntent(getLibraryIntent())
    CalnovoPro.sdk().engine.setDownloadPausedMobileDataPendingIntent(getPreferencesIntent())
    CalnovoPro.sdk().engine.setDownloadPausedNoInternetPendingIntent(getLibraryIntent())
  }

  /**
   * Reaches the SDK through CalnovoPro.sdk(), as initializeReader does after
   * CalnovoPro.initialize. It registers the archive button label and success message resources,
   * together with a lambda that forwards each IssueViewIdentifier to action.
   */
  override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
    CalnovoPro.sdk().preferences.setThankYouForReadingButtonAction(
        R.string.archive_this_issue,
        { action(it) },
        R.string.archived_successfully)
  }
}
