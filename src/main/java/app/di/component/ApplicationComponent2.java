/*
 * Lists the provision accessors the issue screens' component reads, with the return types those
 * screens expect. It carries no Dagger annotation of its own. Every method here is redeclared in
 * ApplicationComponent, sometimes with a narrower return type, and the graph built there satisfies
 * them.
 */
package app.di.component;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.issues.IssueManager;
import app.prefs.UserPreferences;
import app.presentation.App;
import app.recommendations.RecommendationsRepository;
import app.regions.RegionsRepository;
import app.regions.ResourcesRepository;
import app.remote.CatalogApi;
import app.remote.IssueAccessApi;
import app.remote.PaymentApi;
import app.remote.SubscriptionApi;
import app.repository.billing.GoogleIapRepository;
import app.repository.database.AuthenticationDatabaseRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.database.ProjectConfigurationRepository;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;

import javax.inject.Named;

/**
 * The part of the application graph the issue screens' component (IssueListComponentImpl) reads.
 * ApplicationComponent extends it, so the application component is passed to that component's
 * builder as it is.
 */
public interface ApplicationComponent2 {
  /**
   * The application component is passed wherever this interface is expected, so any accessor added
   * here must also be something ApplicationComponent's graph can supply.
   */
  App app();

  PaymentApi commerceApiRepository();

  IssueAccessApi entitlementApiRepository();

  CatalogApi newsstandsBackendRepository();

  NewsstandsDatabaseRepository newsstandsDatabaseRepository();

  ConnectivityServiceConnection connectivityServiceConnection();

  AuthenticationDatabaseRepository authenticationDatabaseRepository();

  ProjectConfigurationRepository projectConfigurationRepository();

  @Named("applicationId")
  int getApplicationId();

  @Named("projectId")
  int getProjectId();

  GoogleIapRepository googleIapRepository();

  ConfigurationRepository configurationRepository();

  AnalyticsTracker calnovoAnalyticsRepository();

  RegionsRepository countriesRepository();

  SubscriptionApi fulfillmentApiRepository();

  /**
   * Typed as IssueManager so the issue screens depend only on that type; the application component
   * returns an SdkRepository from the same accessor.
   */
  IssueManager calnovoSdkRepository();

  ResourcesRepository resourcesRepository();

  RecommendationsRepository recommendationsRepository();

  NewsstandsConverter provideCydenexConverter();

  CoroutineDispatchers provideCoroutineDispatchers();

  /**
   * Typed as UserPreferences; the application component's accessor of this name returns
   * UserManagerRepository, which Java requires to be a subtype of it.
   */
  UserPreferences userManagerRepository();
}
