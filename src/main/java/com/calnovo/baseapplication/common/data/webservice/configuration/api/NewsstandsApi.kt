/*
 * Declares the catalog calls: stores, categories, issues, publications, library, prices, search
 * and sign-up. Retrofit fills each path and query from the parameters and parses the envelope.
 * Most methods suspend; the paged issue lists, the compact list and the story detail return RxJava
 * 1 Observables and need an RxJava call adapter on the Retrofit instance. Non-null parameters are
 * always sent, and Retrofit leaves a nullable query parameter out of the URL when it is null.
 * NewsstandsApiConverter maps the category, store and TOC answers to domain models.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.request.SignUpRequest
import app.cydenex.data.repository.model.response.ApiResult
import app.cydenex.data.repository.model.response.ArchiveEntry
import app.cydenex.data.repository.model.response.CategoryDto
import app.cydenex.data.repository.model.response.CountryRestriction
import app.cydenex.data.repository.model.response.CydenexInfoDto
import app.cydenex.data.repository.model.response.DirectoryIssueList
import app.cydenex.data.repository.model.response.IssueData
import app.cydenex.data.repository.model.response.IssueDetailRequest
import app.cydenex.data.repository.model.response.LibraryIssue
import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.ProductPrice
import app.cydenex.data.repository.model.response.ProjectConfiguration
import app.cydenex.data.repository.model.response.PublicationIssue
import app.cydenex.data.repository.model.response.PublicationSearchResult
import app.cydenex.data.repository.model.response.RegisteredEmailResult
import app.cydenex.data.repository.model.response.SignUpResponse
import app.cydenex.data.repository.model.response.Storefront
import app.cydenex.data.repository.model.response.StorySearchResult
import app.cydenex.data.repository.model.response.TocItemDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit service of the newsstands (catalog) backend. Every answer is a ZenithResponseDto
 * envelope: {"status": true, "data": ...} or {"status": false, "error": {"message", "internal_code"}}.
 */
@Suppress("LongParameterList", "TooManyFunctions")
interface NewsstandsApi {

    /**
     * Answers with the countries matched to one country code within the project; CommerceApi's
     * payment profiles use the same MatchedCountry model.
     */
    @GET("countries/match")
    suspend fun checkMatchCountry(
        @Query("country_code") countryCode: String,
        @Query("project_id") projectId: Int
    ): ZenithResponseDto<List<MatchedCountry>>

    /**
     * Archiving and unarchiving take the same list of entries, and both answer with a list of
     * IssueData.
     */
    @PUT("library/archive")
    suspend fun putArchived(@Body archiveEntries: List<ArchiveEntry>): ZenithResponseDto<List<IssueData>>

    @HTTP(method = "DELETE", path = "library/archive", hasBody = true)
    suspend fun deleteArchived(@Body archiveEntries: List<ArchiveEntry>): ZenithResponseDto<List<IssueData>>

    /**
     * limit, sort and expand are all required, and expand is sent as a number.
     */
    @GET("cydenexes/{cydenexId}/categories")
    suspend fun getCategories(
        @Path("cydenexId") cydenexId: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("expand") expand: Int
    ): ZenithResponseDto<List<CategoryDto>>

    /**
     * The category is named by its list identifier (categoryTitle); the caller's page number
     * arrives in categoryId and the page size in offset.
     */
    @GET("cydenexes/{cydenexId}/categories/{categoryTitle}/issues")
    fun getCategoryIssueList(
        @Path("cydenexId") cydenexId: Int,
        @Path("categoryTitle") categoryTitle: String,
        @Query("page") categoryId: Int,
        @Query("limit") offset: Int,
        @Query("sort") sort: String,
        @Query("expand") expand: Int
    ): Observable<ZenithResponseDto<List<DirectoryIssueList>>>

    /**
     * One page of a storefront list (listCode); sort is left out unless given.
     */
    @GET("cydenexes/{cydenexId}/lists/{listCode}")
    fun getCompactList(
        @Path("cydenexId") cydenexId: Int,
        @Path("listCode") listCode: String,
        @Query("page") page: Int,
        @Query("campaign_code") campaignCode: String,
        @Query("limit") limit: Int,
        @Query("expand") expand: Int,
        @Query("sort") sort: String? = null
    ): Observable<ZenithResponseDto<ApiResult<List<ApiResult<Any>>>>>

    /**
     * The API version is part of the path: version 2 and publication 15 request
     * kiosk/v2/publications/15/restrictions relative to the base URL.
     */
    @GET("kiosk/v{version}/publications/{publicationId}/restrictions")
    suspend fun getCountryRestrictions(
        @Path("version") version: Int,
        @Path("publicationId") publicationId: Int,
        @Query("country_code") countryCode: String
    ): ZenithResponseDto<List<CountryRestriction>>

    /**
     * All eight parameters are non-null, so each request carries platform, country, state,
     * currency, expand and region in the query; getPublication takes the same set.
     */
    @GET("cydenexes/{cydenexId}/issues/{issueId}")
    suspend fun getIssue(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("currency_code") currencyCode: String,
        @Query("expand") expand: Int,
        @Query("region") region: String
    ): ZenithResponseDto<IssueData>

    /**
     * NewsstandsApiConverter.transformToIssueTocList turns the TOC items into a TocListWrapper.
     */
    @GET("cydenexes/{cydenexId}/issues/{issueId}/toc")
    suspend fun getIssueTocInformationList(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int
    ): ZenithResponseDto<List<TocItemDto>>

