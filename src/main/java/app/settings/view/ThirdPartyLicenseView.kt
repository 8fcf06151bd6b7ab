/*
 * Receives the list of third-party libraries to show, which may be null.
 */
package app.settings.view

import app.licences.ThirdPartyLibrary

interface ThirdPartyLicenseView {
    fun showThirdPartyLicense(thirdPartyLicenseList: ArrayList<ThirdPartyLibrary>?)
}
