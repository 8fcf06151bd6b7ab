/*
 * Wires the catalog API, user preferences and project configuration repository into
 * PresentationModule.provideCountryCurrencyInteractor. The constructor and create only store the
 * module and three providers, so nothing is resolved until get(), which pulls each dependency in
 * parameter order and hands them to the static helper. The helper makes the module call and turns
 * a null result into a NullPointerException, so callers receive a non-null interactor or an
 * exception.
 */
package app.di.module;

import app.interactor.CountryCurrencyInteractor;
import app.prefs.UserPreferences;
import app.remote.CatalogApi;
import app.repository.database.ProjectConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CountryCurrencyInteractor through PresentationModule.provideCountryCurrencyInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CountryCurrencyInteractorFactory implements Factory<CountryCurrencyInteractor> {
  private final PresentationModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<UserPreferences> userManagerRepositoryProvider;

  private final Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;

  public CountryCurrencyInteractorFactory(PresentationModule module, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
  }

  /**
   * Same as the constructor; the component can build the factory before any dependency exists,
   * because only providers are stored.
   */
  public static CountryCurrencyInteractorFactory create(PresentationModule module, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider) {
    return new CountryCurrencyInteractorFactory(module, newsstandsApiRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider);
  }

  /**
   * Static, so a caller holding ready values can build the interactor without a factory or
   * providers.
   */
  public static CountryCurrencyInteractor provideCountryCurrencyInteractor(PresentationModule instance, CatalogApi newsstandsApiRepository, UserPreferences userManagerRepository, ProjectConfigurationRepository projectConfigurationRepository) {
    return Preconditions.checkNotNull(instance.provideCountryCurrencyInteractor(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CountryCurrencyInteractor get() {
    // Java evaluates arguments left to right, so the catalog API is obtained before the
    // preferences and the configuration repository.
    return provideCountryCurrencyInteractor(module, newsstandsApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), projectConfigurationRepositoryProvider.get());
  }
}
