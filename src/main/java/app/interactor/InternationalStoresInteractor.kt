package app.interactor

import app.core.tracking.AnalyticsTracker
import core.app.base.common.domain.model.Newsstand
import app.prefs.UserPreferences
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import com.audiencemedia.app2257.R

class InternationalStoresInteractor(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val userManagerRepository: UserPreferences

) : InternationalStoresContract {

    /**
     * Stores the cydenex and copies its id to preferences, the SDK and analytics so all of them
     * agree.
     */
    override suspend fun changeCydenex(cydenex: Newsstand) {
        newsstandsDatabaseRepository.insertCydenex(cydenex)
        userManagerRepository.setCydenexId(cydenex.id)
        // This stored locale is the fallback that getCountryCode parses for the country.
        userManagerRepository.cydenexLocaleCode = cydenex.localeCode
        calnovoSdkInteractor.setCydenexId(cydenex.id)
        // Set before trackAction so the change event is sent after the id has been updated.
        calnovoAnalyticsRepository.setCydenexId(cydenex.id)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_change_cydenex, null)
    }

    override suspend fun getCurrentCydenex(): Newsstand {
        return newsstandsDatabaseRepository.getCurrentCydenex()
    }

    /**
     * Comes from the API, unlike the current cydenex, which is read from the database.
     */
    override suspend fun getNewsstands(): List<Newsstand> {
        return newsstandsApiRepository.getNewsstands()
    }
}
