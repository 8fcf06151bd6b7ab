/*
 * Declares the catalogue calls. They cover publication issues, compact and category lists, story
 * detail, issue and publication details, tables of contents, storefront and product prices. They
 * also cover library issues, archiving, country restrictions and matches, project configuration,
 * email checks, sign-up, categories, newsstands, cydenex lookups, and story and publication
 * search. List and detail calls that return an RxJava Observable sit beside suspend functions that
 * run from a coroutine. Most calls are scoped by a cydenex id, and price and detail calls also
 * take country, state, currency and campaign codes.
 */
package app.remote

import app.cydenex.data.repository.model.response.ApiResult
import app.cydenex.data.repository.model.response.ArchiveEntry
import app.cydenex.data.repository.model.response.CountryRestriction
import app.cydenex.data.repository.model.response.DirectoryIssueList
import app.cydenex.data.repository.model.response.IssueData
import app.cydenex.data.repository.model.response.IssueDetailRequest
import app.cydenex.data.repository.model.response.LibraryIssue
import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.CydenexInfoDto
import app.cydenex.data.repository.model.response.ProductPrice
import app.cydenex.data.repository.model.response.ProjectConfiguration
import app.cydenex.data.repository.model.response.PublicationIssue
import app.cydenex.data.repository.model.response.PublicationSearchResult
import app.cydenex.data.repository.model.response.RegisteredEmailResult
import app.cydenex.data.repository.model.response.SignUpResponse
import app.cydenex.data.repository.model.response.StorySearchResult
import app.cydenex.data.repository.model.response.Storefront
import app.resources.domain.model.Category
import core.app.base.common.domain.model.Newsstand as Cydenex
import app.resources.domain.model.TocListWrapper
import rx.Observable

interface CatalogApi {

    /**
     * Takes both a page number and an offset for one publication within a cydenex.
     */
    fun getPublicationIssues(
        cydenexId: Int,
        publicationId: String,
        page: Int,
        offset: Int
    ): Observable<List<PublicationIssue>>

    /**
     * Only the sortBy argument sets this overload apart; a call with four arguments resolves to
     * the overload below.
     */
    fun getCompactList(
        cydenexId: Int,
        listCode: String,
        page: Int,
        campaignCode: String,
        sortBy: String
    ): Observable<ApiResult<List<ApiResult<Any>>>>

    /**
     * Returns the same nested ApiResult as the sortBy overload, whose inner results are typed as
     * Any.
     */
    fun getCompactList(
        cydenexId: Int,
        listCode: String,
        page: Int,
        campaignCode: String
    ): Observable<ApiResult<List<ApiResult<Any>>>>

    fun getCategoryIssueList(
        cydenexId: Int,
        categoryId: String,
        pageNumber: Int
    ): Observable<List<DirectoryIssueList>>

    /**
     * Emits an untyped Any, so callers must cast the story detail themselves.
     */
    fun getStoryDetail(
        issueId: Int,
        storyId: Int,
        cydenexId: Int
    ): Observable<Any>

    /**
     * Needs a distribution platform, the buyer's country and state, a display currency and a
     * campaign code, as well as the issue and cydenex ids.
     */
    suspend fun getIssue(
        cydenexId: Int,
        issueId: Int,
        distributionPlatform: Int,
        countryCode: String,
        stateCode: String,
        displayCurrencyCode: String,
        campaignCode: String
    ): IssueData

    suspend fun getIssueTocInformationList(
        cydenexId: Int,
        issueId: Int
    ): TocListWrapper

    suspend fun getPublication(
        cydenexId: Int,
        publicationId: Int,
        distributionPlatform: Int,
        countryCode: String,
        stateCode: String,
        displayCurrencyCode: String,
        campaignCode: String,
    ): IssueDetailRequest

    suspend fun getStorefront(cydenexId: Int): Storefront

    /**
     * couponCode defaults to null, so a call without a coupon may leave it out.
     */
    suspend fun getProductPrice(
        cydenexId: Int,
        productId: Long,
        countryCode: String,
        stateCode: String,
        currencyCode: String,
        region: String,
        couponCode: String? = null,
    ): ProductPrice

    /**
     * cydenexId and page are Ints, and userId may be null.
     */
    suspend fun getLibraryIssues(
        cydenexId: Int,
        userId: Long?,
        page: Int,
        fromDate: String
    ): List<LibraryIssue>

    suspend fun putArchived(archiveEntries: List<ArchiveEntry>): List<IssueData>

    suspend fun getCountryRestrictions(
        publicationId: Int,
        countryCode: String
    ): List<CountryRestriction>

    suspend fun deleteArchived(archiveEntries: List<ArchiveEntry>): List<IssueData>

    /**
     * Takes no arguments, unlike most calls here, which need a cydenex id.
     */
    suspend fun getProjectConfiguration(): ProjectConfiguration

    suspend fun validateRegisteredEmail(
        cydenexId: Int,
        userMail: String
    ): RegisteredEmailResult

    /**
     * acceptsPromotions is a Boolean, and email and password are both required.
     */
    suspend fun signUp(
        idCydenex: Int,
        email: String,
        password: String,
        name: String?,
        acceptsPromotions: Boolean
    ): SignUpResponse

    /**
     * Returns a list, so a single country code may match zero or more entries.
     */
    suspend fun checkMatchCountry(countryCode: String): List<MatchedCountry>

    suspend fun getCategories(cydenexId: Int): List<Category>

    /**
     * Returns the Newsstand type, imported under the alias Cydenex.
     */
    suspend fun getNewsstands(): List<Cydenex>

    /**
     * Looks up the cydenex associated with the given country code.
     */
    suspend fun getCydenexInfo(countryCode: String) : Cydenex

    /**
     * Also takes the country code, but returns a CydenexInfoDto rather than a Cydenex.
     */
    suspend fun getCydenexAssociatedCountry(countryCode: String) : CydenexInfoDto

    /**
     * Story and publication search share one shape: a cydenex id and free-text query in, a list of
     * their own result type out.
     */
    suspend fun searchStories(
        cydenexId: Int,
        searchQuery: String
    ): List<StorySearchResult>

    suspend fun searchPublications(
        cydenexId: Int,
        searchQuery: String
    ): List<PublicationSearchResult>
}
