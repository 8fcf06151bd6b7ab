package app.remote

import app.cydenex.data.repository.model.response.Article
import rx.Observable

interface ArticlesApi {

    /**
     * Defaults declared in an interface apply to every implementation, and overriding functions
     * may not declare their own.
     */
    fun getArticlesContent(
        sortOrder: Int = 0,
        pageNumber: Int = 0,
        fields: String = "",
        pageSize: Int = 0
    ): Observable<List<Article>>
}