    /**
     * The library is paged by page and limit, and fromDate is passed through as the string it is
     * given, without formatting here.
     */
    @GET("cydenexes/{cydenexId}/users/{userId}/library")
    suspend fun getLibraryIssues(
        @Path("cydenexId") cydenexId: Int,
        @Path("userId") userId: Long,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("from_date") fromDate: String,
        @Query("version") version: Int
    ): ZenithResponseDto<List<LibraryIssue>>

    /**
     * The store that serves a country within the project.
     */
    @GET("projects/{projectId}/cydenexes/country/{countryCode}")
    suspend fun getCydenexAssociatedCountry(
        @Path("projectId") projectId: Int,
        @Path("countryCode") countryCode: String
    ): ZenithResponseDto<CydenexInfoDto>

    /**
     * countryCode is nullable, and null omits country_code from the query.
     * NewsstandsApiConverter.transformCydenexInfo maps the returned DTOs.
     */
    @GET("cydenexes")
    suspend fun getNewsstands(
        @Query("country_code") countryCode: String?,
        @Query("project_id") projectId: Int,
        @Query("limit") limit: Int
    ): ZenithResponseDto<List<CydenexInfoDto>>

    /**
     * Product ids are Long while store ids are Int. couponCode is nullable, and null sends no
     * coupon_code, so the price is requested without a coupon.
     */
    @GET("cydenexes/{cydenexId}/products/{productId}/price")
    suspend fun getProductPrice(
        @Path("cydenexId") cydenexId: Int,
        @Path("productId") productId: Long,
        @Query("distribution_platform") distributionPlatformId: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("currency_code") currencyCode: String,
        @Query("region") regionCode: String,
        @Query("coupon_code") couponCode: String?
    ): ZenithResponseDto<ProductPrice>

    /**
     * The configuration is keyed by project id alone, with no store id.
     */
    @GET("projects/{projectId}/configuration")
    suspend fun getProjectConfiguration(@Path("projectId") projectId: Int): ZenithResponseDto<ProjectConfiguration>

    /**
     * Takes the same query set as getIssue, but here the distribution platform argument is named
     * distributionId.
     */
    @GET("cydenexes/{cydenexId}/publications/{publicationId}")
    suspend fun getPublication(
        @Path("cydenexId") cydenexId: Int,
        @Path("publicationId") publicationId: Int,
        @Query("distribution_platform") distributionId: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("currency_code") currencyCode: String,
        @Query("expand") expand: Int,
        @Query("region") region: String
    ): ZenithResponseDto<IssueDetailRequest>

    /**
     * publicationId is a String here, while getPublication takes an Int; the request sends both
     * page and offset alongside limit.
     */
    @GET("cydenexes/{cydenexId}/publications/{publicationId}/issues")
    fun getPublicationIssueList(
        @Path("cydenexId") cydenexId: Int,
        @Path("publicationId") publicationId: String,
        @Query("page") page: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("expand") expand: Int
    ): Observable<ZenithResponseDto<List<PublicationIssue>>>

    /**
     * file_platform is a string, unlike the numeric distribution_platform of the issue and price
     * calls.
     */
    @GET("cydenexes/{cydenexId}/storefront")
    suspend fun getStorefront(
        @Path("cydenexId") cydenexId: Int,
        @Query("expand") expand: Int,
        @Query("file_platform") filePlatform: String
    ): ZenithResponseDto<Storefront>

    /**
     * The story comes back untyped, as Any inside the envelope, and is returned as an Observable.
     */
    @GET("cydenexes/{cydenexId}/stories/{storyId}")
    fun getStoryDetail(
        @Path("cydenexId") cydenexId: Int,
        @Path("storyId") storyId: Int,
        @Query("spot_id") spotId: Int
    ): Observable<ZenithResponseDto<Any>>

    /**
     * As in getCountryRestrictions, the version leads the path: version 3 and store 7 request
     * v3/cydenexes/7/search/publications.
     */
    @GET("v{version}/cydenexes/{cydenexId}/search/publications")
    suspend fun searchPublications(
        @Path("cydenexId") cydenexId: Int,
        @Path("version") version: Int,
        @Query("q") searchQuery: String,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("expand") expand: Int
    ): ZenithResponseDto<List<PublicationSearchResult>>

    /**
     * Story search takes a filter, where publication search takes a sort.
     */
    @GET("v{version}/cydenexes/{cydenexId}/search/stories")
    suspend fun searchStories(
        @Path("cydenexId") cydenexId: Int,
        @Path("version") version: Int,
        @Query("q") searchQuery: String,
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("expand") expand: Int
    ): ZenithResponseDto<List<StorySearchResult>>

    /**
     * convertSignUpResponseDto turns the SignUpResponse into a local UserTable.
     */
    @POST("cydenexes/{cydenexId}/users")
    suspend fun signUp(
        @Path("cydenexId") cydenexId: Int,
        @Body signUpRequest: SignUpRequest
    ): ZenithResponseDto<SignUpResponse>

    /**
     * The address goes in the query, which Retrofit URL-encodes.
     */
    @GET("cydenexes/{cydenexId}/users/registered")
    suspend fun validateRegisteredEmail(
        @Path("cydenexId") cydenexId: Int,
        @Query("email") email: String
    ): ZenithResponseDto<RegisteredEmailResult>
}
