/*
 * Splash screen actions: load initial data, cancel, open the store, follow deep links.
 */
package app.splash.presentation

import app.presenter.CancellableTasks

interface SplashPresenter : CancellableTasks {

    fun getInitialData()

    fun clickOnCancel()

    fun navigateToPlayStore()

    fun openDeepLink(deepLinkUrl: String)
}
