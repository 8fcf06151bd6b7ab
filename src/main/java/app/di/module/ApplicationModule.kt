/*
 * Declares the application-level object graph. Every @Provides method here is marked @Singleton,
 * so a @Singleton component keeps one instance of each binding. Most bindings take the App
 * returned by applicationContext() as a parameter. Several are chained: the user manager feeds the
 * archive sync repository, the localytics binding, the authentication tracking interactor and the
 * recommendations repository. Two SharedPreferences stores are told apart only by their @Named
 * qualifiers.
 */
package app.di.module

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import app.analytics.localytics.LocalyticsAnalytics
import app.archive.ArchiveNetworkRepository
import app.archive.ArchiveSyncRepositoryImpl
import app.billing.sku.GoogleIapRepositoryImpl
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.core.tracking.CrashTracker
import app.coroutines.CoroutineDispatchers
import app.cydenex.data.repository.network.RetrofitAdapter
import app.data.database.DatabaseHelper
import app.data.remoteid.Auth0RemoteIdFormatter
import app.data.remoteid.FhRemoteIdFormatter
import app.data.remoteid.GigyaRemoteIdFormatter
import app.data.remoteid.UnknownRemoteIdFormatter
import app.interactor.ArchiveSyncRepository
import app.interactor.AuthenticationTrackingInteractor
import app.interactor.AuthenticationTrackingInteractorImpl
import app.interactor.ErrorReporter
import app.interactor.ErrorReporterImpl
import app.librarysync.LibrarySyncManager
import app.navigation.push.PushNotificationManager
import app.presentation.App
import app.recommendations.RecommendationsRepository
import app.recommendations.gravity.RecommendationsRepositoryImpl
import app.remote.ArchiveService
import app.remote.CatalogApi
import app.repository.appinfo.AppInformationRepository
import app.repository.appinfo.AppInformationRepositoryImpl
import app.repository.billing.GoogleIapRepository
import app.repository.branch.BranchIoRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.firebase.FirebaseRepository
import app.repository.firebase.FirebaseRepositoryImpl
import app.repository.localytics.LocalyticsRepository
import app.repository.sdk.SdkRepository
import app.repository.sdk.SdkRepositoryImpl
import app.repository.sharing.SharingRepository
import app.repository.user.UserManagerRepository
import app.share.ArticleShareHandler
import app.startup.ApplicationInitializer
import app.sync.LibrarySyncController
import app.tracking.crashlytics.CrashlyticsUserTracker
import com.android.billingclient.api.BillingClient
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.analytics.tracker.AnalyticsTracker as CalnovoAnalyticsTracker
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.sdk.data.repository.ConnectivityRepositoryImpl
import com.calnovo.sdk.data.repository.UserRepositoryImpl
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import dagger.Module
import dagger.Provides
import logging.api.LoggerControl
import logging.file.FileLogger
import storage.preferences.UserSettingsStore
import javax.inject.Named
import javax.inject.Singleton

/**
 * Application-wide bindings. Holds the application passed in when the module is created; every
 * context-based binding is derived from it.
 */
@Module
class ApplicationModule(private val application: App) {

  companion object {
    /**
     * Store of the signed-in user's settings, read by the user manager.
     */
    const val USER_PREFERENCES_NAME = "calnovo_user_preferences"

    /**
     * Store of the reader's own preferences, read by the reader's user repository.
     */
    const val READER_PREFERENCES_NAME = "calnovo_reader_preferences"
  }

  /**
   * Returns the held application, so every App parameter below resolves to this one instance.
   */
  @Provides
  @Singleton
  fun applicationContext(): App = application

  /**
   * The ids are read from integer resources, so each build flavour carries its own values.
   */
  @Provides
  @Singleton
  @Named("projectId")
  fun projectId(context: App): Int = context.resources.getInteger(R.integer.zenith_project_id)

  @Provides
  @Singleton
  @Named("applicationId")
  fun applicationId(context: App): Int = context.resources.getInteger(R.integer.zenith_application_id)

