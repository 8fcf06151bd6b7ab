/*
 * Loads the third-party library list, which may be null.
 */
package app.interactor

import app.licences.ThirdPartyLibrary

interface ThirdPartyLicencesProvider {
  suspend fun getThirdPartyLicences(): ArrayList<ThirdPartyLibrary>?
}
