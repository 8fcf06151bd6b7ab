/*
 * Sets the presenter field of an ArticlePlayerActivity. create wraps a provider of view actions.
 * On each call, injectMembers asks that provider for a presenter and hands it to the static
 * injectPresenter, which writes the field directly.
 */
package com.calnovo.sdk.tts.presentation.view.activity;

import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticlePlayerActivity_MembersInjector implements MembersInjector<ArticlePlayerActivity> {
  private final Provider<ArticlePlayerContract.ViewActions> presenterProvider;

  public ArticlePlayerActivity_MembersInjector(Provider<ArticlePlayerContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArticlePlayerActivity> create(
      Provider<ArticlePlayerContract.ViewActions> presenterProvider) {
    return new ArticlePlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArticlePlayerActivity instance) {
    // A fresh get runs on every injection, so whether activities share a presenter is decided by
    // the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ArticlePlayerActivity instance,
      ArticlePlayerContract.ViewActions presenter) {
    instance.presenter = presenter;
  }
}
