/*
 * Builds a StorefrontPresenter from six dependencies by handing them to a StorefrontModule
 * instance. The constructor or create() stores the module and one Provider per dependency. get()
 * resolves each Provider and passes the values to the static provideStorefrontPresenter, which
 * calls the module and rejects a null result. Code that already holds the six values can call that
 * static method directly, without a factory instance.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.coroutines.CoroutineDispatchers;
import app.interactor.CalnovoSdkInteractor;
import app.interactor.RecommendationsInteractor;
import app.interactor.StorefrontInteractor;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import storefront.presentation.StorefrontPresenter;

/**
 * Supplies StorefrontPresenter through StorefrontModule.provideStorefrontPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class StorefrontModule_ProvideStorefrontPresenterFactory implements Factory<StorefrontPresenter> {
  /**
   * The module that does the real construction. Every get() call on this factory uses this same
   * module, so any state the module keeps is seen by all of them.
   */
  private final StorefrontModule module;

  private final Provider<StorefrontInteractor> storefrontInteractorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores the arguments as given, with no null checks here. A null Provider fails only later,
   * when get() calls it.
   */
  public StorefrontModule_ProvideStorefrontPresenterFactory(StorefrontModule module, Provider<StorefrontInteractor> storefrontInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.storefrontInteractorProvider = storefrontInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static StorefrontModule_ProvideStorefrontPresenterFactory create(StorefrontModule module, Provider<StorefrontInteractor> storefrontInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new StorefrontModule_ProvideStorefrontPresenterFactory(module, storefrontInteractorProvider, navigatorProvider, calnovoSdkInteractorProvider, recommendationsInteractorProvider, configurationRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying the given message when the
   * module returns null, so callers never receive a null presenter from here.
   */
  public static StorefrontPresenter provideStorefrontPresenter(StorefrontModule instance, StorefrontInteractor storefrontInteractor, Navigator navigator, CalnovoSdkInteractor calnovoSdkInteractor, RecommendationsInteractor recommendationsInteractor, ConfigurationRepository configurationRepository, CoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideStorefrontPresenter(storefrontInteractor, navigator, calnovoSdkInteractor, recommendationsInteractor, configurationRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StorefrontPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in the order listed. If
    // one throws, the later ones are not asked and the module is not called.
    return provideStorefrontPresenter(module, storefrontInteractorProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), recommendationsInteractorProvider.get(), configurationRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }
}
