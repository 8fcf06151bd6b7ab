/*
 * Declares one call that fetches a page of articles for a publisher, cydenex and list code as an
 * Rx Observable.
 */
package app.remote

import app.cydenex.data.repository.model.response.Article
import rx.Observable

interface ArticlesApi {

    fun getArticlesContent(
        publisherId: Int = 0,
        cydenexId: Int = 0,
        listCode: String = "",
        page: Int = 0
    ): Observable<List<Article>>
}
