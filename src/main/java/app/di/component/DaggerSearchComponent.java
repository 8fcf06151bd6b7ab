/*
 * Implements SearchComponent with Dagger providers. The Builder takes the search module and the
 * application component, the constructor wires three providers, and inject gives the search
 * fragment its presenter. The configuration provider forwards every get() to the application
 * component without caching. The interactor and presenter providers are DoubleCheck-wrapped, so
 * the presenter (built from the interactor, which is built from the configuration repository) is
 * created on the first inject and reused by this component afterwards.
 */
package app.di.component;

import app.configuration.repository.ConfigurationRepository;
import app.di.module.SearchModule;
import app.di.module.SearchModule_ProvideSearchInteractorFactory;
import app.di.module.SearchModule_ProvideSearchPresenterFactory;
import app.interactor.SearchInteractor;
import app.search.fragment.SearchFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.presenter.SearchPresenter;

/**
 * Builds the search screen's objects: configuration from the application component; interactor and
 * presenter from the module, kept once per instance.
 */
public final class DaggerSearchComponent implements SearchComponent {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<SearchInteractor> searchInteractorProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  /**
   * Reached only through Builder.build(), which has already rejected any missing part.
   */
  private DaggerSearchComponent(SearchModule searchModule, ApplicationComponent applicationComponent) {
    initialize(searchModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(SearchModule searchModule, ApplicationComponent applicationComponent) {
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    // Takes the uncached configuration provider, but DoubleCheck runs the factory once, so
    // configurationRepository() is called only when the interactor is first built.
    this.searchInteractorProvider = DoubleCheck.provider(SearchModule_ProvideSearchInteractorFactory.create(searchModule, configurationRepositoryProvider));
    this.searchPresenterProvider = DoubleCheck.provider(SearchModule_ProvideSearchPresenterFactory.create(searchModule, searchInteractorProvider));
  }

  @Override
  public void inject(SearchFragment instance) {
    // Every fragment injected through one component instance gets the same presenter; a new
    // presenter needs a new component.
    instance.setInjectedPresenter(searchPresenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchModule(SearchModule searchModule) {
      // A null argument fails here with NullPointerException instead of at build().
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchComponent build() {
      Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchComponent(searchModule, applicationComponent);
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      // A null result from configurationRepository() throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
