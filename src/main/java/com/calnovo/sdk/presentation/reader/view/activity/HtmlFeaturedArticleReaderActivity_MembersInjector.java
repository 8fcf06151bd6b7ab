/*
 * Fills the htmlFeaturedArticleReaderPresenter field of an HtmlFeaturedArticleReaderActivity. The
 * constructor and create only store the provider. injectMembers reads it once per call and passes
 * the result to the static setter, which assigns the field and does nothing else. The field is
 * typed with the shared BaseHtmlReaderContract.ViewActions rather than a contract of the featured
 * reader's own, so any presenter of that shared contract fits it.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HtmlFeaturedArticleReaderActivity_MembersInjector implements MembersInjector<HtmlFeaturedArticleReaderActivity> {
  private final Provider<BaseHtmlReaderContract.ViewActions> htmlFeaturedArticleReaderPresenterProvider;

  public HtmlFeaturedArticleReaderActivity_MembersInjector(Provider<BaseHtmlReaderContract.ViewActions> htmlFeaturedArticleReaderPresenterProvider) {
    this.htmlFeaturedArticleReaderPresenterProvider = htmlFeaturedArticleReaderPresenterProvider;
  }

  public static MembersInjector<HtmlFeaturedArticleReaderActivity> create(
      Provider<BaseHtmlReaderContract.ViewActions> htmlFeaturedArticleReaderPresenterProvider) {
    return new HtmlFeaturedArticleReaderActivity_MembersInjector(htmlFeaturedArticleReaderPresenterProvider);
  }

  @Override
  public void injectMembers(HtmlFeaturedArticleReaderActivity instance) {
    injectHtmlFeaturedArticleReaderPresenter(instance, htmlFeaturedArticleReaderPresenterProvider.get());
  }

  /**
   * Being public and static, this setter can also be called directly to give an activity a
   * presenter without going through a provider.
   */
  public static void injectHtmlFeaturedArticleReaderPresenter(HtmlFeaturedArticleReaderActivity instance,
      BaseHtmlReaderContract.ViewActions htmlFeaturedArticleReaderPresenter) {
    instance.htmlFeaturedArticleReaderPresenter = htmlFeaturedArticleReaderPresenter;
  }
}
