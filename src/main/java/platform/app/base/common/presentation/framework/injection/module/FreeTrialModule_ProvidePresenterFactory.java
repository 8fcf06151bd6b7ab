/*
 * Lets Dagger obtain the free-trial presenter, bound as FreeTrialActionView, from FreeTrialModule.
 * The factory keeps the module and five providers, and get() resolves them and passes them to the
 * static providePresenter, which calls the module and rejects null. The module adds the view it
 * was built with, so each presenter is tied to this module instance's view. The two interactor
 * providers can be the module's other two factories, which implement Factory, and so Provider, for
 * exactly those types.
 */
package platform.app.base.common.presentation.framework.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.FreeTrialInteractor;
import app.issue.toc.FreeTrialActionView;
import app.navigation.Navigator;
import app.regions.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor;
import javax.inject.Provider;

/**
 * Supplies FreeTrialActionView through FreeTrialModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class FreeTrialModule_ProvidePresenterFactory implements Factory<FreeTrialActionView> {
  /**
   * Needed beyond making the call, because it carries the view that providePresenter hands to the
   * presenter.
   */
  private final FreeTrialModule module;

  private final Provider<FreeTrialInteractor> freeTrialInteractorProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccessSubscriptionValidationInteractor> accessSubscriptionValidationInteractorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public FreeTrialModule_ProvidePresenterFactory(FreeTrialModule module, Provider<FreeTrialInteractor> freeTrialInteractorProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<Navigator> navigatorProvider, Provider<AccessSubscriptionValidationInteractor> accessSubscriptionValidationInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.freeTrialInteractorProvider = freeTrialInteractorProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.accessSubscriptionValidationInteractorProvider = accessSubscriptionValidationInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static FreeTrialModule_ProvidePresenterFactory create(FreeTrialModule module, Provider<FreeTrialInteractor> freeTrialInteractorProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<Navigator> navigatorProvider, Provider<AccessSubscriptionValidationInteractor> accessSubscriptionValidationInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new FreeTrialModule_ProvidePresenterFactory(module, freeTrialInteractorProvider, resourcesRepositoryProvider, navigatorProvider, accessSubscriptionValidationInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * Usable without a factory when the arguments are at hand; a null from the module raises
   * NullPointerException with the message below.
   */
  public static FreeTrialActionView providePresenter(FreeTrialModule instance, FreeTrialInteractor freeTrialInteractor, ResourcesRepository resourcesRepository, Navigator navigator, AccessSubscriptionValidationInteractor accessSubscriptionValidationInteractor, CoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.providePresenter(freeTrialInteractor, resourcesRepository, navigator, accessSubscriptionValidationInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FreeTrialActionView get() {
    // Each get() asks freeTrialInteractorProvider again. If that provider is unscoped, every
    // presenter gets its own interactor with a freshly chosen price mapper.
    return providePresenter(module, freeTrialInteractorProvider.get(), resourcesRepositoryProvider.get(), navigatorProvider.get(), accessSubscriptionValidationInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
