/*
 * Builds the featured-article HTML reader presenter, typed as BaseHtmlReaderContract.ViewActions,
 * from a BaseHtmlReaderContract.View, a HtmlFeaturedArticleReaderInteractor and an SdkNavigator.
 * All three are handed to
 * HtmlFeaturedArticleReaderModule.provideHtmlFeaturedArticleReaderPresenter. get() resolves each
 * provider and delegates to the static method, which can also take the values directly. Each call
 * reaches the module again, and any reuse of the presenter depends on scoping outside this class.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory implements Factory<BaseHtmlReaderContract.ViewActions> {
  private final HtmlFeaturedArticleReaderModule module;

  /**
   * Source of the view the presenter is attached to; the view is passed to the module as its first
   * argument.
   */
  private final Provider<BaseHtmlReaderContract.View> contractProvider;

  private final Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  public HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory(
      HtmlFeaturedArticleReaderModule module,
      Provider<BaseHtmlReaderContract.View> contractProvider,
      Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
  }

  public static HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory create(
      HtmlFeaturedArticleReaderModule module,
      Provider<BaseHtmlReaderContract.View> contractProvider,
      Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider) {
    return new HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory(module, contractProvider, interactorProvider, sdkNavigatorProvider);
  }

  /**
   * Arguments go to the module in this exact order: view, interactor, navigator. A null return
   * raises a NullPointerException with the message below.
   */
  public static BaseHtmlReaderContract.ViewActions provideHtmlFeaturedArticleReaderPresenter(
      HtmlFeaturedArticleReaderModule instance, BaseHtmlReaderContract.View contract,
      HtmlFeaturedArticleReaderInteractor interactor, SdkNavigator sdkNavigator) {
    return Preconditions.checkNotNull(instance.provideHtmlFeaturedArticleReaderPresenter(contract, interactor, sdkNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseHtmlReaderContract.ViewActions get() {
    // Providers are queried view first, then interactor, then navigator, on every call.
    return provideHtmlFeaturedArticleReaderPresenter(module, contractProvider.get(), interactorProvider.get(), sdkNavigatorProvider.get());
  }
}
