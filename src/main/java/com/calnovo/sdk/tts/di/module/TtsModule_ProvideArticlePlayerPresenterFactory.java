/*
 * Supplies the article player's presenter, an ArticlePlayerContract.ViewActions, for injection.
 * The factory holds the TtsModule and one Provider per dependency. Each get() asks every provider
 * for its value and passes all four to TtsModule.provideArticlePlayerPresenter through the static
 * helper. That helper turns a null result into a NullPointerException carrying the message shown.
 * The class caches nothing, so whether a new presenter is made on each call is decided by the
 * providers and the module method.
 */
package com.calnovo.sdk.tts.di.module;

import app.coroutines.CoroutineDispatchers;
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor;
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager;
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideArticlePlayerPresenterFactory implements Factory<ArticlePlayerContract.ViewActions> {
  private final TtsModule module;

  private final Provider<TTSInteractor> ttsInteractorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<ArticlePlayerResourceManager> articlePlayerResourceManagerProvider;

  private final Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider;

  /**
   * Only stores the module and the providers; no dependency is requested until get().
   */
  public TtsModule_ProvideArticlePlayerPresenterFactory(TtsModule module, Provider<TTSInteractor> ttsInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<ArticlePlayerResourceManager> articlePlayerResourceManagerProvider, Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider) {
    this.module = module;
    this.ttsInteractorProvider = ttsInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.articlePlayerResourceManagerProvider = articlePlayerResourceManagerProvider;
    this.storyPlainContentsInteractorProvider = storyPlainContentsInteractorProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same arguments.
   */
  public static TtsModule_ProvideArticlePlayerPresenterFactory create(TtsModule module, Provider<TTSInteractor> ttsInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<ArticlePlayerResourceManager> articlePlayerResourceManagerProvider, Provider<StoryPlainContentsInteractor> storyPlainContentsInteractorProvider) {
    return new TtsModule_ProvideArticlePlayerPresenterFactory(module, ttsInteractorProvider, coroutineDispatchersProvider, articlePlayerResourceManagerProvider, storyPlainContentsInteractorProvider);
  }

  /**
   * Static, so a caller that already holds the four dependencies can get a presenter without a
   * factory instance; the arguments reach the module unchanged and in the same order.
   */
  public static ArticlePlayerContract.ViewActions provideArticlePlayerPresenter(TtsModule instance, TTSInteractor ttsInteractor, CoroutineDispatchers coroutineDispatchers, ArticlePlayerResourceManager articlePlayerResourceManager, StoryPlainContentsInteractor storyPlainContentsInteractor) {
    return Preconditions.checkNotNull(instance.provideArticlePlayerPresenter(ttsInteractor, coroutineDispatchers, articlePlayerResourceManager, storyPlainContentsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticlePlayerContract.ViewActions get() {
    // Each provider is asked once per call, in parameter order, so any object a provider builds is
    // built at this point.
    return provideArticlePlayerPresenter(module, ttsInteractorProvider.get(), coroutineDispatchersProvider.get(), articlePlayerResourceManagerProvider.get(), storyPlainContentsInteractorProvider.get());
  }
}
