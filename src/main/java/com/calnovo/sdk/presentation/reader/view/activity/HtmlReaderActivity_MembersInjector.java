/*
 * Sets the htmlReaderPresenter field of an HtmlReaderActivity. The constructor and create only
 * keep the provider. Each injectMembers call gets one presenter from it and passes it to the
 * static setter, which only assigns the field. HtmlReaderActivity reaches this through its
 * component's inject call in setupComponent.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HtmlReaderActivity_MembersInjector implements MembersInjector<HtmlReaderActivity> {
  private final Provider<HtmlReaderContract.ViewActions> htmlReaderPresenterProvider;

  public HtmlReaderActivity_MembersInjector(Provider<HtmlReaderContract.ViewActions> htmlReaderPresenterProvider) {
    this.htmlReaderPresenterProvider = htmlReaderPresenterProvider;
  }

  public static MembersInjector<HtmlReaderActivity> create(
      Provider<HtmlReaderContract.ViewActions> htmlReaderPresenterProvider) {
    return new HtmlReaderActivity_MembersInjector(htmlReaderPresenterProvider);
  }

  @Override
  public void injectMembers(HtmlReaderActivity instance) {
    // The field is lateinit on the activity, so it stays unset until this runs.
    injectHtmlReaderPresenter(instance, htmlReaderPresenterProvider.get());
  }

  public static void injectHtmlReaderPresenter(HtmlReaderActivity instance,
      HtmlReaderContract.ViewActions htmlReaderPresenter) {
    instance.htmlReaderPresenter = htmlReaderPresenter;
  }
}
