/*
 * Supplies the StoryPlainContentsInteractor, which ArticlePlayerPresenter uses to get a story's
 * plain text. It passes four dependencies to TtsModule.provideStoryPlainContentsInteractor: the
 * HTML cleaner, the reader search repository, the story view interactor and the plain contents
 * manager. They are held behind providers and fetched in that order on every get(). The module's
 * result must be non-null, or the call throws a NullPointerException.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;
import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideStoryPlainContentsInteractorFactory implements Factory<StoryPlainContentsInteractor> {
  private final TtsModule module;

  private final Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  private final Provider<ReaderSearchRepository> readerSearchRepositoryProvider;

  private final Provider<StoryViewInteractor> storyViewInteractorProvider;

  private final Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider;

  /**
   * Construction only records the module and the providers; nothing is resolved yet.
   */
  public TtsModule_ProvideStoryPlainContentsInteractorFactory(TtsModule module, Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider, Provider<ReaderSearchRepository> readerSearchRepositoryProvider, Provider<StoryViewInteractor> storyViewInteractorProvider, Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider) {
    this.module = module;
    this.htmlCleanerInteractorProvider = htmlCleanerInteractorProvider;
    this.readerSearchRepositoryProvider = readerSearchRepositoryProvider;
    this.storyViewInteractorProvider = storyViewInteractorProvider;
    this.storyPlainContentsManagerProvider = storyPlainContentsManagerProvider;
  }

  public static TtsModule_ProvideStoryPlainContentsInteractorFactory create(TtsModule module, Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider, Provider<ReaderSearchRepository> readerSearchRepositoryProvider, Provider<StoryViewInteractor> storyViewInteractorProvider, Provider<StoryPlainContentsManager> storyPlainContentsManagerProvider) {
    return new TtsModule_ProvideStoryPlainContentsInteractorFactory(module, htmlCleanerInteractorProvider, readerSearchRepositoryProvider, storyViewInteractorProvider, storyPlainContentsManagerProvider);
  }

  /**
   * The arguments go to the module unchanged and in the same order; a null return fails here, at
   * injection, rather than later inside the presenter.
   */
  public static StoryPlainContentsInteractor provideStoryPlainContentsInteractor(TtsModule instance, HtmlCleanerInteractor htmlCleanerInteractor, ReaderSearchRepository readerSearchRepository, StoryViewInteractor storyViewInteractor, StoryPlainContentsManager storyPlainContentsManager) {
    return Preconditions.checkNotNull(instance.provideStoryPlainContentsInteractor(htmlCleanerInteractor, readerSearchRepository, storyViewInteractor, storyPlainContentsManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryPlainContentsInteractor get() {
    // Resolving happens at each call, not at construction, so a provider that creates objects does
    // so once per get().
    return provideStoryPlainContentsInteractor(module, htmlCleanerInteractorProvider.get(), readerSearchRepositoryProvider.get(), storyViewInteractorProvider.get(), storyPlainContentsManagerProvider.get());
  }
}
