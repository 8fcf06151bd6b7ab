/*
 * Supplies the ArticlePlayerResourceManager from TtsModule.provideArticlePlayerResourceManager.
 * That method takes no dependencies, so the factory keeps only the module. A null result is
 * rejected with a NullPointerException.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TtsModule_ProvideArticlePlayerResourceManagerFactory implements Factory<ArticlePlayerResourceManager> {
  private final TtsModule module;

  public TtsModule_ProvideArticlePlayerResourceManagerFactory(TtsModule module) {
    this.module = module;
  }

  public static TtsModule_ProvideArticlePlayerResourceManagerFactory create(TtsModule module) {
    return new TtsModule_ProvideArticlePlayerResourceManagerFactory(module);
  }

  public static ArticlePlayerResourceManager provideArticlePlayerResourceManager(TtsModule instance) {
    return Preconditions.checkNotNull(instance.provideArticlePlayerResourceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticlePlayerResourceManager get() {
    // Nothing is cached here: each call goes back to the module.
    return provideArticlePlayerResourceManager(module);
  }
}
