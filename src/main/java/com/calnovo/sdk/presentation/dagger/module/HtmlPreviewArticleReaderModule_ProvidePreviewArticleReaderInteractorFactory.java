/*
 * Builds the HtmlPreviewArticleReaderInteractor from a UserRepository and an AnalyticsTracker by
 * forwarding both to HtmlPreviewArticleReaderModule.providePreviewArticleReaderInteractor. get()
 * fetches the two dependencies and delegates to the static method, which also accepts values the
 * caller already holds. Every call enters the module again; no instance is cached.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.core.tracking.AnalyticsTracker;

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory implements Factory<HtmlPreviewArticleReaderInteractor> {
  private final HtmlPreviewArticleReaderModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the AnalyticsTracker, which the static method receives as articleTracker and passes
   * to the module as its second argument.
   */
  private final Provider<AnalyticsTracker> analyticsRepositoryProvider;

  public HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory(
      HtmlPreviewArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsTracker> analyticsRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory create(
      HtmlPreviewArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsTracker> analyticsRepositoryProvider) {
    return new HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory(module, userRepositoryProvider, analyticsRepositoryProvider);
  }

  public static HtmlPreviewArticleReaderInteractor providePreviewArticleReaderInteractor(
      HtmlPreviewArticleReaderModule instance, UserRepository userRepository,
      AnalyticsTracker articleTracker) {
    // A null interactor from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePreviewArticleReaderInteractor(userRepository, articleTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlPreviewArticleReaderInteractor get() {
    // The user repository is fetched before the tracker, matching the module method's parameter
    // order.
    return providePreviewArticleReaderInteractor(module, userRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }
}
