package app.regions

import app.interactor.ThirdPartyLicencesProvider

/**
 * The third-party licence list as the application graph binds it.
 */
interface ThirdPartyLicenseRepository : ThirdPartyLicencesProvider
