/*
 * Builds the PDF reader's ViewActions presenter from PdfReaderModule and nine dependencies, each
 * kept as a Provider until get() runs. get() resolves, in order, the view, the interactor, the
 * bookmark and customization interactors, the navigator, the engine, the user repository, the
 * analytics tracker and the dispatchers. It passes them through the static
 * providePdfReaderPresenter to the module, which must not return null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidePdfReaderPresenterFactory implements Factory<PdfReaderContract.ViewActions> {
  private final PdfReaderModule module;

  /**
   * Supplies the PdfReaderContract.View, which is passed first to the module's presenter method.
   */
  private final Provider<PdfReaderContract.View> viewProvider;

  private final Provider<PdfReaderInteractor> interactorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  /**
   * Supplies the reader customization interactor, a dependency the HTML reader presenter does not
   * take. PdfReaderModule also has a providesReaderCustomizationInteractor method that can build
   * one.
   */
  private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;

  private final Provider<SdkNavigator> navigatorProvider;

  private final Provider<CalnovoProEngine> engineProvider;

  /**
   * Despite its generic name, this supplies the UserRepository, which the module receives as
   * repository.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public PdfReaderModule_ProvidePdfReaderPresenterFactory(PdfReaderModule module,
      Provider<PdfReaderContract.View> viewProvider, Provider<PdfReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
      Provider<SdkNavigator> navigatorProvider, Provider<CalnovoProEngine> engineProvider,
      Provider<UserRepository> repositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.engineProvider = engineProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static PdfReaderModule_ProvidePdfReaderPresenterFactory create(PdfReaderModule module,
      Provider<PdfReaderContract.View> viewProvider, Provider<PdfReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
      Provider<SdkNavigator> navigatorProvider, Provider<CalnovoProEngine> engineProvider,
      Provider<UserRepository> repositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new PdfReaderModule_ProvidePdfReaderPresenterFactory(module, viewProvider, interactorProvider,
        bookmarkInteractorProvider, readerCustomizationInteractorProvider, navigatorProvider, engineProvider,
        repositoryProvider, analyticsTrackerProvider, dispatchersProvider);
  }

  /**
   * Forwards its arguments unchanged to the module and throws NullPointerException with the
   * message below if the module returns null.
   */
  public static PdfReaderContract.ViewActions providePdfReaderPresenter(PdfReaderModule instance,
      PdfReaderContract.View view, PdfReaderInteractor interactor, BookmarkInteractor bookmarkInteractor,
      ReaderCustomizationInteractor readerCustomizationInteractor, SdkNavigator navigator,
      CalnovoProEngine engine, UserRepository repository, AnalyticsTracker analyticsTracker,
      CoroutineDispatchers dispatchers) {
    return Preconditions.checkNotNull(
        instance.providePdfReaderPresenter(view, interactor, bookmarkInteractor, readerCustomizationInteractor,
            navigator, engine, repository, analyticsTracker, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PdfReaderContract.ViewActions get() {
    // The providers are called left to right on every call, and no presenter is cached here. Each
    // get() therefore asks the module again for a presenter.
    return providePdfReaderPresenter(module, viewProvider.get(), interactorProvider.get(),
        bookmarkInteractorProvider.get(), readerCustomizationInteractorProvider.get(), navigatorProvider.get(),
        engineProvider.get(), repositoryProvider.get(), analyticsTrackerProvider.get(), dispatchersProvider.get());
  }
}
