/*
 * Declares the application-wide Dagger graph. The eight modules listed below supply the bindings,
 * and each no-argument method is a provision accessor that dependent components call to pull one
 * object out of the graph. Because the interface is annotated @Singleton, each binding the modules
 * scope with @Singleton is created once per component instance and returned again on later calls.
 * The two inject methods fill the @Inject members of the application and of activities built on
 * BaseActivity, so the component has to exist before those members are read.
 */
package app.di.component;

import app.cydenex.data.repository.network.RetrofitAdapter;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.data.remoteid.Auth0RemoteIdFormatter;
import app.data.remoteid.FhRemoteIdFormatter;
import app.data.remoteid.GigyaRemoteIdFormatter;
import app.data.remoteid.UnknownRemoteIdFormatter;
import app.di.module.ApplicationModule;
import app.di.module.ConnectivityServiceModule;
import app.di.module.DatabaseModule;
import app.di.module.ResourcesModule;
import app.di.module.SettingsConfigurationModule;
import app.di.module.WebserviceModule;
import app.configuration.ConfigurationModule;
import app.interactor.ArchiveSyncRepository;
import app.interactor.AuthenticationTrackingInteractor;
import app.interactor.ErrorReporter;
import app.interactor.PublisherConfig;
import app.interactor.SettingItemsProvider;
import app.navigation.push.PushNotificationManager;
import app.presentation.App;
import app.reader.di.ReaderModule;
import app.recommendations.RecommendationsRepository;
import app.regions.RegionsRepository;
import app.regions.ResourcesRepository;
import app.regions.ThirdPartyLicenseRepository;
import app.regions.TimeRepository;
import app.remote.ArticlesApi;
import app.remote.CatalogApi;
import app.remote.CoreVersionApi;
import app.remote.ExtendedSignInApi;
import app.remote.IssueAccessApi;
import app.remote.PaymentApi;
import app.remote.SignInApi;
import app.remote.SubscriptionApi;
import app.remote.UserAccountApi;
import app.repository.appinfo.AppInformationRepository;
import app.repository.billing.GoogleIapRepository;
import app.repository.database.AuthenticationDatabaseRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.database.ProjectConfigurationRepository;
import app.repository.localytics.LocalyticsRepository;
import app.repository.sdk.SdkRepository;
import app.repository.user.UserManagerRepository;
import app.sync.LibrarySyncController;
import logging.api.LoggerControl;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Application-wide object graph. Screen components depend on it and reach the shared bindings
 * through the accessors below; DaggerApplicationComponent implements it. The accessors the issue
 * screens read are declared again in ApplicationComponent2, with the types those screens name.
 */
@Singleton
@Component(modules = {
    ApplicationModule.class,
    ReaderModule.class,
    WebserviceModule.class,
    DatabaseModule.class,
    ResourcesModule.class,
    SettingsConfigurationModule.class,
    ConnectivityServiceModule.class,
    ConfigurationModule.class})
public interface ApplicationComponent extends ApplicationComponent2 {
  // Members injection: Dagger sets the @Inject fields and methods of the object passed in and
  // constructs nothing itself, so the caller supplies the already created application.
  void inject(CalnovoApplication calnovoApplication);

  // The parameter type decides what is injected: a subclass of BaseActivity passed here gets only
  // the @Inject members BaseActivity declares, not those the subclass adds.
  void inject(BaseActivity baseActivity);

  // Same signature as the ApplicationComponent2 accessor, so both interfaces resolve to one
  // binding in this graph.
  App app();

  PaymentApi commerceApiRepository();

  IssueAccessApi entitlementApiRepository();

  CatalogApi newsstandsBackendRepository();

  NewsstandsDatabaseRepository newsstandsDatabaseRepository();

  LibrarySyncController syncLibraryServiceRepository();

  ConnectivityServiceConnection connectivityServiceConnection();

  SettingItemsProvider settingsConfigurationInteractor();

  AuthenticationDatabaseRepository authenticationDatabaseRepository();

  PushNotificationManager pushNotificationManager();

  UserAccountApi authenticationBackendRepository();

  ProjectConfigurationRepository projectConfigurationRepository();

  ErrorReporter provideErrorLogRepository();

  ExtendedSignInApi gigyaZenithAuthenticationApiRepository();

  // These int accessors are told apart only by @Named, so the string must equal the qualifier on
  // the module's binding, or Dagger reports a missing binding when it builds the graph.
  @Named("applicationId")
  int getApplicationId();

  @Named("projectId")
  int getProjectId();

  // Declared only here and not in ApplicationComponent2, so code that holds the graph as
  // ApplicationComponent2 cannot read the directory id.
  @Named("directoryId")
  int getDirectoryId();

  SignInApi auth0AuthenticationApiRepository();

  AuthenticationTrackingInteractor trackingInteractor();

  GoogleIapRepository googleIapRepository();

  ConnectivityRepository connectivityRepository();

  ConfigurationRepository configurationRepository();

  LoggerControl provideCalnovoLoggerRepository();

  AnalyticsTracker calnovoAnalyticsRepository();

  RegionsRepository countriesRepository();

  TimeRepository timeRepository();

  ThirdPartyLicenseRepository thirdPartyLicenseRepository();

  ArticlesApi articlesRepository();

  // Returns the same unqualified ArticlesApi type as articlesRepository() above, so both accessors
  // resolve to that one binding.
  ArticlesApi newsRepository();

  SubscriptionApi fulfillmentApiRepository();

  CoreVersionApi settingsApiRepository();

  // Overrides the ApplicationComponent2 accessor that returns IssueManager; Java accepts this only
  // while SdkRepository is a subtype of IssueManager, so changing either type must keep that
  // relation.
  SdkRepository calnovoSdkRepository();

  LocalyticsRepository provideLocalyticsRepository();

  ArchiveSyncRepository archiveInteractor();

  ResourcesRepository resourcesRepository();

  Auth0RemoteIdFormatter provideAuth0RemoteIdFormatter();

  GigyaRemoteIdFormatter provideGigyaRemoteIdFormatter();

  UnknownRemoteIdFormatter provideUnknownRemoteIdFormatter();

  RecommendationsRepository recommendationsRepository();

  PublisherConfig authenticationConfigurationInteractor();

  FhRemoteIdFormatter provideFhRemoteIdFormatter();

  AppInformationRepository provideAppInformationRepository();

  NewsstandsConverter provideCydenexConverter();

  CoroutineDispatchers provideCoroutineDispatchers();

  // Overrides the ApplicationComponent2 accessor typed UserPreferences, so UserManagerRepository
  // has to stay a subtype of UserPreferences.
  UserManagerRepository userManagerRepository();

  // Exposes the adapter itself, so callers can create further Retrofit services on the same
  // client, session cookies and base URL.
  RetrofitAdapter retrofitAdapter();
}
