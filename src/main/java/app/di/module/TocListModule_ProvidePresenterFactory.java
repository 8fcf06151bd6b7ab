/*
 * Produces the table of contents presenter by resolving a TocListInteractor, an SDK interactor and
 * the coroutine dispatchers. It passes them to TocListModule.providePresenter, which adds the
 * module's view. The result is a new TocListPresenter on each call, returned as TocPresenter.
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.CalnovoSdkInteractor;
import app.interactor.TocListInteractor;
import app.issue.toc.TocPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TocPresenter through TocListModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class TocListModule_ProvidePresenterFactory implements Factory<TocPresenter> {
  /**
   * Supplies the view shared by every presenter built here.
   */
  private final TocListModule module;

  /**
   * Resolved anew per get(). Whether this yields a fresh interactor depends on how the provider
   * was bound.
   */
  private final Provider<TocListInteractor> tocListInteractorProvider;

  private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public TocListModule_ProvidePresenterFactory(TocListModule module, Provider<TocListInteractor> tocListInteractorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.tocListInteractorProvider = tocListInteractorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static TocListModule_ProvidePresenterFactory create(TocListModule module, Provider<TocListInteractor> tocListInteractorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new TocListModule_ProvidePresenterFactory(module, tocListInteractorProvider, calnovoSdkInteractorProvider, coroutineDispatchersProvider);
  }

  public static TocPresenter providePresenter(TocListModule instance, TocListInteractor tocListInteractor, CalnovoSdkInteractor calnovoSdkInteractor, CoroutineDispatchers coroutineDispatchers) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(tocListInteractor, calnovoSdkInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TocPresenter get() {
    // The interactor is resolved first, the SDK interactor second and the dispatchers last. A
    // throw from any of them stops the build.
    return providePresenter(module, tocListInteractorProvider.get(), calnovoSdkInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
