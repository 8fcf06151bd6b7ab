/*
 * Adapts SearchModule.provideSearchInteractor to Dagger's Factory interface. get() reads a
 * ConfigurationRepository from its provider and passes it with the stored module to the static
 * provideSearchInteractor. That method calls the module and checks the result for null. Because
 * the module method constructs a SearchInteractorImpl each time, every get() yields a new
 * interactor.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.interactor.SearchInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SearchInteractor through SearchModule.provideSearchInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SearchModule_ProvideSearchInteractorFactory implements Factory<SearchInteractor> {
  /**
   * SearchModule instance, which also carries the search view used by the presenter factory.
   */
  private final SearchModule module;

  /**
   * Supplies the only input the interactor needs.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public SearchModule_ProvideSearchInteractorFactory(SearchModule module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static SearchModule_ProvideSearchInteractorFactory create(SearchModule module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new SearchModule_ProvideSearchInteractorFactory(module, configurationRepositoryProvider);
  }

  public static SearchInteractor provideSearchInteractor(SearchModule instance, ConfigurationRepository configurationRepository) {
    // A null from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchInteractor(configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchInteractor get() {
    // One provider read and one module call per get().
    return provideSearchInteractor(module, configurationRepositoryProvider.get());
  }
}
