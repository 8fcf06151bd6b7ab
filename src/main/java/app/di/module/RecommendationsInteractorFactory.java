/*
 * Adapts PresentationModule's provider method to Dagger's Factory interface. create() or the
 * constructor only stores the module and two providers. get() then pulls a ConfigurationRepository
 * and a RecommendationsRepository and passes them to the static provideRecommendationsInteractor,
 * which calls the module and rejects a null result. The static method can also be called directly
 * with ready instances, skipping the providers.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.interactor.RecommendationsInteractor;
import app.recommendations.RecommendationsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecommendationsInteractor through PresentationModule.provideRecommendationsInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class RecommendationsInteractorFactory implements Factory<RecommendationsInteractor> {
  /**
   * Module whose provideRecommendationsInteractor builds the result; it stays fixed for the
   * factory's lifetime.
   */
  private final PresentationModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  public RecommendationsInteractorFactory(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
  }

  /**
   * Same as calling the constructor; nothing is resolved from the providers until get().
   */
  public static RecommendationsInteractorFactory create(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<RecommendationsRepository> recommendationsRepositoryProvider) {
    return new RecommendationsInteractorFactory(module, configurationRepositoryProvider, recommendationsRepositoryProvider);
  }

  public static RecommendationsInteractor provideRecommendationsInteractor(PresentationModule instance, ConfigurationRepository configurationRepository, RecommendationsRepository recommendationsRepository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a null interactor never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideRecommendationsInteractor(configurationRepository, recommendationsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecommendationsInteractor get() {
    // The providers are read in argument order, configuration first, then recommendations.
    return provideRecommendationsInteractor(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get());
  }
}
