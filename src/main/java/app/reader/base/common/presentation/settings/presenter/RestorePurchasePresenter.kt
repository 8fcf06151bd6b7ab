package app.reader.base.common.presentation.settings.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.DeviceAndPurchaseInteractor
import app.interactor.LibraryInteractor
import app.prefs.UserPreferences
import app.presenter.BasePresenter

interface RestorePurchaseView {
    fun showLoading()
    fun hideLoading()
    fun onPurchasesRestored(restoredIssues: Int)
    fun showError()
}

/**
 * Restores the user's purchases: the store's purchase history goes to the backend for the user's
 * device id, then the library (the entitlements) is reloaded from the backend; the count shown is of the issues
 * and subscriptions the backend restored.
 */
class RestorePurchasePresenter(
    private val view: RestorePurchaseView,
    private val libraryInteractor: LibraryInteractor,
    private val deviceAndPurchaseInteractor: DeviceAndPurchaseInteractor,
    private val userPreferences: UserPreferences,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun restorePurchases() {
        view.showLoading()
        runTask(
            {
                deviceAndPurchaseInteractor.restorePurchases(
                    deviceAndPurchaseInteractor.getDeviceId(userPreferences.getRemoteIdentifier())
                ).also { libraryInteractor.fetchLibrary() }
            },
            onSuccess = {
                libraryInteractor.saveSyncLibrary(true)
                view.hideLoading()
                view.onPurchasesRestored(it.size)
            },
            onError = {
                view.hideLoading()
                view.showError()
            },
            dispatchers = coroutineDispatchers
        )
    }
}
