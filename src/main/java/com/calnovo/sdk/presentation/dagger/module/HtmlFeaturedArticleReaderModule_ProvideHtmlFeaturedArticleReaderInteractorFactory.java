/*
 * Provides the HtmlFeaturedArticleReaderInteractor by fetching a UserRepository and passing it to
 * HtmlFeaturedArticleReaderModule.provideHtmlFeaturedArticleReaderInteractor. get() and the static
 * method follow the same route, and the static form accepts a repository the caller already holds.
 * No interactor is cached here.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory implements Factory<HtmlFeaturedArticleReaderInteractor> {
  private final HtmlFeaturedArticleReaderModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory(
      HtmlFeaturedArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory create(
      HtmlFeaturedArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory(module, userRepositoryProvider);
  }

  public static HtmlFeaturedArticleReaderInteractor provideHtmlFeaturedArticleReaderInteractor(
      HtmlFeaturedArticleReaderModule instance, UserRepository userRepository) {
    // A null from the module is turned into a NullPointerException with this message, which keeps
    // the binding non-null.
    return Preconditions.checkNotNull(instance.provideHtmlFeaturedArticleReaderInteractor(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlFeaturedArticleReaderInteractor get() {
    // The repository is fetched on each call, so every get() runs the module method again.
    return provideHtmlFeaturedArticleReaderInteractor(module, userRepositoryProvider.get());
  }
}
