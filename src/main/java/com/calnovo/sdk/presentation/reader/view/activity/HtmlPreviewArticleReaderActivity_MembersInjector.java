/*
 * Fills the htmlPreviewArticleReaderPresenter field of an HtmlPreviewArticleReaderActivity with a
 * presenter of HtmlPreviewArticleContract.ViewActions. The constructor and create only store the
 * provider. injectMembers reads the provider once per call and passes the result to the static
 * setter, which assigns the field and nothing more. What the provider returns on repeated calls is
 * decided by how it was built, not here.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HtmlPreviewArticleReaderActivity_MembersInjector implements MembersInjector<HtmlPreviewArticleReaderActivity> {
  private final Provider<HtmlPreviewArticleContract.ViewActions> htmlPreviewArticleReaderPresenterProvider;

  public HtmlPreviewArticleReaderActivity_MembersInjector(Provider<HtmlPreviewArticleContract.ViewActions> htmlPreviewArticleReaderPresenterProvider) {
    this.htmlPreviewArticleReaderPresenterProvider = htmlPreviewArticleReaderPresenterProvider;
  }

  public static MembersInjector<HtmlPreviewArticleReaderActivity> create(
      Provider<HtmlPreviewArticleContract.ViewActions> htmlPreviewArticleReaderPresenterProvider) {
    return new HtmlPreviewArticleReaderActivity_MembersInjector(htmlPreviewArticleReaderPresenterProvider);
  }

  @Override
  public void injectMembers(HtmlPreviewArticleReaderActivity instance) {
    injectHtmlPreviewArticleReaderPresenter(instance, htmlPreviewArticleReaderPresenterProvider.get());
  }

  /**
   * Public and static, so a presenter can be set on an activity directly, bypassing the provider.
   */
  public static void injectHtmlPreviewArticleReaderPresenter(HtmlPreviewArticleReaderActivity instance,
      HtmlPreviewArticleContract.ViewActions htmlPreviewArticleReaderPresenter) {
    instance.htmlPreviewArticleReaderPresenter = htmlPreviewArticleReaderPresenter;
  }
}
