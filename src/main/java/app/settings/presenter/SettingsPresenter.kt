/*
 * Drives the settings screen. Each click handler either navigates at once or first asks
 * MenuDataSource about login state, connectivity or device metadata, then picks a destination from
 * the answer. Slower lookups (user information and device metadata) go through BasePresenter's
 * runTask with the injected dispatchers, and their results reach the view or the Navigator in the
 * onSuccess callbacks. Screens that need an account (profile, payment summary, restore purchases)
 * send logged-out users to sign-in instead, using the view's sign-in title and source screen. The
 * version trigger toggles a test-mode flag held by the data source.
 */
package app.settings.presenter

import android.util.Log
import android.util.SparseArray
import app.coroutines.CoroutineDispatchers
import app.core.tracking.AnalyticsTracker
import app.interactor.MenuDataSource
import app.navigation.Navigator
import app.presenter.BasePresenter
import presentation.settings.model.SettingItem
import app.settings.view.InternationalStoresPresenter
import app.settings.view.SettingsView
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper

class SettingsPresenter(
    private val view: SettingsView,
    private val interactor: MenuDataSource,
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val deviceMetadataMapper: DeviceMetadataMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), InternationalStoresPresenter {

    /**
     * A custom getter with no backing field, so every read asks the interactor again rather than
     * reusing an earlier list.
     */
    override val settingItems: List<SettingItem>
        get() = interactor.getSettingsItem()

    /**
     * Each path hands the view one email string. It gets the user's email when the user is logged
     * in and the lookup succeeds. It gets an empty string on error or when logged out. A logged-in
     * user whose email is null also gets "" through orEmpty.
     */
    override fun initData() {
        if (interactor.isUserLogged()) {
            runTask(
                block = { interactor.getUserInformation() },
                onSuccess = { user -> view.initializeSettingsList(user.email.orEmpty()) },
                onError = {
                    Log.e(TAG, "Error while getting user information ")
                    view.initializeSettingsList("")
                },
                dispatchers = coroutineDispatchers
            )
        } else {
            // Logged-out users skip the lookup entirely and get the same empty-string list as the
            // error path.
            view.initializeSettingsList("")
        }
    }

    override fun trackAnalyticsClick(
        clickNameRes: Int,
        extraData: SparseArray<String>
    ) {
        // Goes through the data source, not the injected AnalyticsTracker; that tracker is used
        // only for the contact-us click.
        interactor.trackAnalyticsClick(clickNameRes, extraData)
    }

    fun clickOnSignIn() {
        navigator.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
    }

    override fun clickOnUserProfile() {
        // Logged-out users are sent to sign-in for a result instead of the profile; payment
        // information and restore purchases follow the same pattern.
        if (interactor.isUserLogged()) {
            navigator.navigateToUserProfile()
        } else {
            navigator.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
        }
    }

    override fun clickOnInternationalStores() {
        navigator.navigateToInternationalStore()
    }

    override fun clickOnExternalUrl() {
        navigator.navigateToExternalUrl()
    }

    override fun clickOnContactUs() {
        // Device metadata is fetched first because both destinations need it in different shapes:
        // query parameters for a URL, or content for an email. No onError is passed here.
        runTask(
            block = { interactor.getDeviceMetadata() },
            onSuccess = { deviceMetadata ->
                if (interactor.hasContactUsUrl()) {
                    // The click is tracked only on the URL branch; the email fallback sends no
                    // tracking event from here.
                    calnovoAnalyticsRepository.trackClick(R.string.an_click_contact_us)
                    navigator.navigateToContactUsUrl(
                        deviceMetadataMapper.mapDeviceMetadataToQueryParams(
                            deviceMetadata
                        )
                    )
                } else {
                    navigator.navigateToContactUsEmail(
                        deviceMetadataMapper.mapDeviceMetadataToEmailContent(
                            deviceMetadata
                        )
                    )
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun clickOnFaqs() {
        runTask(
            block = { interactor.getDeviceMetadata() },
            onSuccess = { deviceMetadata ->
                if (interactor.isConnectedToInternet()) {
                    navigator.navigateToHelp(deviceMetadata)
                } else {
                    view.onNetworkError()
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun clickOnLegalInformation() {
        navigator.navigateToLegalInformation()
    }

    override fun clickOnVersionTrigger() {
        // Each call flips the flag. With test mode off, a tap enables it and shows the enabled
        // message; the next tap disables it and shows the disabled one.
        if (!interactor.isTestModeEnabled()) {
            interactor.enableTestMode()
            view.showTestModeEnabled()
        } else {
            interactor.disableTestMode()
            view.showTestModeDisabled()
        }
    }

    override fun clickOnPaymentInformation() {
        if (interactor.isUserLogged()) {
            navigator.navigateToPaymentSummary(view.sourceScreen)
        } else {
            navigator.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
        }
    }

    override fun clickOnPreferences() {
        navigator.navigateToPreferences()
    }

    override fun clickOnHowToNavigate() {
        navigator.navigateToHowTo()
    }

    override fun clickOnRestorePurchases() {
        if (interactor.isUserLogged()) {
            navigator.navigateToRestorePurchases()
        } else {
            navigator.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
        }
    }
}
