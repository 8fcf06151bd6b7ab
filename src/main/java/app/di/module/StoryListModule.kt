/*
 * Builds the objects behind the story list screen: a feed interactor, an SDK interactor and a
 * presenter that ties them to the view passed in. Both constructor values are kept for the
 * module's life. The view goes into every presenter built here, and isLatestNews is passed to both
 * the interactor and the presenter, so both read the same flag. The presenter takes its
 * interactors as parameters from the graph, while helpers such as StoryInteractorImpl and the
 * shortcuts classes are created inline on each call.
 */
package app.di.module

import androidx.fragment.app.Fragment
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.interactor.CalnovoSdkInteractorImpl
import app.interactor.FeaturedArticlesInteractor
import app.interactor.NewsInteractorImpl
import app.interactor.StoryInteractorImpl
import app.issues.IssueManager
import app.remote.ArticlesApi
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import app.story.presenter.FeaturedArticlesPresenter
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.story.view.StoryContentView
import com.calnovo.baseapplication.common.presentation.story.view.StoryListView
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bindings of the explore list. isLatestNews picks the latest-news feed (one page) instead of
 * the paged featured articles.
 */
@Module
class StoryListModule(private val view: StoryContentView, val isLatestNews: Boolean) {

    /**
     * Creates a new NewsInteractorImpl on each call, wrapping a fresh StoryInteractorImpl around
     * catalogApi. catalogApi reaches the result only through that wrapper, while articlesApi is
     * passed straight in.
     */
    @Provides
    fun provideFeaturedArticlesInteractor(
        articlesApi: ArticlesApi,
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        analyticsTracker: AnalyticsTracker,
        configurationRepository: ConfigurationRepository
    ): FeaturedArticlesInteractor = NewsInteractorImpl(
        articlesApi,
        newsstandsDatabaseRepository,
        StoryInteractorImpl(catalogApi),
        analyticsTracker,
        configurationRepository,
        isLatestNews
    )

    /**
     * requireContext() throws IllegalStateException if the fragment has no context yet, so this
     * must be resolved only while the fragment is attached. The shortcuts repository gets the
     * application context rather than the fragment's own.
     */
    @Provides
    fun provideCalnovoSdkInteractor(fragment: Fragment, issueManager: IssueManager): CalnovoSdkInteractor =
        CalnovoSdkInteractorImpl(
            issueManager,
            ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(fragment.requireContext().applicationContext))
        )

    /**
     * Results are delivered on the main thread; requests run on the io scheduler.
     */
    @Provides
    fun provideStoryListPresenter(
        featuredArticlesInteractor: FeaturedArticlesInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        newsstandsConverter: NewsstandsConverter,
        coroutineDispatchers: CoroutineDispatchers
    ): StoryListView = FeaturedArticlesPresenter(
        view,
        featuredArticlesInteractor,
        calnovoSdkInteractor,
        isLatestNews,
        newsstandsConverter,
        coroutineDispatchers,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
