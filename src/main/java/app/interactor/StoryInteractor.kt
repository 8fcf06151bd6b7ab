package app.interactor

import app.remote.CatalogApi
import rx.Observable

/**
 * The details of one story of an issue, from the catalog of the given store.
 */
interface StoryInteractor {
    fun getStoryDetails(cydenexId: Int, issueId: Int, storyId: Int): Observable<Any>
}

class StoryInteractorImpl(private val catalogApi: CatalogApi) : StoryInteractor {
    override fun getStoryDetails(cydenexId: Int, issueId: Int, storyId: Int): Observable<Any> =
        catalogApi.getStoryDetail(issueId, storyId, cydenexId)
}
