/*
 * Builds HtmlFeaturedArticleReaderPresenter for Dagger from four providers, one per constructor
 * parameter. get asks each provider for a value in constructor order (view, interactor, article
 * information, navigator) and returns a new presenter. create wraps the providers in a factory,
 * while newInstance builds a presenter from values the caller has already resolved.
 */
package com.calnovo.sdk.presentation.reader;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HtmlFeaturedArticleReaderPresenter_Factory implements Factory<HtmlFeaturedArticleReaderPresenter> {
  /**
   * Each of the four providers is kept for the factory's lifetime and queried again on every call
   * to get.
   */
  private final Provider<BaseHtmlReaderContract.View> viewProvider;

  private final Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider;

  private final Provider<FeaturedArticleInformation> featuredArticleInformationProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  public HtmlFeaturedArticleReaderPresenter_Factory(
      Provider<BaseHtmlReaderContract.View> viewProvider, 
      Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider, 
      Provider<FeaturedArticleInformation> featuredArticleInformationProvider, 
      Provider<SdkNavigator> sdkNavigatorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.featuredArticleInformationProvider = featuredArticleInformationProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
  }

  @Override
  public HtmlFeaturedArticleReaderPresenter get() {  
    // A new presenter is made on each call; nothing is cached here, so any reuse has to come from
    // scoping outside this class.
    return new HtmlFeaturedArticleReaderPresenter(viewProvider.get(), interactorProvider.get(), featuredArticleInformationProvider.get(), sdkNavigatorProvider.get());
  }

  public static HtmlFeaturedArticleReaderPresenter_Factory create(
      Provider<BaseHtmlReaderContract.View> viewProvider, 
      Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider, 
      Provider<FeaturedArticleInformation> featuredArticleInformationProvider, 
      Provider<SdkNavigator> sdkNavigatorProvider) {  
    return new HtmlFeaturedArticleReaderPresenter_Factory(viewProvider, interactorProvider, featuredArticleInformationProvider, sdkNavigatorProvider);
  }

  public static HtmlFeaturedArticleReaderPresenter newInstance(
      BaseHtmlReaderContract.View view, HtmlFeaturedArticleReaderInteractor interactor, FeaturedArticleInformation featuredArticleInformation, SdkNavigator sdkNavigator) {
    // Skips the providers entirely; the caller must supply all four dependencies itself.
    return new HtmlFeaturedArticleReaderPresenter(view, interactor, featuredArticleInformation, sdkNavigator);
  }
}
