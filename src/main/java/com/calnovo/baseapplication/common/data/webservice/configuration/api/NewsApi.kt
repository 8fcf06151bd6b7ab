/*
 * Declares the one news feed call, paged by page and limit.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.response.Article
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit service of the publisher's latest-news feed.
 */
interface NewsApi {

    /**
     * Returns an RxJava 1 Observable rather than suspending, so the Retrofit instance needs an
     * RxJava call adapter to create it.
     */
    @GET("publishers/{publisherId}/news")
    fun getLatestNews(
        @Path("publisherId") publisherId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ZenithResponseDto<List<Article>>>
}
