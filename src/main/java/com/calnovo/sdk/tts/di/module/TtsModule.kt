/*
 * Dagger module that builds the per-activity object graph for the article audio player. It keeps
 * the view and context passed to its constructor. The view goes only into the presenter, and the
 * context goes only into ArticlePlayerResourceManager. The presenter sits at the top of two
 * chains: TTSInteractor, which is built from TTSInteractorResourceManager, and
 * StoryPlainContentsInteractor, which is built from the search repository, StoryViewInteractor and
 * StoryPlainContentsManager. Repositories, CoroutineDispatchers, HtmlCleanerInteractor and
 * Application must come from other bindings in the same component.
 */
package com.calnovo.sdk.tts.di.module

import android.app.Application
import android.content.Context
import app.coroutines.CoroutineDispatchers
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractorImpl
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.interactor.StoryViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepositoryImpl
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorImpl
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerPresenter
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract
import dagger.Module
import dagger.Provides

@Module
class TtsModule(private val view: ArticlePlayerContract.View, private val context: Context) {

    @PerActivity
    @Provides
    fun provideArticlePlayerPresenter(
        ttsInteractor: TTSInteractor,
        coroutineDispatchers: CoroutineDispatchers,
        articlePlayerResourceManager: ArticlePlayerResourceManager,
        storyPlainContentsInteractor: StoryPlainContentsInteractor
    )
            : ArticlePlayerContract.ViewActions =
        ArticlePlayerPresenter(
            view,
            ttsInteractor,
            coroutineDispatchers,
            articlePlayerResourceManager,
            storyPlainContentsInteractor
        )

    @PerActivity
    @Provides
    fun provideArticlePlayerResourceManager(): ArticlePlayerResourceManager =
        ArticlePlayerResourceManager(context)

    @PerActivity
    @Provides
    @JvmName("provideSearchRepository\$reader_release")
    internal fun provideSearchRepository(
        htmlCleaner: HtmlCleanerInteractor,
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository
    )
            : ReaderSearchRepository =
        ReaderSearchRepositoryImpl(
            htmlCleaner,
            databaseRepository,
            fileSystemRepository
        )

    @PerActivity
    @Provides
    fun provideStoryPlainContentsInteractor(
        htmlCleanerInteractor: HtmlCleanerInteractor,
        readerSearchRepository: ReaderSearchRepository,
        storyViewInteractor: StoryViewInteractor,
        storyPlainContentsManager: StoryPlainContentsManager
    )
            : StoryPlainContentsInteractor =
        StoryPlainContentsInteractorImpl(
            htmlCleanerInteractor,
            readerSearchRepository,
            storyViewInteractor,
            storyPlainContentsManager
        )

    @PerActivity
    @Provides
    fun provideStoryPlainContentsManager(): StoryPlainContentsManager =
        StoryPlainContentsManager()

    @PerActivity
    @Provides
    fun provideStoryViewInteractor(
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        fileSystemRepository: FileSystemRepository
    ): StoryViewInteractor =
        StoryViewInteractorImpl(
            databaseRepository,
            userRepository,
            fileSystemRepository
        )

    /**
     * The interactor is built from the resource manager alone; the engine and language lookup
     * reach it only through that object.
     */
    @PerActivity
    @Provides
    fun provideTTSInteractor(resourceManager: TTSInteractorResourceManager): TTSInteractor =
        TTSInteractorImpl(resourceManager)

    /**
     * Passes app.applicationContext rather than the module's context, so the TTS resources do not
     * hold the activity-scoped context.
     */
    @PerActivity
    @Provides
    fun provideTTSInteractorResourceManager(
        app: Application,
        languageIdentifier: FirebaseNaturalLanguage? = null
    ): TTSInteractorResourceManager = TTSInteractorResourceManager(app.applicationContext, languageIdentifier)
}
