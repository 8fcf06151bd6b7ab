package com.calnovo.sdk.data.webservice

import app.cydenex.data.repository.model.response.TocItemDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The content backend calls of the reader: an issue, its table of contents and a story with its
 * body. A story of an issue the user may not read is refused with HTTP 403.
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

    /**
     * One page of the issue as a PDF file; pages count from 1.
     */
    @GET("cydenexes/{cydenexId}/issues/{issueId}/pages/{page}")
    suspend fun getIssuePage(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int,
        @Path("page") page: Int
    ): ResponseBody

    @GET("cydenexes/{cydenexId}/stories/{storyId}")
    suspend fun getStoryDetail(
        @Path("cydenexId") cydenexId: Int,
        @Path("storyId") storyId: Int
    ): ZenithResponseDto<StoryDetailsDto>
}
