/*
 * Pages through a publisher's latest news as an Rx Observable, built on a NewsApi proxy and passed
 * through validate.
 */
package app.cydenex.data.repository

import app.cydenex.base.common.domain.repository.validation.validate
import app.cydenex.data.repository.model.response.Article
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.ArticlesApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.NewsApi
import rx.Observable

/**
 * ArticlesApi over the publisher's latest-news feed: callers pass the publisher id (and, for
 * later pages, the page).
 */
class NewsApiRepositoryImpl(retrofitAdapter: RetrofitAdapter) : ArticlesApi {

    private val newsApi: NewsApi = retrofitAdapter.create(NewsApi::class.java)

    /**
     * cydenexId and listCode are never sent. A page of 0 or below becomes 1, so pages 0 and 1
     * fetch the same items, PAGE_SIZE (20) per page.
     */
    override fun getArticlesContent(
        publisherId: Int,
        cydenexId: Int,
        listCode: String,
        page: Int
    ): Observable<List<Article>> =
        newsApi.getLatestNews(publisherId, if (page > 0) page else 1, PAGE_SIZE).validate()

    private companion object {
        const val PAGE_SIZE = 20
    }
}
