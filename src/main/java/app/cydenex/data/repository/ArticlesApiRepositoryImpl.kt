package app.cydenex.data.repository

import app.cydenex.data.repository.model.response.Article
import app.remote.ArticlesApi
import app.remote.CatalogApi
import com.google.gson.Gson
import rx.Observable

/**
 * ArticlesApi over the newsstands catalog: the articles of a list are the story entries of that
 * compact list page. Callers pass the publisher id, the cydenex id, the list code and the page.
 */
class ArticlesApiRepositoryImpl(private val catalogApi: CatalogApi) : ArticlesApi {

    private val gson = Gson()

    override fun getArticlesContent(
        publisherId: Int,
        cydenexId: Int,
        listCode: String,
        page: Int
    ): Observable<List<Article>> =
        catalogApi.getCompactList(cydenexId, listCode, page, "")
            .map { result ->
                result.items.orEmpty()
                    .filter { it.type == TYPE_STORY && it.items != null }
                    .map { gson.fromJson(gson.toJsonTree(it.items), Article::class.java) }
            }

    private companion object {
        const val TYPE_STORY = "story"
    }
}
