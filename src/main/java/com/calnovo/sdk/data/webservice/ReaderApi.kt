package com.calnovo.sdk.data.webservice

import app.cydenex.data.repository.model.response.TocItemDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.sdk.data.webservice.model.BookmarksDto
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.PageDto
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The content backend calls of the reader: an issue, its table of contents, its pages (each a PDF
 * file) and a story with its body. The pages and stories of an issue the user may not read are
 * refused with HTTP 403. The user's bookmarks are brought in step with the backend's.
 */
interface ReaderApi {

    @GET("cydenexes/{cydenexId}/issues/{issueId}")
    suspend fun getIssueDetail(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int
    ): ZenithResponseDto<IssueDetailsDto>

    @GET("cydenexes/{cydenexId}/issues/{issueId}/toc")
    suspend fun getIssueToc(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int
    ): ZenithResponseDto<List<TocItemDto>>

    @GET("cydenexes/{cydenexId}/stories/{storyId}")
    suspend fun getStoryDetail(
        @Path("cydenexId") cydenexId: Int,
        @Path("storyId") storyId: Int
    ): ZenithResponseDto<StoryDetailsDto>

    @GET("cydenexes/{cydenexId}/issues/{issueId}/pages")
    suspend fun getIssuePages(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int
    ): ZenithResponseDto<List<PageDto>>

    @PUT("users/{userId}/bookmarks")
    suspend fun syncBookmarks(
        @Path("userId") userId: Long,
        @Body bookmarks: BookmarksDto
    ): ZenithResponseDto<BookmarksDto>

    @GET
    suspend fun getFile(@Url url: String): ResponseBody
}
