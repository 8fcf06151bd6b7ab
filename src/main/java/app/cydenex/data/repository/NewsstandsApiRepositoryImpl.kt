/*
 * Implements CatalogApi by forwarding each call to a NewsstandsApi Retrofit service, which is
 * fetched once from the RetrofitAdapter when the repository is built. Each method fills in fixed
 * paging, sort, version and expand arguments from the companion constants, and some also add the
 * projectId, applicationId or directoryId given to the constructor. Suspend methods unwrap the
 * service response with requireData, and several of them run inside CoroutineLauncher.execute.
 * Methods that return an Observable pass the service stream through validate instead. A few
 * results are turned into domain types by NewsstandsApiConverter, and no method depends on another
 * having run first.
 */
package app.cydenex.data.repository

import app.coroutines.CoroutineLauncher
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
import app.cydenex.data.repository.model.request.SignUpRequest
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.CatalogApi
import app.resources.domain.model.Category
import core.app.base.common.domain.model.Newsstand as Cydenex
import app.resources.domain.model.TocListWrapper
import app.cydenex.base.common.domain.repository.validation.validate
import com.calnovo.baseapplication.common.data.webservice.configuration.api.NewsstandsApi
import com.calnovo.baseapplication.common.data.webservice.mapper.NewsstandsApiConverter
import com.calnovo.common.data.webservice.model.validate as requireData
import rx.Observable

/**
 * projectId is sent by the country-match, associated-country, newsstand-list,
 * project-configuration and sign-up calls. applicationId and directoryId are used only when
 * building a SignUpRequest.
 */
