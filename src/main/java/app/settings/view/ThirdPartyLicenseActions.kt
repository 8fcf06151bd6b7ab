/*
 * Requests the third-party license list and inherits task cancelling from CancellableTasks.
 */
package app.settings.view

import app.presenter.CancellableTasks

interface ThirdPartyLicenseActions : CancellableTasks {
    fun getThirdPartyLibrariesLicense()
}
