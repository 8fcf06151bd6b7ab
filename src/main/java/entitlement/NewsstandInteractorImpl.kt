package entitlement

import app.configuration.repository.ConfigurationRepository
import app.cydenex.data.repository.model.response.IssueData
import app.cydenex.data.repository.model.response.IssueDetailRequest
import app.interactor.CountryCurrencyInteractor
import app.prefs.UserPreferences
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import entitlement.validation.ANDROID_PLATFORM_ID

/**
 * Asks the catalog of the current store for the publication and then for the issue (its latest
 * one when no issue is given), on the Android platform and with the campaign code as region.
 */
class NewsstandInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val configurationRepository: ConfigurationRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val userManagerRepository: UserPreferences
) : CydenexInteractor {

    override suspend fun getIssueAndPublicationDetails(
        publicationId: Int,
        issueId: Int?,
        campaignCode: String?
    ): Pair<IssueData, IssueDetailRequest> {
        val storefrontId = newsstandsDatabaseRepository.getCurrentCydenex().id
        val fields = campaignCode.orEmpty()
        val publication = newsstandsApiRepository.getPublication(
            storefrontId, publicationId, ANDROID_PLATFORM_ID, "", "", "", fields
        )
        val wantedIssueId = issueId ?: publication.latestIssue?.id ?: 0
        val issue = newsstandsApiRepository.getIssue(
            storefrontId, wantedIssueId, ANDROID_PLATFORM_ID, "", "", "", fields
        )
        return Pair(issue, publication)
    }
}
