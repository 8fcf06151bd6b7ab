/*
 * Loads article lists for an explore screen and records explore analytics. getArticlesContent
 * picks one of two sources based on the isLatestNews flag fixed at construction. The latest-news
 * source is one API call by publisher id. The other source reads the stored cydenex from the
 * database, then requests one page of articles for it and logs the page number. Story details are
 * passed on to the injected StoryInteractor, and the remaining methods only build parameter maps
 * for the analytics tracker.
 */
package app.interactor

import android.util.SparseArray
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.repository.database.NewsstandsDatabaseRepository
import app.cydenex.data.repository.model.response.Article
import app.remote.ArticlesApi
import com.audiencemedia.app2257.R
import rx.Observable

/**
 * Implements StoryInteractor itself, yet delegates getStoryDetails to another StoryInteractor
 * passed in.
 */
class NewsInteractorImpl(private val articlesRepository: ArticlesApi,
                         private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
                         private val storyInteractor: StoryInteractor,
                         private val calnovoAnalyticsRepository: AnalyticsTracker,
                         private val configurationRepository: ConfigurationRepository,
                         private val isLatestNews: Boolean) :
        FeaturedArticlesInteractor, StoryInteractor {

    /**
     * In latest-news mode, issueListIdentifier and page are ignored and only the publisher id is
     * sent. Otherwise articles are loaded for the stored cydenex.
     */
    override fun getArticlesContent(issueListIdentifier: String, page: Int): Observable<List<Article>> =
            if (isLatestNews) {
                articlesRepository.getArticlesContent(configurationRepository.getPublisherId())
            } else {
                // retry(3) resubscribes the whole chain up to three more times on error. Each
                // retry repeats the database read, the page request and the pagination tracking
                // inside it. The latest-news branch has no retry.
                newsstandsDatabaseRepository.cydenexRx
                        .flatMap({ getArticlesForIssueOnPage(it.id, issueListIdentifier, page) })
                        .retry(3)
            }

    private fun getArticlesForIssueOnPage(cydenexId: Int, listContentId: String, page: Int): Observable<List<Article>> {
        // Tracking happens as the request is built, so a page is logged even when its request
        // later fails.
        trackPagination(page)
        return articlesRepository.getArticlesContent(configurationRepository.getPublisherId(), cydenexId,
                listContentId, page)
    }

    private fun trackPagination(page: Int) {
        // Page 1 and any lower value are never tracked. Page 2 is tracked with the value "2".
        if (page <= 1) return

        val params = SparseArray<String>(1)
        params.put(R.string.an_param_pagination_number, "$page")
        calnovoAnalyticsRepository.trackAction(R.string.an_action_explore_pagination, params)
    }

    override fun getStoryDetails(cydenexId: Int, issueId: Int, storyId: Int): Observable<Any> {
        return storyInteractor.getStoryDetails(cydenexId, issueId, storyId)
    }

    override fun trackClickOnArticle(publicationId: String, issueId: String, articleId: String,
                                     clickedCardPosition: Int, listName: String, sourceScreen: String) {

        // All six values are sent as strings keyed by resource ids; the card position is converted
        // to text.
        val params = SparseArray<String>(3)
        params.put(R.string.an_param_publication_id, publicationId)
        params.put(R.string.an_param_issue_id, issueId)
        params.put(R.string.an_param_article_id, articleId)
        params.put(R.string.an_param_clicked_card_position, "$clickedCardPosition")
        params.put(R.string.an_param_source_screen, sourceScreen)
        params.put(R.string.an_param_clicked_list_name, listName)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_storefront_card, params)
    }

    override fun trackClickOnLatestNewsArticle(articleName: String) {
        val params = SparseArray<String>(1)
        params.put(R.string.an_param_latest_news_article_name, articleName)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_latest_news_article_card, params)
    }
    /**
     * The parameter key comes from the SDK's R class, while the action and screen ids come from
     * the app's R class.
     */
    override fun trackScreen(screenId: String) {
        val params = SparseArray<String>(1)
        params.put(com.calnovo.sdk.R.string.an_param_list_id, screenId)
        calnovoAnalyticsRepository.trackScreen(R.string.an_explore, R.string.an_explore_screen, params)
    }

    /**
     * Uses the same explore section as trackScreen but a separate screen id, with no parameters.
     */
    override fun trackLatestNewsScreen() {
        calnovoAnalyticsRepository.trackScreen(R.string.an_explore, R.string.an_screen_latest_news)
    }
}
