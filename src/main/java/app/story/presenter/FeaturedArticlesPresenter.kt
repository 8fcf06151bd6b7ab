/*
 * Loads pages of articles from FeaturedArticlesInteractor through Rx, converts them with
 * NewsstandsConverter and renders StoryState values on the StoryContentView, while item clicks
 * open an article through CalnovoSdkInteractor in coroutine tasks. nextPageNum is the shared
 * paging cursor: getExploreContent requests it and advances it after a completed page with items,
 * and showResultsInView reads it to tell an empty first page from a later one. With isLatestNews
 * set, no page after the first is fetched and screen tracking uses its own event.
 */
package app.story.presenter

import app.coroutines.CoroutineDispatchers
import app.errors.isNetworkError
import app.interactor.FeaturedArticlesInteractor
import app.interactor.CalnovoSdkInteractor
import app.cydenex.data.repository.model.response.Article
import app.presenter.BasePresenter
import story.model.StoryView
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.story.view.StoryContentView
import com.calnovo.baseapplication.common.presentation.story.view.StoryListView
import com.calnovo.baseapplication.common.presentation.story.view.state.StoryState
import com.calnovo.baseapplication.common.presentation.story.view.state.StoryViewState
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class FeaturedArticlesPresenter(
    private val view: StoryContentView,
    private val featuredArticlesInteractor: FeaturedArticlesInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val isLatestNews: Boolean,
    private val newsstandsConverter: NewsstandsConverter,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val observeOnScheduler: Scheduler,
    private val subscribeOnScheduler: Scheduler
) : BasePresenter(), StoryListView {

    /**
     * Page the next getExploreContent call requests; starts at 1 and grows by one per completed
     * load that returned items.
     */
    override var nextPageNum: Int = 1
    var storyListIdentifier = "storefront_list_08"

    /**
     * Stories with a related issue open inside the SDK by issue id, others open as an external
     * article; the latest-news click event is tracked for both.
     */
    override fun clickOnStoryItem(storyView: StoryView) {
        featuredArticlesInteractor.trackClickOnLatestNewsArticle(storyView.title)
        storyView.relatedIssue?.let {
            openFeaturedArticle(it.issueId, storyView)
        } ?: openExternalUrl(storyView.title, storyView)
    }

    override fun getExploreContent() {
        // Latest news only loads its first page
        if (isLatestNews && nextPageNum > 1) return

        // Item count of the last emitted page, kept for onCompleted; stays 0 if nothing or null
        // was emitted.
        var size = 0
        showProgress()
        val observable = featuredArticlesInteractor.getArticlesContent(storyListIdentifier, nextPageNum)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
        // Example: page 1 emits 10 articles, so onCompleted moves nextPageNum to 2; if page 2 then
        // emits none, it stays 2 and the same page is requested next time. On error onCompleted is
        // not called, so the page does not advance.
        addSubscription(
            observable.subscribeBy(
                onNext = {
                    if (it != null) size = it.size
                    showResultsInView(it)
                    hideProgress()
                },
                onError = {
                    showError(it)
                    hideProgress()
                },
                onCompleted = {
                    // Move to the next page only when the last one returned items
                    if (size > 0)
                        nextPageNum++
                }
            )
        )
    }

    override fun onLoadingCancelled() {
        cancelTasks()
    }

    /**
     * Only stories with a related issue are tracked; the ids are sent as strings with the caller's
     * position and names.
     */
    override fun trackClickOnArticle(storyView: StoryView, position: Int, listName: String, sourceScreen: String) {
        storyView.relatedIssue?.apply {
            featuredArticlesInteractor.trackClickOnArticle(
                publicationId = publicationId.toString(),
                contentId = issueId.toString(),
                articleId = storyView.id.toString(),
                position = position,
                listName = listName,
                sourceScreen = sourceScreen
            )
        }
    }

    override fun trackScreen() {
        // Other lists report the fixed list name, not storyListIdentifier.
        if (isLatestNews) {
            featuredArticlesInteractor.trackLatestNewsScreen()
        } else {
            featuredArticlesInteractor.trackScreen("storefront_list_08")
        }
    }

    /**
     * Renders Loading(true), runs the SDK call on the given dispatchers and renders Progress(true)
     * on success and on failure; a failure also gets a per-story error.
     */
    private fun openFeaturedArticle(issueId: Int, storyView: StoryView) {
        view.render(StoryState.Loading(true))
        runTask(
            block = {
                calnovoSdkInteractor.openFeaturedArticle(issueId, storyView.id)
            },
            onSuccess = { view.render(StoryState.Progress(true)) },
            onError = { error ->
                view.render(StoryState.Progress(true))
                onStoryRequestError(storyView, error)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Same flow as openFeaturedArticle, but passes the story's title, URL and author instead of an
     * issue id.
     */
    private fun openExternalUrl(title: String, storyView: StoryView) {
        view.render(StoryState.Loading(true))
        runTask(
            block = {
                calnovoSdkInteractor.openExternalArticle(title, storyView.storyUrl, storyView.author)
            },
            onSuccess = { view.render(StoryState.Progress(true)) },
            onError = { error ->
                view.render(StoryState.Progress(true))
                onStoryRequestError(storyView, error)
            },
            dispatchers = coroutineDispatchers
        )
    }

    private fun showResultsInView(list: List<Article>) {
        val stories = newsstandsConverter.transformFeaturedArticlesList(list)
        // An empty result renders NoStories only on the first page; an empty later page still
        // renders Stories.
        if (stories.isEmpty() && nextPageNum == 1) view.render(StoryState.NoStories)
        else view.render(StoryState.Stories(stories))
    }

    private fun showError(error: Throwable) {
        // Network errors map to StoryViewState.Empty and anything else to Idle, passed with the
        // view's own isContentLoaded result.
        when {
            error.isNetworkError() -> view.render(StoryState.Error(StoryViewState.Empty, view.isContentLoaded()))
            else -> view.render(StoryState.Error(StoryViewState.Idle, view.isContentLoaded()))
        }
    }

    private fun onStoryRequestError(storyView: StoryView, error: Throwable) {
        // Same network or other split as showError, but tied to the story whose opening failed.
        when {
            error.isNetworkError() -> view.render(StoryState.StoryError(storyView, StoryViewState.Empty))
            else -> view.render(StoryState.StoryError(storyView, StoryViewState.Idle))
        }
    }

    /**
     * List loading uses the false variants of Loading and Progress; opening an article uses the
     * true ones.
     */
    private fun showProgress() {
        view.render(StoryState.Loading(false))
    }

    private fun hideProgress() {
        view.render(StoryState.Progress(false))
    }
}
