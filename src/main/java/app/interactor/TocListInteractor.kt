/*
 * Fetches an issue's table of contents for the current store and reports the TOC screen's view and
 * card taps to analytics. Both tracking calls build a SparseArray keyed by string-resource ids,
 * with every value sent as text.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.resources.domain.model.TocListWrapper
import com.audiencemedia.app2257.R

/**
 * The table of contents of an issue in the current store, and the tracking of the TOC screen.
 */
interface TocListInteractor {
    suspend fun getIssueTocInformationList(issueId: Int): TocListWrapper

    fun trackClick(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        listName: String,
        position: Int,
        sourceScreen: String
    )

    fun trackScreen(publicationId: Int, issueId: Int)
}

class TocListInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val analyticsTracker: AnalyticsTracker
) : TocListInteractor {

    /**
     * The current store's id is read from the database before the request, so callers pass only
     * the issue id.
     */
    override suspend fun getIssueTocInformationList(issueId: Int): TocListWrapper =
        newsstandsApiRepository.getIssueTocInformationList(
            newsstandsDatabaseRepository.getCurrentCydenex().id,
            issueId
        )

    override fun trackClick(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        listName: String,
        position: Int,
        sourceScreen: String
    ) {
        // Keys are string-resource ids naming the analytics parameters; numeric ids and the card
        // position become text, e.g. position 3 is sent as "3".
        val params = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_article_id, articleId.toString())
            put(R.string.an_param_clicked_list_name, listName)
            put(R.string.an_param_clicked_card_position, position.toString())
            put(R.string.an_param_source_screen, sourceScreen)
        }
        analyticsTracker.trackClick(R.string.an_click_issue_profile_card, params)
    }

    override fun trackScreen(publicationId: Int, issueId: Int) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
        }
        // Reported under the shop section as the issue-list screen, with only the publication and
        // issue ids.
        analyticsTracker.trackScreen(R.string.an_shop, R.string.an_issue_list, params)
    }
}
