/*
 * Lets Dagger obtain a FreeTrialInteractor from FreeTrialModule. The factory keeps the module and
 * five providers, and get() resolves all of them and passes them to the static
 * provideFreeTrialInteractor, which calls the module and rejects a null result. The module uses
 * the ConfigurationRepository it receives to pick the price mapper, so that choice is made anew on
 * every get().
 */
package platform.app.base.common.presentation.framework.injection.module;

import app.configuration.repository.ConfigurationRepository;
import app.interactor.FreeTrialInteractor;
import app.prefs.UserPreferences;
import app.remote.CatalogApi;
import app.repository.billing.GoogleIapRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FreeTrialInteractor through FreeTrialModule.provideFreeTrialInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class FreeTrialModule_ProvideFreeTrialInteractorFactory implements Factory<FreeTrialInteractor> {
  /**
   * Its provideFreeTrialInteractor reads only its arguments, yet the call still needs this
   * instance.
   */
  private final FreeTrialModule module;

  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<GoogleIapRepository> googleIapRepositoryProvider;

  /**
   * Stores references only; no provider is called while the factory is built.
   */
  public FreeTrialModule_ProvideFreeTrialInteractorFactory(FreeTrialModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<UserPreferences> userPreferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.catalogApiProvider = catalogApiProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  public static FreeTrialModule_ProvideFreeTrialInteractorFactory create(FreeTrialModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<UserPreferences> userPreferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider) {
    return new FreeTrialModule_ProvideFreeTrialInteractorFactory(module, catalogApiProvider, newsstandsDatabaseRepositoryProvider, userPreferencesProvider, configurationRepositoryProvider, googleIapRepositoryProvider);
  }

  /**
   * Usable without a factory when all five arguments are at hand; a null from the module raises
   * NullPointerException with the message below.
   */
  public static FreeTrialInteractor provideFreeTrialInteractor(FreeTrialModule instance, CatalogApi catalogApi, NewsstandsDatabaseRepository newsstandsDatabaseRepository, UserPreferences userPreferences, ConfigurationRepository configurationRepository, GoogleIapRepository googleIapRepository) {
    return Preconditions.checkNotNull(instance.provideFreeTrialInteractor(catalogApi, newsstandsDatabaseRepository, userPreferences, configurationRepository, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FreeTrialInteractor get() {
    // All five providers are called each time, GoogleIapRepository too, even when the
    // configuration leads the module to the Braintree mapper. A provider that throws therefore
    // fails the call in either store setup.
    return provideFreeTrialInteractor(module, catalogApiProvider.get(), newsstandsDatabaseRepositoryProvider.get(), userPreferencesProvider.get(), configurationRepositoryProvider.get(), googleIapRepositoryProvider.get());
  }
}
