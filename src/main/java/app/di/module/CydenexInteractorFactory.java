/*
 * Builds the CydenexInteractor from five dependencies: the catalog API, the configuration
 * repository, the newsstands database repository, a CountryCurrencyInteractor and user
 * preferences. The factory stores only the PresentationModule and providers, so creating it
 * resolves nothing. get() resolves all five and passes them to the static helper, which makes the
 * module call and rejects a null result with NullPointerException. Because the
 * CountryCurrencyInteractor arrives through a provider, building it happens during this get(), not
 * when the factory is made.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.interactor.CountryCurrencyInteractor;
import app.prefs.UserPreferences;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.CydenexInteractor;
import javax.inject.Provider;

/**
 * Supplies CydenexInteractor through PresentationModule.providesCydenexInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CydenexInteractorFactory implements Factory<CydenexInteractor> {
  private final PresentationModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  /**
   * Its get() runs inside this factory's get(), so any failure while building the country-currency
   * interactor surfaces here before the module method is reached.
   */
  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<UserPreferences> userManagerRepositoryProvider;

  public CydenexInteractorFactory(PresentationModule module, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static CydenexInteractorFactory create(PresentationModule module, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    return new CydenexInteractorFactory(module, newsstandsApiRepositoryProvider, configurationRepositoryProvider, newsstandsDatabaseRepositoryProvider, countryCurrencyInteractorProvider, userManagerRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold all five values; it skips the providers
   * entirely.
   */
  public static CydenexInteractor providesCydenexInteractor(PresentationModule instance, CatalogApi newsstandsApiRepository, ConfigurationRepository configurationRepository, NewsstandsDatabaseRepository newsstandsDatabaseRepository, CountryCurrencyInteractor countryCurrencyInteractor, UserPreferences userManagerRepository) {
    return Preconditions.checkNotNull(instance.providesCydenexInteractor(newsstandsApiRepository, configurationRepository, newsstandsDatabaseRepository, countryCurrencyInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CydenexInteractor get() {
    // Arguments are resolved left to right; if any provider throws, the later providers are not
    // asked and the module is never called.
    return providesCydenexInteractor(module, newsstandsApiRepositoryProvider.get(), configurationRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), userManagerRepositoryProvider.get());
  }
}
