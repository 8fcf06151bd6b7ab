/*
 * Turns ReadLatestIssueDialogModule.providePresenter into a Factory over three providers:
 * navigator, interactor and dispatchers. create stores them, and get() resolves each one and
 * passes the values to the static providePresenter, which calls the module and rejects a null
 * result. The view the presenter receives is not among the providers; it comes from the module
 * instance.
 */
package app.core.base.common.presentation.injection.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.CalnovoSdkInteractor;
import app.navigation.Navigator;
import com.calnovo.baseapplication.common.presentation.common.view.LatestIssueContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LatestIssueContract through ReadLatestIssueDialogModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ReadLatestIssueDialogModule_ProvidePresenterFactory implements Factory<LatestIssueContract> {
  private final ReadLatestIssueDialogModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public ReadLatestIssueDialogModule_ProvidePresenterFactory(ReadLatestIssueDialogModule module, Provider<Navigator> navigatorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static ReadLatestIssueDialogModule_ProvidePresenterFactory create(ReadLatestIssueDialogModule module, Provider<Navigator> navigatorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ReadLatestIssueDialogModule_ProvidePresenterFactory(module, navigatorProvider, calnovoSdkInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * Callable directly with values already resolved; throws NullPointerException with this message
   * if the module returns null.
   */
  public static LatestIssueContract providePresenter(ReadLatestIssueDialogModule instance, Navigator navigator, CalnovoSdkInteractor calnovoSdkInteractor, CoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.providePresenter(navigator, calnovoSdkInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LatestIssueContract get() {
    // Arguments resolve left to right: navigator, interactor, then dispatchers. Each may first
    // build its own dependencies, such as the fragment on the navigator's first get(), and a throw
    // from any of them stops the call before the module runs.
    return providePresenter(module, navigatorProvider.get(), calnovoSdkInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
