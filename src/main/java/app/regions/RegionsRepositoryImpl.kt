/*
 * Builds the country and state lists from the JVM's Locale data and the configuration of the given
 * Resources. countries() is rebuilt on every call, and countriesAlphaThree() calls it again. The
 * indices it returns therefore match a separate countries() call only while the display locale
 * stays the same.
 */
package app.regions

import android.content.res.Resources
import app.model.Region
import java.util.Locale

/**
 * Countries come from the ISO country list of the JVM, named in the device language and sorted by
 * name; the US states and Canadian provinces are fixed lists.
 */
class RegionsRepositoryImpl(private val resources: Resources) : RegionsRepository {

    /**
     * The first configured locale names the countries. If the configuration lists no locales, the
     * JVM default locale is used instead.
     */
    private fun displayLocale(): Locale =
        if (resources.configuration.locales.isEmpty) Locale.getDefault() else resources.configuration.locales[0]

    override fun countries(): Array<Region> {
        val locale = displayLocale()
        // Each ISO code becomes a Region named in the display locale, and the list is then sorted
        // by that name. The order, and so the indices from countriesAlphaThree, shifts with the
        // language.
        return Locale.getISOCountries()
            .map { Region(it, Locale("", it).getDisplayCountry(locale)) }
            .sortedBy { it.name }
            .toTypedArray()
    }

    /**
     * Maps each country's ISO alpha-3 code to its position in countries().
     */
    override fun countriesAlphaThree(): Map<String, Int> =
        countries().withIndex().associate { (index, region) -> Locale("", region.code).isO3Country to index }

    /**
     * Takes the country part of each configured locale in order, drops empty ones and removes
     * repeats. For example, locales en-US, fr-US and de give just US.
     */
    override fun getCountryCodesFromDevice(): Array<String> {
        val locales = resources.configuration.locales
        return (0 until locales.size()).map { locales[it].country }.filter { it.isNotEmpty() }.distinct().toTypedArray()
    }

    override fun uSStates(): Array<Region> = US_STATES.map { Region(it.first, it.second) }.toTypedArray()

    override fun canadaStates(): Array<Region> = CANADA_PROVINCES.map { Region(it.first, it.second) }.toTypedArray()

    private companion object {
        // Returned in this order without localization. The US entries, District of Columbia
        // included, are sorted by English name; the Canadian entries are sorted by code.
        val US_STATES = listOf(
            "AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas", "CA" to "California",
            "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware", "DC" to "District of Columbia",
            "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii", "ID" to "Idaho", "IL" to "Illinois",
            "IN" to "Indiana", "IA" to "Iowa", "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana",
            "ME" to "Maine", "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota",
            "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska", "NV" to "Nevada",
            "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NY" to "New York",
            "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon",
            "PA" to "Pennsylvania", "RI" to "Rhode Island", "SC" to "South Carolina", "SD" to "South Dakota",
            "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah", "VT" to "Vermont", "VA" to "Virginia",
            "WA" to "Washington", "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming")

        val CANADA_PROVINCES = listOf(
            "AB" to "Alberta", "BC" to "British Columbia", "MB" to "Manitoba", "NB" to "New Brunswick",
            "NL" to "Newfoundland and Labrador", "NS" to "Nova Scotia", "NT" to "Northwest Territories",
            "NU" to "Nunavut", "ON" to "Ontario", "PE" to "Prince Edward Island", "QC" to "Quebec",
            "SK" to "Saskatchewan", "YT" to "Yukon")
    }
}