  @Provides
  @Singleton
  @Named("directoryId")
  fun directoryId(context: App): Int = context.resources.getInteger(R.integer.zenith_directory_id)

  /**
   * Android's getSharedPreferences returns the same object for the same name within a process.
   * MODE_PRIVATE keeps the file readable only by this app.
   */
  @Provides
  @Singleton
  @Named(USER_PREFERENCES_NAME)
  fun userPreferences(context: App): SharedPreferences =
      context.getSharedPreferences(USER_PREFERENCES_NAME, Context.MODE_PRIVATE)

  /**
   * Both stores share the SharedPreferences type; without the qualifiers Dagger would report a
   * duplicate binding.
   */
  @Provides
  @Singleton
  @Named(READER_PREFERENCES_NAME)
  fun preferences(context: App): SharedPreferences =
      context.getSharedPreferences(READER_PREFERENCES_NAME, Context.MODE_PRIVATE)

  @Provides
  @Singleton
  fun resources(context: App): Resources = context.resources

  @Provides
  @Singleton
  fun sdkRepository(): SdkRepository = SdkRepositoryImpl()

  /**
   * The content resolver is read from the module's own application field rather than from an
   * injected App. The preferences come from the USER_PREFERENCES_NAME store, not the reader store.
   */
  @Provides
  @Singleton
  fun userManager(
      @Named(USER_PREFERENCES_NAME) userPreferences: SharedPreferences,
      configurationRepository: ConfigurationRepository,
      sdkRepository: SdkRepository
  ): UserManagerRepository =
      UserSettingsStore(application.contentResolver, userPreferences, configurationRepository, sdkRepository)

  /**
   * The import alias avoids the clash between the two classes named AnalyticsTracker. The
   * baseapplication class is what gets bound to the app's interface type.
   */
  @Provides
  @Singleton
  fun analytics(context: App): AnalyticsTracker = CalnovoAnalyticsTracker(context)

  @Provides
  @Singleton
  fun sharing(
      configurationRepository: ConfigurationRepository,
      analyticsTracker: AnalyticsTracker
  ): SharingRepository = ArticleShareHandler(configurationRepository, analyticsTracker)

  /**
   * Reuses the library's default instance rather than constructing one.
   */
  @Provides
  @Singleton
  fun naturalLanguage(): FirebaseNaturalLanguage = FirebaseNaturalLanguage.getInstance()

  /**
   * The log file is kept per project, so the project id names it.
   */
  @Provides
  @Singleton
  fun logger(context: App, @Named("projectId") projectId: Int): LoggerControl = FileLogger(context, projectId)

  /**
   * The adapter receives the file logger bound above, so resolving the adapter builds the logger
   * first.
   */
  @Provides
  @Singleton
  fun retrofitAdapter(context: App, logger: LoggerControl): RetrofitAdapter = RetrofitAdapter(context, logger)

  /**
   * The CatalogApi parameter, named newsstandsApi, is resolved from the component's graph rather
   * than built here.
   */
  @Provides
  @Singleton
  fun archiveNetwork(newsstandsApi: CatalogApi): ArchiveService = ArchiveNetworkRepository(newsstandsApi)

  @Provides
  @Singleton
  fun databaseHelper(context: App): DatabaseHelper = DatabaseHelper(context)

  /**
   * Requesting this resolves four bindings. One of them is the user manager, which in turn pulls
   * the user preferences store, ConfigurationRepository and the SDK repository.
   */
  @Provides
  @Singleton
  fun archiveInteractor(
      archiveNetwork: ArchiveService,
      newsstandsDatabase: NewsstandsDatabaseRepository,
      analyticsTracker: AnalyticsTracker,
      userManager: UserManagerRepository
  ): ArchiveSyncRepository =
      ArchiveSyncRepositoryImpl(archiveNetwork, newsstandsDatabase, analyticsTracker, userManager)

  @Provides
  @Singleton
  fun syncLibraryService(context: App): LibrarySyncController = LibrarySyncManager(context)

  @Provides
  @Singleton
  fun localytics(context: App, userManager: UserManagerRepository): LocalyticsRepository =
      LocalyticsAnalytics(context, userManager)