@Suppress("LongParameterList")
class NewsstandsApiRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private var projectId: Int,
    private var applicationId: Int,
    private var directoryId: Int
) : CatalogApi {

    /**
     * Api services.
     */
    private val newsstandsApiInterface: NewsstandsApi = retrofitAdapter.getCydenexService()

    /**
     * Fixed query values shared by the calls below. The LIMIT_* names are also passed to
     * parameters such as offset and expand, so the parameter name at each call site is what tells
     * their role.
     */
    private companion object {
        const val LIMIT = 100
        const val LIMIT_40 = 40
        const val LIMIT_15 = 15
        const val VERSION = 1
        const val KIOSK_VERSION = 3
        const val NAME = "name"
        // A comma-separated sort key list, passed only by getCategoryIssueList.
        const val RANK = "rank,-relevance,name"
        const val ENTITLED_AT = "-entitled_at"
        const val COVER_DATE = "-cover_date"
        const val FILE_PLATFORM = "android"
    }

    /**
     * The ISO code is passed by name as countryCode, and the repository's projectId is added
     * positionally after it.
     */
    override suspend fun checkMatchCountry(countryIso: String): List<MatchedCountry> {
        return newsstandsApiInterface.checkMatchCountry(countryCode = countryIso, projectId).requireData()
    }

    /**
     * Takes the same ArchiveEntry list shape as putArchived and returns the affected issues as
     * IssueData.
     */
    override suspend fun deleteArchived(issuesKeys: List<ArchiveEntry>): List<IssueData> {
        return newsstandsApiInterface.deleteArchived(issuesKeys).requireData()
    }

    /**
     * The raw category response is unwrapped first and then mapped to domain Category objects, so
     * callers never see the service's own model.
     */
    override suspend fun getCategories(cydenexId: Int): List<Category> {
        val response = newsstandsApiInterface
            .getCategories(cydenexId, LIMIT, NAME, LIMIT_15).requireData()
        return NewsstandsApiConverter.transformCategories(response)
    }

    override fun getCategoryIssueList(
        cydenexId: Int,
        issueListId: String,
        categoryId: Int
    ): Observable<List<DirectoryIssueList>> {
        // The caller's issueListId is sent as categoryTitle. LIMIT_40 goes to offset and LIMIT_15
        // to expand, and results are ordered by RANK.
        return newsstandsApiInterface.getCategoryIssueList(
            cydenexId = cydenexId,
            categoryId = categoryId,
            categoryTitle = issueListId,
            offset = LIMIT_40,
            sort = RANK,
            expand = LIMIT_15
        ).validate()
    }

    /**
     * Overload without a sort key, so six arguments are sent.
     */
    override fun getCompactList(
        cydenexId: Int,
        listCode: String,
        page: Int,
        campaignCode: String
    ): Observable<ApiResult<List<ApiResult<Any>>>> {
        // The API's sort parameter keeps its default here
        return newsstandsApiInterface.getCompactList(
            cydenexId,
            listCode,
            page,
            campaignCode,
            LIMIT_40,
            LIMIT_15
        ).validate()
    }

    /**
     * Same request as the overload above, with the caller's sortBy appended as a seventh argument.
     */
    override fun getCompactList(
        cydenexId: Int,
        listCode: String,
        page: Int,
        campaignCode: String,
        sortBy: String
    ): Observable<ApiResult<List<ApiResult<Any>>>> {
        return newsstandsApiInterface.getCompactList(
            cydenexId,
            listCode,
            page,
            campaignCode,
            LIMIT_40,
            LIMIT_15,
            sortBy
        ).validate()
    }


    /**
     * Uses KIOSK_VERSION (3) rather than VERSION (1), which the library and search calls use.
     */
    override suspend fun getCountryRestrictions(publicationId: Int, countryCode: String): List<CountryRestriction> {
        return CoroutineLauncher.execute {
            newsstandsApiInterface.getCountryRestrictions(
                version = KIOSK_VERSION,
                publicationId = publicationId,
                countryCode = countryCode
            ).requireData()
        }
    }

    override suspend fun getIssue(
        cydenexId: Int,
        issueId: Int,
        distributionPlatform: Int,
        countryCode: String,
        stateCode: String,
        displayCurrencyCode: String,
        campaignCode: String
    ): IssueData {
        // displayCurrencyCode is sent as currencyCode and campaignCode as region. requireData runs
        // inside the execute block.
        return CoroutineLauncher.execute {
            newsstandsApiInterface.getIssue(
                cydenexId = cydenexId, issueId = issueId,
                distributionPlatform = distributionPlatform,
                countryCode = countryCode,
                stateCode = stateCode,
                currencyCode = displayCurrencyCode,
                expand = LIMIT_15,
                region = campaignCode
            ).requireData()
        }
    }

    /**
     * The conversion to TocListWrapper happens inside the execute block, after the response is
     * unwrapped.
     */
    override suspend fun getIssueTocInformationList(cydenexId: Int, issueId: Int): TocListWrapper {
        return CoroutineLauncher.execute {
            NewsstandsApiConverter.transformToIssueTocList(
                newsstandsApiInterface
                    .getIssueTocInformationList(cydenexId, issueId).requireData()
            )
        }
    }

    override suspend fun getLibraryIssues(
        cydenexId: Int,
        userId: Long?,
        page: Int,
        fromDate: String
    ): List<LibraryIssue> {
        // A null userId is sent as 0. Entries are sorted by ENTITLED_AT, and pages hold LIMIT
        // (100) items from fromDate onward.
        val response = CoroutineLauncher.execute {
            newsstandsApiInterface.getLibraryIssues(
                cydenexId, userId ?: 0,
                page, ENTITLED_AT, LIMIT, fromDate, VERSION
            )
        }
        // Unlike getIssue, the response is unwrapped outside the execute block.
        return response.requireData()
    }

    /**
     * Returns the raw DTO. getCydenexInfo below makes its own request to the same endpoint rather
     * than reusing this result.
     */
    override suspend fun getCydenexAssociatedCountry(countryCode: String): CydenexInfoDto {
        return newsstandsApiInterface.getCydenexAssociatedCountry(projectId, countryCode)
            .requireData()
    }

    /**
     * This uses the same endpoint as getCydenexAssociatedCountry but converts the DTO to the
     * domain Cydenex.
     */
    override suspend fun getCydenexInfo(countryCode: String): Cydenex {
        return newsstandsApiInterface.getCydenexAssociatedCountry(projectId, countryCode).requireData()
            .let { NewsstandsApiConverter.transformCydenexInfo(it) }
    }

    /**
     * The first service argument is sent as null, then projectId and LIMIT. The list is converted
     * with the transformCydenexInfo overload that takes a list.
     */
    override suspend fun getNewsstands(): List<Cydenex> {
        val cydenexList =
            CoroutineLauncher.execute { newsstandsApiInterface.getNewsstands(null, projectId, LIMIT) }.requireData()
        return NewsstandsApiConverter.transformCydenexInfo(cydenexList)
    }

    /**
     * This call is not wrapped in CoroutineLauncher.execute, unlike getIssue and getPublication.
     */
    override suspend fun getProductPrice(
        cydenexId: Int,
        productId: Long,
        countryCode: String,
        stateCode: String,
        currencyCode: String,
        region: String,
        couponCode: String?
    ): ProductPrice {
        // The distribution platform is fixed at 1 here, whereas getIssue and getPublication take
        // it from the caller. couponCode may be null and is passed on as given.
        return newsstandsApiInterface.getProductPrice(
            cydenexId = cydenexId,
            productId = productId,
            distributionPlatformId = 1,
            countryCode = countryCode,
            stateCode = stateCode,
            currencyCode = currencyCode,
            regionCode = region,
            couponCode = couponCode
        ).requireData()
    }

    /**
     * Sends only the projectId that was fixed at construction.
     */
    override suspend fun getProjectConfiguration(): ProjectConfiguration {
        return newsstandsApiInterface.getProjectConfiguration(projectId = projectId).requireData()
    }

    override suspend fun getPublication(
        cydenexId: Int,
        publicationId: Int,
        distributionPlatform: Int,
        countryCode: String,
        stateCode: String,
        displayCurrencyCode: String,
        campaignCode: String
    ): IssueDetailRequest {
        // distributionPlatform is sent as distributionId, campaignCode as region, and
        // displayCurrencyCode as currencyCode. The response is unwrapped after execute returns.
        val response = CoroutineLauncher.execute {
            newsstandsApiInterface.getPublication(
                cydenexId = cydenexId,
                publicationId = publicationId,
                distributionId = distributionPlatform,
                countryCode = countryCode,
                stateCode = stateCode,
                currencyCode = displayCurrencyCode,
                expand = LIMIT_15,
                region = campaignCode
            )
        }
        return response.requireData()
    }

    override fun getPublicationIssues(
        cydenexId: Int,
        publicationId: String,
        page: Int,
        offset: Int
    ): Observable<List<PublicationIssue>> {
        // publicationId is a String here, while getPublication takes an Int. The caller's page and
        // offset are sent along with LIMIT_40, the COVER_DATE sort and LIMIT_15.
        return newsstandsApiInterface.getPublicationIssueList(
            cydenexId, publicationId, page,
            offset, LIMIT_40,
            COVER_DATE, LIMIT_15
        )
            .validate()
    }

    /**
     * FILE_PLATFORM sends "android" as the platform argument.
     */
    override suspend fun getStorefront(cydenexId: Int): Storefront {
        return CoroutineLauncher.execute {
            newsstandsApiInterface.getStorefront(cydenexId, LIMIT_15, FILE_PLATFORM).requireData()
        }
    }

    /**
     * The story body comes back untyped as Any, so callers must cast or map it themselves.
     */
    override fun getStoryDetail(cydenexId: Int, storyId: Int, spotId: Int): Observable<Any> {
        return newsstandsApiInterface.getStoryDetail(cydenexId, storyId, spotId).validate()
    }

    override suspend fun putArchived(issuesKeys: List<ArchiveEntry>): List<IssueData> {
        return newsstandsApiInterface.putArchived(issuesKeys).requireData()
    }

    /**
     * The sort "-relevance" is a literal here rather than RANK, and up to LIMIT (100) results are
     * requested.
     */
    override suspend fun searchPublications(cydenexId: Int, searchQuery: String): List<PublicationSearchResult> {
        return CoroutineLauncher.execute {
            newsstandsApiInterface.searchPublications(
                cydenexId = cydenexId,
                searchQuery = searchQuery,
                version = VERSION,
                limit = LIMIT,
                sort = "-relevance",
                expand = LIMIT_15
            ).requireData()
        }
    }

    /**
     * Sends a fixed filter string and no sort argument. Every search therefore uses the same
     * filter whatever the caller passes.
     */
    override suspend fun searchStories(cydenexId: Int, searchQuery: String): List<StorySearchResult> {
        return CoroutineLauncher.execute {
            newsstandsApiInterface
                .searchStories(
                    cydenexId = cydenexId,
                    searchQuery = searchQuery,
                    filter = "channel:tabletANDissue_status:1",
                    version = VERSION,
                    limit = LIMIT,
                    expand = LIMIT_15
                ).requireData()
        }
    }

    override suspend fun signUp(
        cydenexId: Int,
        email: String,
        password: String,
        name: String?,
        optInNewsletter: Boolean
    ): SignUpResponse {
        // The SignUpRequest constructor is chosen by whether name is null. For example, name "Ana"
        // gives the seven-argument form with the name, while null gives the six-argument form that
        // omits it. Both forms carry projectId, applicationId and directoryId.
        val signUpRequest = name?.let { SignUpRequest(
            projectId, applicationId,
            email, password, name, optInNewsletter, directoryId
        ) } ?: SignUpRequest(projectId, applicationId, email, password, optInNewsletter, directoryId)
        return newsstandsApiInterface.signUp(cydenexId, signUpRequest).requireData()
    }

    /**
     * The email is sent as given, and the RegisteredEmailResult is returned after requireData.
     */
    override suspend fun validateRegisteredEmail(cydenexId: Int, validateEmail: String): RegisteredEmailResult {
        return newsstandsApiInterface
            .validateRegisteredEmail(
                cydenexId, validateEmail
            ).requireData()
    }

}
