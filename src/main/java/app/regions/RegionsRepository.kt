package app.regions

import app.interactor.CountryStates

/**
 * The country and state lists as the application graph binds them.
 */
interface RegionsRepository : CountryStates