  @Provides
  @Singleton
  fun firebase(context: App): FirebaseRepository = FirebaseRepositoryImpl(context)

  /**
   * The BranchIoRepository interface is bound to an ApplicationInitializer instance built over the
   * App.
   */
  @Provides
  @Singleton
  fun branchIo(context: App): BranchIoRepository = ApplicationInitializer(context)

  /**
   * Wraps the Crashlytics default instance so that callers depend only on CrashTracker.
   */
  @Provides
  @Singleton
  fun crashlytics(): CrashTracker = CrashlyticsUserTracker(FirebaseCrashlytics.getInstance())

  @Provides
  @Singleton
  fun coroutineDispatchers(): CoroutineDispatchers = CoroutineDispatchers()

  @Provides
  @Singleton
  fun errorLog(): ErrorReporter = ErrorReporterImpl()

  @Provides
  @Singleton
  fun appInformation(context: App): AppInformationRepository = AppInformationRepositoryImpl(context)

  /**
   * NotificationManagerCompat.from wraps the system notification service for the given context.
   */
  @Provides
  @Singleton
  fun notificationManager(context: App): NotificationManagerCompat = NotificationManagerCompat.from(context)

  /**
   * Resources and the notification manager come from the singleton bindings above, so push
   * handling shares them with every other consumer.
   */
  @Provides
  @Singleton
  fun pushNotification(
      context: App,
      resources: Resources,
      notificationManager: NotificationManagerCompat
  ): PushNotificationManager = PushNotificationManager(context, resources, notificationManager)

  @Provides
  @Singleton
  fun trackingInteractor(
      userManager: UserManagerRepository,
      analyticsTracker: AnalyticsTracker
  ): AuthenticationTrackingInteractor = AuthenticationTrackingInteractorImpl(userManager, analyticsTracker)

  /**
   * Purchase updates are answered by the flows that start a purchase; the client itself only
   * needs a listener to be built. The connection is opened by the callers that query it.
   */
  @Provides
  @Singleton
  fun billingClient(context: App): BillingClient =
      BillingClient.newBuilder(context)
          .setListener { _, _ -> }
          .enablePendingPurchases()
          .build()

  /**
   * Receives the singleton BillingClient, so every user of GoogleIapRepository works through the
   * same client.
   */
  @Provides
  @Singleton
  fun googleIap(
      context: App,
      billingClient: BillingClient,
      configurationRepository: ConfigurationRepository
  ): GoogleIapRepository = GoogleIapRepositoryImpl(context, billingClient, configurationRepository)

  @Provides
  @Singleton
  fun connectivity(context: App): ConnectivityRepository = ConnectivityRepositoryImpl(context)

  /**
   * Reads the READER_PREFERENCES_NAME store. Swapping the qualifier would hand the reader
   * repository the user manager's store.
   */
  @Provides
  @Singleton
  fun userRepository(@Named(READER_PREFERENCES_NAME) preferences: SharedPreferences): UserRepository =
      UserRepositoryImpl(preferences)

  @Provides
  @Singleton
  fun recommendations(userManager: UserManagerRepository): RecommendationsRepository =
      RecommendationsRepositoryImpl(userManager)

  /**
   * The four remote-id formatters are bound by concrete class, each as its own singleton, so
   * injecting one needs its exact type.
   */
  @Provides
  @Singleton
  fun auth0RemoteId(): Auth0RemoteIdFormatter = Auth0RemoteIdFormatter()

  @Provides
  @Singleton
  fun fhRemoteId(): FhRemoteIdFormatter = FhRemoteIdFormatter()

  @Provides
  @Singleton
  fun gigyaRemoteId(): GigyaRemoteIdFormatter = GigyaRemoteIdFormatter()

  @Provides
  @Singleton
  fun unknownRemoteId(): UnknownRemoteIdFormatter = UnknownRemoteIdFormatter()

  @Provides
  @Singleton
  fun cydenexConverter(): NewsstandsConverter = NewsstandsConverter()
}
