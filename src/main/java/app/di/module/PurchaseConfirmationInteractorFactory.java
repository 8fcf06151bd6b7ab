/*
 * Supplies a PurchaseInteractor through
 * PresentationModule.provideInteractorPurchaseConfirmationInteractor, feeding it fourteen
 * dependencies. These are the payment, catalog and issue-access APIs, the authentication and
 * newsstands databases, user preferences, configuration and project configuration, a country
 * currency interactor, an analytics tracker, regions, the billing repository and two Integer ids.
 * The constructor and create only store the module and the providers. get() resolves each provider
 * in parameter order and passes the values to the static method, which throws NullPointerException
 * if the module yields null. Several field names differ from their types, so rewire by type and
 * position, not by name.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.interactor.CountryCurrencyInteractor;
import app.interactor.PurchaseInteractor;
import app.prefs.UserPreferences;
import app.regions.RegionsRepository;
import app.remote.CatalogApi;
import app.remote.IssueAccessApi;
import app.remote.PaymentApi;
import app.repository.billing.GoogleIapRepository;
import app.repository.database.AuthenticationDatabaseRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.database.ProjectConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PurchaseInteractor through PresentationModule.provideInteractorPurchaseConfirmationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class PurchaseConfirmationInteractorFactory implements Factory<PurchaseInteractor> {
  /**
   * Held for the factory's lifetime and used on every get(). Purchase behaviour comes from this
   * module's method, not from the factory.
   */
  private final PresentationModule module;

  /**
   * Supplies a PaymentApi, carried under the commerceApiRepository name through every signature in
   * this class.
   */
  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  /**
   * Supplies the IssueAccessApi, passed to the module in fifth position as
   * entitlementApiRepository.
   */
  private final Provider<IssueAccessApi> entitlementApiRepositoryProvider;

  /**
   * Supplies UserPreferences under the userManagerRepository name, as the sixth module argument.
   */
  private final Provider<UserPreferences> userManagerRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;

  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private final Provider<RegionsRepository> regionsRepositoryProvider;

  private final Provider<GoogleIapRepository> googleIapRepositoryProvider;

  /**
   * projectIdProvider and applicationIdProvider share one type, so position alone separates them.
   * If the project id binding yields 7 and the application id binding 9, get() passes 7 then 9 as
   * the last two module arguments. Reversing them in the constructor call would compile and swap
   * the values.
   */
  private final Provider<Integer> projectIdProvider;

  private final Provider<Integer> applicationIdProvider;

  /**
   * Stores references only. No provider is called until get(), so a binding that fails does so on
   * first use.
   */
  public PurchaseConfirmationInteractorFactory(PresentationModule module, Provider<PaymentApi> commerceApiRepositoryProvider, Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<IssueAccessApi> entitlementApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider, Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider, Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider, Provider<RegionsRepository> regionsRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
    this.module = module;
    this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
    this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
    this.projectIdProvider = projectIdProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  /**
   * Static twin of the constructor with the same argument order.
   */
  public static PurchaseConfirmationInteractorFactory create(PresentationModule module, Provider<PaymentApi> commerceApiRepositoryProvider, Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<IssueAccessApi> entitlementApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider, Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider, Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider, Provider<RegionsRepository> regionsRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
    return new PurchaseConfirmationInteractorFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, countryCurrencyInteractorProvider, calnovoAnalyticsRepositoryProvider, regionsRepositoryProvider, googleIapRepositoryProvider, projectIdProvider, applicationIdProvider);
  }

  /**
   * Forwards the ids as boxed Integer objects. A null from the module becomes a
   * NullPointerException with the message below rather than a null interactor.
   */
  public static PurchaseInteractor provideInteractorPurchaseConfirmationInteractor(PresentationModule instance, PaymentApi commerceApiRepository, AuthenticationDatabaseRepository authenticationDatabaseRepository, CatalogApi newsstandsApiRepository, NewsstandsDatabaseRepository newsstandsDatabaseRepository, IssueAccessApi entitlementApiRepository, UserPreferences userManagerRepository, ConfigurationRepository configurationRepository, ProjectConfigurationRepository projectConfigurationRepository, CountryCurrencyInteractor countryCurrencyInteractor, AnalyticsTracker calnovoAnalyticsRepository, RegionsRepository regionsRepository, GoogleIapRepository googleIapRepository, Integer projectId, Integer applicationId) {
    return Preconditions.checkNotNull(instance.provideInteractorPurchaseConfirmationInteractor(commerceApiRepository, authenticationDatabaseRepository, newsstandsApiRepository, newsstandsDatabaseRepository, entitlementApiRepository, userManagerRepository, configurationRepository, projectConfigurationRepository, countryCurrencyInteractor, calnovoAnalyticsRepository, regionsRepository, googleIapRepository, projectId, applicationId), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The Provider contract the component calls whenever a PurchaseInteractor is injected.
   */
  @Override
  public PurchaseInteractor get() {
    // Arguments are evaluated left to right, so the PaymentApi provider is asked first and the
    // application id provider last. An exception from any provider stops the call before the
    // module runs.
    return provideInteractorPurchaseConfirmationInteractor(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), regionsRepositoryProvider.get(), googleIapRepositoryProvider.get(), projectIdProvider.get(), applicationIdProvider.get());
  }
}
