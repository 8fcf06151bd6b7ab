/*
 * What the sync presenter asks of its view: network errors, the sync service.
 */
package app.settings.view

interface SyncLibraryView {
    fun onNetworkError()
    fun launchSyncService()
}
