/*
 * Pairs a required country code with an optional province code.
 */
package app.interactor

data class CountryData(
    val countryCode: String,
    val provinceCode: String?
)
