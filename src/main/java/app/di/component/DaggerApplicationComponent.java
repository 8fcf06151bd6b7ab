/*
 * Assembles the application-wide object graph and hands out its members through accessor methods.
 * A Builder collects eight modules, build() requires two of them and creates defaults for the
 * other six, and the private constructor passes all eight to initialize(). initialize() wraps
 * every module factory in DoubleCheck.provider, so each object is made on the first get() and that
 * same instance is returned on every later call for the life of this component. Factories are
 * given other fields' providers, not finished objects, so a provider must be assigned before any
 * later statement passes it on. The accessors each call get() on one provider, and
 * inject(CalnovoApplication) gives the application its initializer, which pulls in the largest
 * chain of dependencies.
 */
package app.di.component;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import app.configuration.ConfigurationModule;
import app.configuration.ConfigurationRepositoryFactory;
import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.core.tracking.CrashTracker;
import app.data.database.DatabaseHelper;
import app.data.remoteid.Auth0RemoteIdFormatter;
import app.data.remoteid.FhRemoteIdFormatter;
import app.data.remoteid.GigyaRemoteIdFormatter;
import app.data.remoteid.UnknownRemoteIdFormatter;
import app.di.module.ApplicationModule;
import app.di.module.ApplicationModule_AnalyticsFactory;
import app.di.module.ApplicationModule_AppInformationFactory;
import app.di.module.ApplicationModule_ApplicationContextFactory;
import app.di.module.ApplicationModule_ApplicationIdFactory;
import app.di.module.ApplicationModule_ArchiveInteractorFactory;
import app.di.module.ApplicationModule_ArchiveNetworkFactory;
import app.di.module.ApplicationModule_Auth0RemoteIdFactory;
import app.di.module.ApplicationModule_BillingClientFactory;
import app.di.module.ApplicationModule_BranchIoFactory;
import app.di.module.ApplicationModule_ConnectivityFactory;
import app.di.module.ApplicationModule_CoroutineDispatchersFactory;
import app.di.module.ApplicationModule_CrashlyticsFactory;
import app.di.module.ApplicationModule_DatabaseHelperFactory;
import app.di.module.ApplicationModule_DirectoryIdFactory;
import app.di.module.ApplicationModule_ErrorLogFactory;
import app.di.module.ApplicationModule_FhRemoteIdFactory;
import app.di.module.ApplicationModule_FirebaseFactory;
import app.di.module.ApplicationModule_GigyaRemoteIdFactory;
import app.di.module.ApplicationModule_GoogleIapFactory;
import app.di.module.ApplicationModule_LocalyticsFactory;
import app.di.module.ApplicationModule_LoggerFactory;
import app.di.module.ApplicationModule_NaturalLanguageFactory;
import app.di.module.ApplicationModule_CydenexConverterFactory;
import app.di.module.ApplicationModule_NotificationManagerFactory;
import app.di.module.ApplicationModule_PreferencesFactory;
import app.di.module.ApplicationModule_ProjectIdFactory;
import app.di.module.ApplicationModule_PushNotificationFactory;
import app.di.module.ApplicationModule_RecommendationsFactory;
import app.di.module.ApplicationModule_ResourcesFactory;
import app.di.module.ApplicationModule_RetrofitAdapterFactory;
import app.di.module.ApplicationModule_SdkRepositoryFactory;
import app.di.module.ApplicationModule_SharingFactory;
import app.di.module.ApplicationModule_SyncLibraryServiceFactory;
import app.di.module.ApplicationModule_TrackingInteractorFactory;
import app.di.module.ApplicationModule_UnknownRemoteIdFactory;
import app.di.module.ApplicationModule_UserManagerFactory;
import app.di.module.ApplicationModule_UserPreferencesFactory;
import app.di.module.ApplicationModule_UserRepositoryFactory;
import app.di.module.ArticlesApiModule_Companion_CreateFactory;
import app.di.module.AuthenticationBackendModule_Companion_CreateFactory;
import app.di.module.AuthenticationConfigurationModule_AuthenticationConfigurationInteractorFactory;
import app.di.module.CommerceApiModule_Companion_CreateFactory;
import app.di.module.ConnectivityServiceModule;
import app.di.module.ConnectivityServiceModule_ConnectivityServiceConnectionFactory;
import app.di.module.CountriesModule_Companion_CreateFactory;
import app.di.module.DatabaseModule;
import app.di.module.DatabaseModule_AuthenticationDatabaseFactory;
import app.di.module.DatabaseModule_CydenexDatabaseConverterFactory;
import app.di.module.DatabaseModule_NewsstandsDatabaseFactory;
import app.di.module.DatabaseModule_ProjectConfigurationFactory;
import app.di.module.EntitlementApiModule_Companion_CreateFactory;
import app.di.module.FulfillmentApiModule_Companion_CreateFactory;
import app.di.module.GigyaZenithApiModule_Companion_CreateFactory;
import app.di.module.NewsApiModule_Companion_CreateFactory;
import app.di.module.NewsstandsApiModule_Companion_CreateFactory;
import app.di.module.PlingApiModule_Companion_CreateFactory;
import app.di.module.ResourcesModule;
import app.di.module.ResourcesRepositoryModule_Companion_CreateFactory;
import app.di.module.SettingsApiModule_Companion_CreateFactory;
import app.di.module.SettingsConfigurationInteractorModule_ProvideSettingsConfigurationInteractorFactory;
import app.di.module.SettingsConfigurationModule;
import app.di.module.ThirdPartyLicenseModule_Companion_CreateFactory;
import app.di.module.TimesModule_Companion_CreateFactory;
import app.di.module.WebserviceModule;
import app.initialization.interactor.ApplicationInteractor;
import app.initialization.usecase.ApplicationInitializer;
import app.initialization.repository.ReaderInitializationRepository;
import app.interactor.ArchiveSyncRepository;
import app.interactor.AuthenticationTrackingInteractor;
import app.interactor.ErrorReporter;
import app.interactor.PublisherConfig;
import app.interactor.SettingItemsProvider;
import app.navigation.push.PushNotificationManager;
import app.cydenex.data.repository.network.RetrofitAdapter;
import app.presentation.App;
import app.reader.di.ApplicationInitializationModule_ApplicationInteractorFactory;
import app.reader.di.ApplicationInitializationModule_ApplicationPresenterFactory;
import app.reader.di.ReaderInitializationRepositoryFactory;
import app.reader.di.ReaderModule;
import app.recommendations.RecommendationsRepository;
import app.regions.RegionsRepository;
import app.regions.ResourcesRepository;
import app.regions.ThirdPartyLicenseRepository;
import app.regions.TimeRepository;
import app.remote.ArchiveService;
import app.remote.ArticlesApi;
import app.remote.CoreVersionApi;
import app.remote.ExtendedSignInApi;
import app.remote.IssueAccessApi;
import app.remote.CatalogApi;
import app.remote.PaymentApi;
import app.remote.SignInApi;
import app.remote.SubscriptionApi;
import app.remote.UserAccountApi;
import app.repository.appinfo.AppInformationRepository;
import app.repository.billing.GoogleIapRepository;
import app.repository.branch.BranchIoRepository;
import app.repository.database.AuthenticationDatabaseRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.database.ProjectConfigurationRepository;
import app.repository.firebase.FirebaseRepository;
import app.repository.localytics.LocalyticsRepository;
import app.repository.sdk.SdkRepository;
import app.repository.sharing.SharingRepository;
import app.sync.LibrarySyncController;
import app.repository.user.UserManagerRepository;
import app.coroutines.CoroutineDispatchers;
import logging.api.LoggerControl;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import com.calnovo.baseapplication.initialization.presentation.view.ApplicationPresenterInjector;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each of the three Integer id providers computes its id from the App context once.
   * getProjectId(), getApplicationId() and getDirectoryId() unbox the cached value to int.
   */
  private Provider<Integer> projectIdProvider;

  /**
   * Root of the graph: most application-module factories below take this provider, and app()
   * returns the same App object they receive.
   */
  private Provider<App> applicationContextProvider;

  private Provider<Integer> applicationIdProvider;

  private Provider<Integer> directoryIdProvider;

  /**
   * This SharedPreferences goes only to the user manager factory. It is a separate provider from
   * preferencesProvider, which feeds the user repository. Callers must not assume the two return
   * the same preferences.
   */
  private Provider<SharedPreferences> userPreferencesProvider;

  /**
   * Built from Resources and read by many consumers: user manager, sharing, reader initialization,
   * application interactor, both configuration interactors and the Google IAP repository.
   */
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<RetrofitAdapter> retrofitAdapterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<SdkRepository> sdkRepositoryProvider;

  private Provider<UserManagerRepository> userManagerProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * One AnalyticsTracker instance is shared by the sharing repository, the archive interactor and
   * the tracking interactor.
   */
  private Provider<AnalyticsTracker> analyticsRepositoryProvider;

  private Provider<SharingRepository> sharingRepositoryProvider;

  private Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider;

  private Provider<ReaderInitializationRepository> readerInitializationRepositoryProvider;

  private Provider<LoggerControl> loggerProvider;

  /**
   * Holds a CatalogApi, despite the field name. The archive service and the articles API are both
   * built on top of it instead of directly on the Retrofit adapter.
   */
  private Provider<CatalogApi> newsstandsRepositoryProvider;

  private Provider<ArchiveService> archiveNetworkRepositoryProvider;

  /**
   * One DatabaseHelper is shared by the newsstands, authentication and project configuration
   * database repositories.
   */
  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<CydenexDatabaseConverter> cydenexDatabaseConverterProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<ArchiveSyncRepository> archiveInteractorProvider;

  private Provider<LibrarySyncController> syncLibraryServiceRepositoryProvider;

  private Provider<LocalyticsRepository> localyticsRepositoryProvider;

  private Provider<FirebaseRepository> firebaseRepositoryProvider;

  private Provider<BranchIoRepository> branchIoRepositoryProvider;

  private Provider<CrashTracker> crashlyticsRepositoryProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<ApplicationInteractor> applicationInteractorProvider;

  private Provider<ApplicationInitializer> applicationPresenterProvider;

  private Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider;

  private Provider<UserAccountApi> authenticationRepositoryProvider;

  private Provider<PaymentApi> commerceRepositoryProvider;

  private Provider<IssueAccessApi> entitlementRepositoryProvider;

  private Provider<SubscriptionApi> fulfillmentRepositoryProvider;

  private Provider<CoreVersionApi> settingsApiRepositoryProvider;

  private Provider<RegionsRepository> countriesRepositoryProvider;

  private Provider<TimeRepository> timesRepositoryProvider;

  private Provider<ThirdPartyLicenseRepository> thirdPartyLicenseRepositoryProvider;

  /**
   * Two separate ArticlesApi providers exist. This one is built from the catalog API, while
   * newsRepositoryProvider is built from the Retrofit adapter, so articlesRepository() and
   * newsRepository() return different objects.
   */
  private Provider<ArticlesApi> articlesRepositoryProvider;

  private Provider<ArticlesApi> newsRepositoryProvider;

  private Provider<SettingItemsProvider> settingsConfigurationInteractorProvider;

  private Provider<PublisherConfig> authenticationConfigurationInteractorProvider;

  private Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider;

  private Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;

  private Provider<ErrorReporter> errorLogRepositoryProvider;

  private Provider<AppInformationRepository> appInformationRepositoryProvider;

  private Provider<ExtendedSignInApi> gigyaZenithAuthenticationApiRepositoryProvider;

  /**
   * This SignInApi is what auth0AuthenticationApiRepository() returns. It is built from the
   * Retrofit adapter alone.
   */
  private Provider<SignInApi> plingAuthenticationApiRepositoryProvider;

  private Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<AuthenticationTrackingInteractor> trackingInteractorProvider;

  /**
   * The single BillingClient handed both to the Google IAP repository and to billingClient()
   * callers.
   */
  private Provider<BillingClient> pricesBillingClientProvider;

  private Provider<GoogleIapRepository> googleIapRepositoryProvider;

  private Provider<ConnectivityRepository> connectivityRepositoryProvider;

  /**
   * Second SharedPreferences provider, from a different factory method than
   * userPreferencesProvider. Only the user repository depends on it.
   */
  private Provider<SharedPreferences> preferencesProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private Provider<Auth0RemoteIdFormatter> auth0RemoteIdFormatterProvider;

  private Provider<FhRemoteIdFormatter> fhRemoteIdFormatterProvider;

  private Provider<GigyaRemoteIdFormatter> gigyaRemoteIdFormatterProvider;

  private Provider<UnknownRemoteIdFormatter> unknownRemoteIdFormatterProvider;

  /**
   * Holds a NewsstandsConverter from the application module. It is unrelated to
   * cydenexDatabaseConverterProvider, which comes from the database module and feeds only the
   * newsstands database repository.
   */
  private Provider<NewsstandsConverter> cydenexConverterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already replaced any missing
   * optional module with a default. All eight parameters are therefore non-null here.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      ReaderModule readerModuleParam,
      WebserviceModule webserviceModuleParam,
      DatabaseModule databaseModuleParam,
      ResourcesModule resourcesModuleParam,
      SettingsConfigurationModule settingsConfigurationModuleParam,
      ConnectivityServiceModule connectivityServiceModuleParam,
      ConfigurationModule configurationModuleParam) {

    // The component keeps no module field. After this call the modules are reachable only through
    // the factories built in initialize().
    initialize(
        applicationModuleParam,
        readerModuleParam,
        webserviceModuleParam,
        databaseModuleParam,
        resourcesModuleParam,
        settingsConfigurationModuleParam,
        connectivityServiceModuleParam,
        configurationModuleParam);
  }

  /**
   * Each call returns a fresh Builder. Two components built this way share no cached instances,
   * because each has its own DoubleCheck wrappers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. A factory receives the current value of each provider field it
   * names, so a field read before it is assigned would hand the factory null. For example,
   * configurationRepositoryProvider is assigned after resourcesProvider because its factory takes
   * resourcesProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final ReaderModule readerModuleParam,
      final WebserviceModule webserviceModuleParam,
      final DatabaseModule databaseModuleParam,
      final ResourcesModule resourcesModuleParam,
      final SettingsConfigurationModule settingsConfigurationModuleParam,
      final ConnectivityServiceModule connectivityServiceModuleParam,
      final ConfigurationModule configurationModuleParam) {

    // Assigned first because the id, preferences, resources, logger, database helper and many
    // other factories below all take it.
    this.applicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ApplicationContextFactory.create(applicationModuleParam));
    // The project id also feeds the logger and the newsstands, authentication, commerce and
    // entitlement API factories.
    this.projectIdProvider =
        DoubleCheck.provider(
            ApplicationModule_ProjectIdFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    this.applicationIdProvider =
        DoubleCheck.provider(
            ApplicationModule_ApplicationIdFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    // The directory id is used only by the newsstands API and the Gigya Zenith API factories.
    this.directoryIdProvider =
        DoubleCheck.provider(
            ApplicationModule_DirectoryIdFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    this.userPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_UserPreferencesFactory.create(
                applicationModuleParam, this.applicationContextProvider));

    // Resources is shared by the configuration repository, resources repository, countries, times,
    // licenses, settings interactor and push notification manager.
    this.resourcesProvider =
        DoubleCheck.provider(
            ApplicationModule_ResourcesFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    // This factory comes from ConfigurationRepositoryFactory rather than an application-module
    // factory, and it takes the configuration module as its module argument.
    this.configurationRepositoryProvider =
        DoubleCheck.provider(
            ConfigurationRepositoryFactory.provideConfigurationRepository(
                configurationModuleParam, this.resourcesProvider));

    // Needs only the module, so fetching it through calnovoSdkRepository() builds nothing else.
    this.sdkRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_SdkRepositoryFactory.create(applicationModuleParam));
    // The first get() here also builds user preferences (and so the App context), the
    // configuration repository (and so Resources) and the SDK repository. The user manager is then
    // reused by reader initialization, archive, Localytics, the application interactor, tracking
    // and recommendations.
    this.userManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_UserManagerFactory.create(
                applicationModuleParam,
                this.userPreferencesProvider,
                this.configurationRepositoryProvider,
                this.sdkRepositoryProvider));
    // Feeds both the reader initialization repository and the authentication configuration
    // interactor.
    this.resourcesRepositoryProvider =
        DoubleCheck.provider(
            ResourcesRepositoryModule_Companion_CreateFactory.create(
                resourcesModuleParam, this.resourcesProvider));
    this.analyticsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_AnalyticsFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    // The sharing repository and the archive interactor receive the same analytics tracker
    // instance that calnovoAnalyticsRepository() returns.
    this.sharingRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_SharingFactory.create(
                applicationModuleParam,
                this.configurationRepositoryProvider,
                this.analyticsRepositoryProvider));

    this.firebaseNaturalLanguageProvider =
        DoubleCheck.provider(ApplicationModule_NaturalLanguageFactory.create(applicationModuleParam));
    // Built from the reader module. It combines user, configuration, resources, sharing and
    // natural-language providers, all assigned above.
    this.readerInitializationRepositoryProvider =
        DoubleCheck.provider(
            ReaderInitializationRepositoryFactory.create(
                readerModuleParam,
                this.userManagerProvider,
                this.configurationRepositoryProvider,
                this.resourcesRepositoryProvider,
                this.sharingRepositoryProvider,
                this.firebaseNaturalLanguageProvider));

    // The logger must be assigned before the Retrofit adapter, whose factory takes it. Its first
    // get() also resolves the project id.
    this.loggerProvider =
        DoubleCheck.provider(
            ApplicationModule_LoggerFactory.create(
                applicationModuleParam, this.applicationContextProvider, this.projectIdProvider));
    // Shared by every web API provider except the archive service and the articles API, which go
    // through the catalog API instead.
    this.retrofitAdapterProvider =
        DoubleCheck.provider(
            ApplicationModule_RetrofitAdapterFactory.create(
                applicationModuleParam,
                this.applicationContextProvider,
                this.loggerProvider));
    // This is the only API factory given all three ids: project, application and directory.
    this.newsstandsRepositoryProvider =
        DoubleCheck.provider(
            NewsstandsApiModule_Companion_CreateFactory.create(
                webserviceModuleParam,
                this.retrofitAdapterProvider,
                this.projectIdProvider,
                this.applicationIdProvider,
                this.directoryIdProvider));
    // The archive service sits on the catalog API, so its first get() also builds the Retrofit
    // adapter, logger and all three ids.
    this.archiveNetworkRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ArchiveNetworkFactory.create(
                applicationModuleParam, this.newsstandsRepositoryProvider));
    this.databaseHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_DatabaseHelperFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    this.cydenexDatabaseConverterProvider =
        DoubleCheck.provider(
            DatabaseModule_CydenexDatabaseConverterFactory.create(databaseModuleParam));
    // The first get() builds the shared DatabaseHelper and the database converter.
    this.newsstandsDatabaseRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_NewsstandsDatabaseFactory.create(
                databaseModuleParam,
                this.databaseHelperProvider,
                this.cydenexDatabaseConverterProvider));
    // Combines network archive access, local newsstand storage, analytics and the user manager.
    // Every one of these providers must already be assigned, which is why this statement follows
    // the database section.
    this.archiveInteractorProvider =
        DoubleCheck.provider(
            ApplicationModule_ArchiveInteractorFactory.create(
                applicationModuleParam,
                this.archiveNetworkRepositoryProvider,
                this.newsstandsDatabaseRepositoryProvider,
                this.analyticsRepositoryProvider,
                this.userManagerProvider));
    // Needs only the App context, so syncLibraryServiceRepository() does not pull in the network
    // or database layers.
    this.syncLibraryServiceRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_SyncLibraryServiceFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    // Depends on the user manager as well as the context, so its first get() also builds the user
    // manager chain.
    this.localyticsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_LocalyticsFactory.create(
                applicationModuleParam,
                this.applicationContextProvider,
                this.userManagerProvider));
    this.firebaseRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_FirebaseFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    this.branchIoRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_BranchIoFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    // Needs only the module, so obtaining the crash tracker never triggers App-dependent
    // construction.
    this.crashlyticsRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_CrashlyticsFactory.create(applicationModuleParam));
    this.coroutineDispatchersProvider =
        DoubleCheck.provider(
            ApplicationModule_CoroutineDispatchersFactory.create(applicationModuleParam));
    // Takes ten providers, more than any other factory here. Its first get() builds reader
    // initialization, the user manager, the archive interactor with the network and database
    // layers, sync, Localytics, Firebase, Branch, crash tracking, configuration and coroutine
    // dispatchers.
    this.applicationInteractorProvider =
        DoubleCheck.provider(
            ApplicationInitializationModule_ApplicationInteractorFactory.create(
                readerModuleParam,
                this.readerInitializationRepositoryProvider,
                this.userManagerProvider,
                this.archiveInteractorProvider,
                this.syncLibraryServiceRepositoryProvider,
                this.localyticsRepositoryProvider,
                this.firebaseRepositoryProvider,
                this.branchIoRepositoryProvider,
                this.crashlyticsRepositoryProvider,
                this.configurationRepositoryProvider,
                this.coroutineDispatchersProvider));
    // The initializer wraps only the application interactor. Injecting the application therefore
    // triggers the whole chain described for the interactor above.
    this.applicationPresenterProvider =
        DoubleCheck.provider(
            ApplicationInitializationModule_ApplicationPresenterFactory.create(
                readerModuleParam, this.applicationInteractorProvider));
    // Built from the connectivity service module alone, with no other provider.
    this.connectivityServiceConnectionProvider =
        DoubleCheck.provider(
            ConnectivityServiceModule_ConnectivityServiceConnectionFactory.create(
                connectivityServiceModuleParam));
    // The web API factories take different id sets. Authentication and commerce take project and
    // application ids, entitlement only the project id, fulfillment and settings no id, and Gigya
    // Zenith only the directory id.
    this.authenticationRepositoryProvider =
        DoubleCheck.provider(
            AuthenticationBackendModule_Companion_CreateFactory.create(
                webserviceModuleParam,
                this.retrofitAdapterProvider,
                this.projectIdProvider,
                this.applicationIdProvider));
    this.commerceRepositoryProvider =
        DoubleCheck.provider(
            CommerceApiModule_Companion_CreateFactory.create(
                webserviceModuleParam,
                this.retrofitAdapterProvider,
                this.projectIdProvider,
                this.applicationIdProvider));
    this.entitlementRepositoryProvider =
        DoubleCheck.provider(
            EntitlementApiModule_Companion_CreateFactory.create(
                webserviceModuleParam, this.retrofitAdapterProvider, this.projectIdProvider));
    this.fulfillmentRepositoryProvider =
        DoubleCheck.provider(
            FulfillmentApiModule_Companion_CreateFactory.create(
                webserviceModuleParam, this.retrofitAdapterProvider));
    this.settingsApiRepositoryProvider =
        DoubleCheck.provider(
            SettingsApiModule_Companion_CreateFactory.create(
                webserviceModuleParam, this.retrofitAdapterProvider));
    // Countries, times and third-party licenses all come from the resources module and read only
    // Resources.
    this.countriesRepositoryProvider =
        DoubleCheck.provider(
            CountriesModule_Companion_CreateFactory.create(
                resourcesModuleParam, this.resourcesProvider));
    this.timesRepositoryProvider =
        DoubleCheck.provider(
            TimesModule_Companion_CreateFactory.create(
                resourcesModuleParam, this.resourcesProvider));
    this.thirdPartyLicenseRepositoryProvider =
        DoubleCheck.provider(
            ThirdPartyLicenseModule_Companion_CreateFactory.create(
                resourcesModuleParam, this.resourcesProvider));
    // Built on the catalog API rather than the Retrofit adapter.
    this.articlesRepositoryProvider =
        DoubleCheck.provider(
            ArticlesApiModule_Companion_CreateFactory.create(
                webserviceModuleParam, this.newsstandsRepositoryProvider));
    // Built directly on the Retrofit adapter, so its instance differs from
    // articlesRepositoryProvider.
    this.newsRepositoryProvider =
        DoubleCheck.provider(
            NewsApiModule_Companion_CreateFactory.create(
                webserviceModuleParam, this.retrofitAdapterProvider));
    // Reads Resources and the configuration repository through the settings configuration module.
    this.settingsConfigurationInteractorProvider =
        DoubleCheck.provider(
            SettingsConfigurationInteractorModule_ProvideSettingsConfigurationInteractorFactory.create(
                settingsConfigurationModuleParam,
                this.resourcesProvider,
                this.configurationRepositoryProvider));
    // Uses the settings configuration module instance as its module argument and combines
    // configuration with the resources repository.
    this.authenticationConfigurationInteractorProvider =
        DoubleCheck.provider(
            AuthenticationConfigurationModule_AuthenticationConfigurationInteractorFactory.create(
                settingsConfigurationModuleParam,
                this.configurationRepositoryProvider,
                this.resourcesRepositoryProvider));
    // Both this and the project configuration repository below take the single shared
    // DatabaseHelper.
    this.authenticationDatabaseRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_AuthenticationDatabaseFactory.create(
                databaseModuleParam, this.databaseHelperProvider));
    this.projectConfigurationRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_ProjectConfigurationFactory.create(
                databaseModuleParam, this.databaseHelperProvider));
    // Needs only the module, so fetching the error reporter builds nothing else.
    this.errorLogRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ErrorLogFactory.create(applicationModuleParam));
    this.appInformationRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_AppInformationFactory.create(
                applicationModuleParam, this.applicationContextProvider));

    // Only the directory id is passed alongside the Retrofit adapter.
    this.gigyaZenithAuthenticationApiRepositoryProvider =
        DoubleCheck.provider(
            GigyaZenithApiModule_Companion_CreateFactory.create(
                webserviceModuleParam, this.retrofitAdapterProvider, this.directoryIdProvider));
    this.plingAuthenticationApiRepositoryProvider =
        DoubleCheck.provider(
            PlingApiModule_Companion_CreateFactory.create(
                webserviceModuleParam, this.retrofitAdapterProvider));
    // Must be assigned before the push notification manager, whose factory takes it.
    this.notificationManagerCompatProvider =
        DoubleCheck.provider(
            ApplicationModule_NotificationManagerFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    this.pushNotificationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_PushNotificationFactory.create(
                applicationModuleParam,
                this.applicationContextProvider,
                this.resourcesProvider,
                this.notificationManagerCompatProvider));
    // Combines the user manager and the shared analytics tracker, so its first get() may build
    // both.
    this.trackingInteractorProvider =
        DoubleCheck.provider(
            ApplicationModule_TrackingInteractorFactory.create(
                applicationModuleParam,
                this.userManagerProvider,
                this.analyticsRepositoryProvider));
    // Assigned before the Google IAP repository, which receives this same cached client.
    this.pricesBillingClientProvider =
        DoubleCheck.provider(
            ApplicationModule_BillingClientFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    // Depends on the context, the shared billing client and the configuration repository.
    this.googleIapRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GoogleIapFactory.create(
                applicationModuleParam,
                this.applicationContextProvider,
                this.pricesBillingClientProvider,
                this.configurationRepositoryProvider));
    this.connectivityRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ConnectivityFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    // Must precede the user repository below, whose only dependency it is.
    this.preferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_PreferencesFactory.create(
                applicationModuleParam, this.applicationContextProvider));
    this.userRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_UserRepositoryFactory.create(
                applicationModuleParam, this.preferencesProvider));
    // Depends only on the user manager, whose first get() builds the user manager chain.
    this.recommendationsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_RecommendationsFactory.create(
                applicationModuleParam, this.userManagerProvider));
    // The four remote-id formatters and the cydenex converter need only the module. Getting one
    // of them never builds any other part of the graph.
    this.auth0RemoteIdFormatterProvider =
        DoubleCheck.provider(
            ApplicationModule_Auth0RemoteIdFactory.create(applicationModuleParam));
    this.fhRemoteIdFormatterProvider =
        DoubleCheck.provider(ApplicationModule_FhRemoteIdFactory.create(applicationModuleParam));
    this.gigyaRemoteIdFormatterProvider =
        DoubleCheck.provider(ApplicationModule_GigyaRemoteIdFactory.create(applicationModuleParam));
    this.unknownRemoteIdFormatterProvider =
        DoubleCheck.provider(
            ApplicationModule_UnknownRemoteIdFactory.create(applicationModuleParam));
    this.cydenexConverterProvider =
        DoubleCheck.provider(ApplicationModule_CydenexConverterFactory.create(applicationModuleParam));
  }

  /**
   * The first call runs applicationPresenterProvider.get(), which builds the initializer and the
   * whole interactor chain. Later calls hand over the same cached initializer. Returns the
   * instance it was given.
   */
  private CalnovoApplication injectCalnovoApplication(CalnovoApplication instance) {
    ApplicationPresenterInjector.injectApplicationPresenter(
        instance, applicationPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CalnovoApplication calnovoApplication) {
    injectCalnovoApplication(calnovoApplication);
  }

  @Override
  public void inject(BaseActivity baseActivity) {

  }

  @Override
  public App app() {
    return applicationContextProvider.get();
  }

  @Override
  public PaymentApi commerceApiRepository() {
    return commerceRepositoryProvider.get();
  }

  @Override
  public IssueAccessApi entitlementApiRepository() {
    return entitlementRepositoryProvider.get();
  }

  @Override
  public CatalogApi newsstandsBackendRepository() {
    return newsstandsRepositoryProvider.get();
  }

  @Override
  public NewsstandsDatabaseRepository newsstandsDatabaseRepository() {
    return newsstandsDatabaseRepositoryProvider.get();
  }

  @Override
  public LibrarySyncController syncLibraryServiceRepository() {
    return syncLibraryServiceRepositoryProvider.get();
  }

  @Override
  public ConnectivityServiceConnection connectivityServiceConnection() {
    return connectivityServiceConnectionProvider.get();
  }

  @Override
  public SettingItemsProvider settingsConfigurationInteractor() {
    return settingsConfigurationInteractorProvider.get();
  }

  @Override
  public AuthenticationDatabaseRepository authenticationDatabaseRepository() {
    return authenticationDatabaseRepositoryProvider.get();
  }

  @Override
  public PushNotificationManager pushNotificationManager() {
    return pushNotificationManagerProvider.get();
  }

  /**
   * Returns the cached Resources shared by the configuration, resources, countries, times,
   * licenses and push providers.
   */
  public Resources resources() {
    return resourcesProvider.get();
  }

  @Override
  public UserAccountApi authenticationBackendRepository() {
    return authenticationRepositoryProvider.get();
  }

  @Override
  public ProjectConfigurationRepository projectConfigurationRepository() {
    return projectConfigurationRepositoryProvider.get();
  }

  @Override
  public ErrorReporter provideErrorLogRepository() {
    return errorLogRepositoryProvider.get();
  }

  @Override
  public ExtendedSignInApi gigyaZenithAuthenticationApiRepository() {
    return gigyaZenithAuthenticationApiRepositoryProvider.get();
  }

  @Override
  public int getApplicationId() {
    return applicationIdProvider.get();
  }

  @Override
  public int getProjectId() {
    return projectIdProvider.get();
  }

  @Override
  public int getDirectoryId() {
    return directoryIdProvider.get();
  }

  @Override
  public SignInApi auth0AuthenticationApiRepository() {
    return plingAuthenticationApiRepositoryProvider.get();
  }

  @Override
  public AuthenticationTrackingInteractor trackingInteractor() {
    return trackingInteractorProvider.get();
  }

  /**
   * Returns the same BillingClient that googleIapRepository() was built with.
   */
  public BillingClient billingClient() {
    return pricesBillingClientProvider.get();
  }

  @Override
  public GoogleIapRepository googleIapRepository() {
    return googleIapRepositoryProvider.get();
  }

  @Override
  public ConnectivityRepository connectivityRepository() {
    return connectivityRepositoryProvider.get();
  }

  @Override
  public ConfigurationRepository configurationRepository() {
    return configurationRepositoryProvider.get();
  }

  public RetrofitAdapter retrofitAdapter() {
    // Returns the adapter shared by most web APIs. Its first get() also builds the logger, App
    // context and project id.
    return retrofitAdapterProvider.get();
  }

  /**
   * Backed by preferencesProvider, not by the user preferences that provideUserPreferences()
   * returns.
   */
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public LoggerControl provideCalnovoLoggerRepository() {
    return loggerProvider.get();
  }

  @Override
  public AnalyticsTracker calnovoAnalyticsRepository() {
    return analyticsRepositoryProvider.get();
  }

  @Override
  public RegionsRepository countriesRepository() {
    return countriesRepositoryProvider.get();
  }

  @Override
  public TimeRepository timeRepository() {
    return timesRepositoryProvider.get();
  }

  @Override
  public ThirdPartyLicenseRepository thirdPartyLicenseRepository() {
    return thirdPartyLicenseRepositoryProvider.get();
  }

  @Override
  public ArticlesApi articlesRepository() {
    return articlesRepositoryProvider.get();
  }

  @Override
  public ArticlesApi newsRepository() {
    return newsRepositoryProvider.get();
  }

  @Override
  public SubscriptionApi fulfillmentApiRepository() {
    return fulfillmentRepositoryProvider.get();
  }

  @Override
  public CoreVersionApi settingsApiRepository() {
    return settingsApiRepositoryProvider.get();
  }

  @Override
  public SdkRepository calnovoSdkRepository() {
    return sdkRepositoryProvider.get();
  }

  @Override
  public LocalyticsRepository provideLocalyticsRepository() {
    return localyticsRepositoryProvider.get();
  }

  @Override
  public ArchiveSyncRepository archiveInteractor() {
    return archiveInteractorProvider.get();
  }

  @Override
  public ResourcesRepository resourcesRepository() {
    return resourcesRepositoryProvider.get();
  }

  @Override
  public Auth0RemoteIdFormatter provideAuth0RemoteIdFormatter() {
    return auth0RemoteIdFormatterProvider.get();
  }

  @Override
  public GigyaRemoteIdFormatter provideGigyaRemoteIdFormatter() {
    return gigyaRemoteIdFormatterProvider.get();
  }

  @Override
  public UnknownRemoteIdFormatter provideUnknownRemoteIdFormatter() {
    return unknownRemoteIdFormatterProvider.get();
  }

  /**
   * Returns the archive service built on the catalog API.
   */
  public ArchiveService archiveNetworkRepository() {
    return archiveNetworkRepositoryProvider.get();
  }

  /**
   * Returns the helper shared by all three database repositories.
   */
  public DatabaseHelper provideDatabaseHelper() {
    return databaseHelperProvider.get();
  }

  @Override
  public RecommendationsRepository recommendationsRepository() {
    return recommendationsRepositoryProvider.get();
  }

  /**
   * Returns the preferences given to the user manager, not those behind userRepository().
   */
  public SharedPreferences provideUserPreferences() {
    return userPreferencesProvider.get();
  }

  @Override
  public PublisherConfig authenticationConfigurationInteractor() {
    return authenticationConfigurationInteractorProvider.get();
  }

  @Override
  public FhRemoteIdFormatter provideFhRemoteIdFormatter() {
    return fhRemoteIdFormatterProvider.get();
  }

  @Override
  public AppInformationRepository provideAppInformationRepository() {
    return appInformationRepositoryProvider.get();
  }

  @Override
  public NewsstandsConverter provideCydenexConverter() {
    return cydenexConverterProvider.get();
  }

  @Override
  public CoroutineDispatchers provideCoroutineDispatchers() {
    return coroutineDispatchersProvider.get();
  }

  @Override
  public UserManagerRepository userManagerRepository() {
    return userManagerProvider.get();
  }

  /**
   * Collects the eight modules. Each setter rejects null through Preconditions.checkNotNull, and a
   * later call to the same setter replaces the earlier module.
   */
  public static final class Builder {
    private app.di.module.ApplicationModule applicationModule;

    private app.reader.di.ReaderModule initializationModule;

    private app.di.module.WebserviceModule webserviceModule;

    private app.di.module.DatabaseModule databaseModule;

    private app.di.module.ResourcesModule resourcesModule;

    private app.di.module.SettingsConfigurationModule settingsConfigurationModule;

    private app.di.module.ConnectivityServiceModule connectivityServiceModule;

    private app.configuration.ConfigurationModule configurationModule;

    private Builder() {}

    /**
     * Requires the application and reader modules and creates any other missing module with its
     * no-argument constructor. The Builder keeps its modules, so calling build() twice yields two
     * components that share module objects but hold separate cached instances.
     */
    public ApplicationComponent build() {
      // If the application module was never set, this throws IllegalStateException, with the
      // module class's canonical name followed by " must be set".
      if (applicationModule == null) {
        throw new IllegalStateException(
            app.di.module.ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The ReaderModule is stored under the name initializationModule. It is the second required
      // module.
      if (initializationModule == null) {
        throw new IllegalStateException(
            app.reader.di.ReaderModule.class.getCanonicalName() + " must be set");
      }
      // The remaining six modules are optional. Each null is replaced by a new default and written
      // back to the Builder, so a later build() reuses that default.
      if (webserviceModule == null) {
        this.webserviceModule = new app.di.module.WebserviceModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new app.di.module.DatabaseModule();
      }
      if (resourcesModule == null) {
        this.resourcesModule = new app.di.module.ResourcesModule();
      }
      if (settingsConfigurationModule == null) {
        this.settingsConfigurationModule = new app.di.module.SettingsConfigurationModule();
      }
      if (connectivityServiceModule == null) {
        this.connectivityServiceModule = new app.di.module.ConnectivityServiceModule();
      }
      if (configurationModule == null) {
        this.configurationModule = new app.configuration.ConfigurationModule();
      }
      // Argument order must match the constructor's parameter order, since several parameters are
      // distinct module types passed positionally.
      return new DaggerApplicationComponent(
          applicationModule,
          initializationModule,
          webserviceModule,
          databaseModule,
          resourcesModule,
          settingsConfigurationModule,
          connectivityServiceModule,
          configurationModule);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a module cannot be
      // cleared once set.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder initializationModule(
        app.reader.di.ReaderModule initializationModule) {
      // Stores the ReaderModule that build() requires and that the reader initialization and
      // application initializer factories later use.
      this.initializationModule = Preconditions.checkNotNull(initializationModule);
      return this;
    }

    public Builder webserviceModule(
        app.di.module.WebserviceModule webserviceModule) {
      this.webserviceModule = Preconditions.checkNotNull(webserviceModule);
      return this;
    }

    public Builder databaseModule(
        app.di.module.DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder resourcesModule(
        app.di.module.ResourcesModule resourcesModule) {
      this.resourcesModule = Preconditions.checkNotNull(resourcesModule);
      return this;
    }

    public Builder settingsConfigurationModule(
        app.di.module.SettingsConfigurationModule
            settingsConfigurationModule) {
      this.settingsConfigurationModule = Preconditions.checkNotNull(settingsConfigurationModule);
      return this;
    }

    public Builder connectivityServiceModule(
        app.di.module.ConnectivityServiceModule
            connectivityServiceModule) {
      this.connectivityServiceModule = Preconditions.checkNotNull(connectivityServiceModule);
      return this;
    }

    public Builder configurationModule(
        app.configuration.ConfigurationModule configurationModule) {
      this.configurationModule = Preconditions.checkNotNull(configurationModule);
      return this;
    }
  }
}
