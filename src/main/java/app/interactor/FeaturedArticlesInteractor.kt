package app.interactor

import app.cydenex.data.repository.model.response.Article
import rx.Observable

/**
 * The explore (featured articles) list and latest news: pages of articles and their tracking.
 */
interface FeaturedArticlesInteractor {
    fun getArticlesContent(issueListIdentifier: String, page: Int): Observable<List<Article>>

    fun trackClickOnArticle(
        publicationId: String,
        contentId: String,
        articleId: String,
        position: Int,
        listName: String,
        sourceScreen: String
    )

    fun trackClickOnLatestNewsArticle(articleName: String)

    fun trackScreen(screenId: String)

    fun trackLatestNewsScreen()
}
