/*
 * Loads the third-party licence list from ThirdPartyLicencesProvider through runTask with the
 * injected dispatchers and passes the result straight to the view for display. Nothing is kept
 * between calls, so each call to getThirdPartyLibrariesLicense fetches the list again, and no
 * onError callback is supplied.
 */
package app.settings.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.ThirdPartyLicencesProvider
import app.presenter.BasePresenter
import app.settings.view.ThirdPartyLicenseActions
import app.settings.view.ThirdPartyLicenseView

class ThirdPartyLicensePresenter(
    private val view: ThirdPartyLicenseView,
    private val thirdPartyLicenseInteractor: ThirdPartyLicencesProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), ThirdPartyLicenseActions {

    override fun getThirdPartyLibrariesLicense() {
        runTask(
            block = { thirdPartyLicenseInteractor.getThirdPartyLicences() },
            onSuccess = { thirdPartyLicenseList ->
                view.showThirdPartyLicense(thirdPartyLicenseList)
            },
            dispatchers = coroutineDispatchers
        )
    }
}
