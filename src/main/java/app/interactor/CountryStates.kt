/*
 * Declares providers of country and state Region arrays, a String-to-Int map, and device country
 * codes.
 */
package app.interactor

import app.model.Region

interface CountryStates {
    fun countries(): Array<Region>

    fun countriesAlphaThree(): Map<String, Int>

    fun getCountryCodesFromDevice(): Array<String>

    fun uSStates(): Array<Region>

    fun canadaStates(): Array<Region>
}
