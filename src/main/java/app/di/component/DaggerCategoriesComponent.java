/*
 * Implements CategoriesComponent with Dagger providers. A Builder collects the fragment module,
 * the categories module and the application component, the constructor wires the providers once,
 * and inject hands the fragment its presenter. The catalog, database and dispatcher providers
 * forward each get() to the application component's accessors without caching. The fragment,
 * navigator, interactor and presenter providers are wrapped in DoubleCheck, so each is created on
 * first use and then reused by this component. Asking for the presenter pulls in the interactor
 * and navigator, which in turn pull in the catalog, database and fragment.
 */
package app.di.component;

import androidx.fragment.app.Fragment;
import app.categories.CategoriesFragment;
import app.coroutines.CoroutineDispatchers;
import app.di.module.CategoriesModule;
import app.di.module.CategoriesModule_ProvideCategoriesInteractorFactory;
import app.di.module.CategoriesModule_ProvideCategoriesPresenterFactory;
import app.di.module.CategoriesModule_ProvideNavigatorFactory;
import app.interactor.CategoriesInteractor;
import app.navigation.Navigator;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule_Fragment$reader_releaseFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.presenter.CategoriesPresenter;

/**
 * Builds the categories grid's objects: catalog, database and dispatchers from the application
 * component; fragment, navigator, interactor and presenter from the modules, kept once per instance.
 */
public final class DaggerCategoriesComponent implements CategoriesComponent {
  /**
   * Not cached: each get() calls newsstandsBackendRepository() again, but the cached interactor
   * provider asks for it only the one time it builds the interactor.
   */
  private Provider<CatalogApi> catalogApiProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Cached, so the navigator built from it and any later reader share the one fragment object
   * FragmentModule supplied.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<CategoriesInteractor> categoriesInteractorProvider;

  private Provider<CategoriesPresenter> categoriesPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), after its checks have passed.
   */
  private DaggerCategoriesComponent(FragmentModule fragmentModule, CategoriesModule categoriesModule, ApplicationComponent applicationComponent) {
    initialize(fragmentModule, categoriesModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(FragmentModule fragmentModule, CategoriesModule categoriesModule, ApplicationComponent applicationComponent) {
    this.catalogApiProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // DoubleCheck makes the first get() call the module and store the result, and later calls
    // return that stored object; its locking stops two threads from creating two instances.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_Fragment$reader_releaseFactory.create(fragmentModule));
    this.navigatorProvider = DoubleCheck.provider(CategoriesModule_ProvideNavigatorFactory.create(categoriesModule, fragmentProvider));
    this.categoriesInteractorProvider = DoubleCheck.provider(CategoriesModule_ProvideCategoriesInteractorFactory.create(categoriesModule, catalogApiProvider, newsstandsDatabaseRepositoryProvider));
    // The presenter factory receives the already wrapped interactor and navigator providers, so
    // building the presenter reuses the cached interactor and navigator instead of creating new
    // ones.
    this.categoriesPresenterProvider = DoubleCheck.provider(CategoriesModule_ProvideCategoriesPresenterFactory.create(categoriesModule, categoriesInteractorProvider, navigatorProvider, coroutineDispatchersProvider));
  }

  @Override
  public void inject(CategoriesFragment instance) {
    // The first inject builds the whole presenter chain; a second fragment injected through the
    // same component gets the same presenter object.
    instance.setInjectedPresenter(categoriesPresenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private CategoriesModule categoriesModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument fails here with NullPointerException at the setter rather than later at
      // build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder categoriesModule(CategoriesModule categoriesModule) {
      this.categoriesModule = Preconditions.checkNotNull(categoriesModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CategoriesComponent build() {
      // Checked in this order, so when several parts are missing the IllegalStateException names
      // the fragment module first.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(categoriesModule, CategoriesModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCategoriesComponent(fragmentModule, categoriesModule, applicationComponent);
    }
  }

  private static class CatalogApiProvider implements Provider<CatalogApi> {
    private final ApplicationComponent applicationComponent;

    CatalogApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      // If the accessor returns null, this throws NullPointerException with the message below
      // instead of handing null to the interactor.
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider implements Provider<NewsstandsDatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsDatabaseRepository get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
