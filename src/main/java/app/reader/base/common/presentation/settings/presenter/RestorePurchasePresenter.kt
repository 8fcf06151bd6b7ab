package app.reader.base.common.presentation.settings.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.LibraryInteractor
import app.presenter.BasePresenter

interface RestorePurchaseView {
    fun showLoading()
    fun hideLoading()
    fun onPurchasesRestored(restoredIssues: Int)
    fun showError()
}

/**
 * Restores the user's purchases by reloading the library (the entitlements) from the backend.
 */
class RestorePurchasePresenter(
    private val view: RestorePurchaseView,
    private val libraryInteractor: LibraryInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun restorePurchases() {
        view.showLoading()
        runTask(
            { libraryInteractor.fetchLibrary() },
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
