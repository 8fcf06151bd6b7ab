/*
 * Assembles the SettingsNavigationView, which the module builds as a SettingsPresenter, from a
 * CalnovoSdkInteractor, a Navigator and CoroutineDispatchers. The factory holds only the module
 * and three providers. get() resolves them in that order, and the static helper passes them to
 * ForbiddenDownloadModule.providePresenter, throwing NullPointerException if it returns null.
 * Because the interactor and navigator come through providers, their own construction runs inside
 * this get().
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.CalnovoSdkInteractor;
import app.issue.toc.SettingsNavigationView;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SettingsNavigationView through ForbiddenDownloadModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ForbiddenDownloadModule_ProvidePresenterFactory implements Factory<SettingsNavigationView> {
  private final ForbiddenDownloadModule module;

  /**
   * Resolved first in get(); a failure here stops the navigator and dispatchers from being
   * requested.
   */
  private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public ForbiddenDownloadModule_ProvidePresenterFactory(ForbiddenDownloadModule module, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static ForbiddenDownloadModule_ProvidePresenterFactory create(ForbiddenDownloadModule module, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ForbiddenDownloadModule_ProvidePresenterFactory(module, calnovoSdkInteractorProvider, navigatorProvider, coroutineDispatchersProvider);
  }

  /**
   * Static form for callers that already hold all three dependencies.
   */
  public static SettingsNavigationView providePresenter(ForbiddenDownloadModule instance, CalnovoSdkInteractor calnovoSdkInteractor, Navigator navigator, CoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.providePresenter(calnovoSdkInteractor, navigator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsNavigationView get() {
    return providePresenter(module, calnovoSdkInteractorProvider.get(), navigatorProvider.get(), coroutineDispatchersProvider.get());
  }
}
