/*
 * Produces a RecommendationsInteractor. get() obtains the recommendations repository and the
 * configuration repository from their providers. The static provideRecommendationsInteractor then
 * passes them to StorefrontModule.provideRecommendationsInteractor, which builds a
 * RecommendationsInteractorImpl. A null result is rejected with an exception.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.interactor.RecommendationsInteractor;
import app.recommendations.RecommendationsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecommendationsInteractor through StorefrontModule.provideRecommendationsInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class StorefrontModule_ProvideRecommendationsInteractorFactory implements Factory<RecommendationsInteractor> {
  /**
   * This StorefrontModule instance also holds the storefront view, but the method called here does
   * not use that view.
   */
  private final StorefrontModule module;

  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * The constructor keeps references only; neither provider runs until get().
   */
  public StorefrontModule_ProvideRecommendationsInteractorFactory(StorefrontModule module, Provider<RecommendationsRepository> recommendationsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static StorefrontModule_ProvideRecommendationsInteractorFactory create(StorefrontModule module, Provider<RecommendationsRepository> recommendationsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new StorefrontModule_ProvideRecommendationsInteractorFactory(module, recommendationsRepositoryProvider, configurationRepositoryProvider);
  }

  public static RecommendationsInteractor provideRecommendationsInteractor(StorefrontModule instance, RecommendationsRepository recommendationsRepository, ConfigurationRepository configurationRepository) {
    // checkNotNull raises NullPointerException carrying this message on a null module result.
    return Preconditions.checkNotNull(instance.provideRecommendationsInteractor(recommendationsRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecommendationsInteractor get() {
    // Both providers are asked before the module runs; if the repository provider throws, the
    // configuration provider is never asked.
    return provideRecommendationsInteractor(module, recommendationsRepositoryProvider.get(), configurationRepositoryProvider.get());
  }
}
