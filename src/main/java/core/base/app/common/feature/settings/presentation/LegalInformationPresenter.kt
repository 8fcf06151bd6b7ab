/*
 * Supplies the legal information screen. It builds three rows, with ids 0, 1 and 2 in display
 * order, matching the terms, privacy and third party click handlers. Each handler navigates, and
 * the first two pass addresses read from configuration.
 */
package core.base.app.common.feature.settings.presentation

import app.configuration.repository.ConfigurationRepository
import app.cydenex.model.LegalInformationItem
import app.navigation.Navigator
import app.presenter.CancellableTasks
import app.regions.ResourcesRepository
import com.audiencemedia.app2257.R

/**
 * The legal information rows and where each leads.
 */
class LegalInformationPresenter(
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val navigator: Navigator
) : CancellableTasks {

    /**
     * The titles are read from string resources on every call, and a new list is built each time.
     */
    fun getLegalInformationItems(): List<LegalInformationItem> = listOf(
        LegalInformationItem(0, resourcesRepository.getString(R.string.legal_terms_and_conditions_item)),
        LegalInformationItem(1, resourcesRepository.getString(R.string.legal_privacy_policy_item)),
        LegalInformationItem(2, resourcesRepository.getString(R.string.legal_third_party_libraries_item))
    )

    /**
     * The address is read at click time, so a changed configuration takes effect on the next
     * click.
     */
    fun clickOnTermsAndConditions() = navigator.navigateToTermsOfService(configurationRepository.getTermsOfServiceUrl())

    fun clickOnPrivacyPolicy() = navigator.navigateToPrivacyPolicy(configurationRepository.getPrivacyPolicyUrl())

    fun clickOnThirdPartyLibraries() = navigator.navigateToThirdPartyLibraries()

    override fun cancelTasks() {
        // Nothing runs in the background.
    }
}
