/*
 * Produces the HtmlPreviewArticleContract.ViewActions presenter by passing a
 * HtmlPreviewArticleReaderInteractor and an SdkNavigator to
 * HtmlPreviewArticleReaderModule.providePreviewArticleReaderPresenter. Unlike the featured-article
 * presenter factory, this one takes no view provider, so the module method receives only these two
 * values. get() resolves both providers and delegates to the static method, and nothing is kept
 * between calls.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory implements Factory<HtmlPreviewArticleContract.ViewActions> {
  private final HtmlPreviewArticleReaderModule module;

  private final Provider<HtmlPreviewArticleReaderInteractor> interactorProvider;

  private final Provider<SdkNavigator> navigatorProvider;

  public HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory(
      HtmlPreviewArticleReaderModule module,
      Provider<HtmlPreviewArticleReaderInteractor> interactorProvider,
      Provider<SdkNavigator> navigatorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static alternative to the constructor, taking the module and the two providers in the same
   * order.
   */
  public static HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory create(
      HtmlPreviewArticleReaderModule module,
      Provider<HtmlPreviewArticleReaderInteractor> interactorProvider,
      Provider<SdkNavigator> navigatorProvider) {
    return new HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory(module, interactorProvider, navigatorProvider);
  }

  public static HtmlPreviewArticleContract.ViewActions providePreviewArticleReaderPresenter(
      HtmlPreviewArticleReaderModule instance,
      HtmlPreviewArticleReaderInteractor interactor, SdkNavigator sdkNavigator) {
    // Forwards the interactor and then the navigator. A null result throws a NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(instance.providePreviewArticleReaderPresenter(interactor, sdkNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlPreviewArticleContract.ViewActions get() {
    // Each call fetches a value from both providers before reaching the module.
    return providePreviewArticleReaderPresenter(module, interactorProvider.get(), navigatorProvider.get());
  }
}
