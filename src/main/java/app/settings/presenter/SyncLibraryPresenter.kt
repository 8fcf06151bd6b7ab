/*
 * Handles the sync-library screen's three actions: opening help, returning to the library tab and
 * starting a sync. Help and sync both depend on MenuDataSource's connectivity check and show the
 * view's network error when the device is offline.
 */
package app.settings.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.MenuDataSource
import app.navigation.Navigator
import app.navigation.NavigatorConstants.REQUEST_CODE_SYNC_LIBRARY
import app.presenter.BasePresenter
import app.settings.view.SyncLibraryActions
import app.settings.view.SyncLibraryView

class SyncLibraryPresenter(
    private val view: SyncLibraryView,
    private val settingsInteractor: MenuDataSource,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SyncLibraryActions {

    override fun goToFaqsAndHelp() {
        // Same flow as the settings FAQ handler: metadata comes through runTask, then connectivity
        // decides between help and the network error.
        runTask(
            block = { settingsInteractor.getDeviceMetadata() },
            onSuccess = { deviceMetadata ->
                if (settingsInteractor.isConnectedToInternet()) {
                    navigator.navigateToHelp(deviceMetadata)
                } else {
                    view.onNetworkError()
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun goToLibrary() {
        // Passes REQUEST_CODE_SYNC_LIBRARY along with the request to open home on the library tab.
        navigator.navigateToHomeAndSelectLibraryTab(REQUEST_CODE_SYNC_LIBRARY)
    }

    override fun startLibrarySync() {
        // The sync itself is started by the view, and only while the device is online.
        if (settingsInteractor.isConnectedToInternet()) {
            view.launchSyncService()
        } else {
            view.onNetworkError()
        }
    }
}
