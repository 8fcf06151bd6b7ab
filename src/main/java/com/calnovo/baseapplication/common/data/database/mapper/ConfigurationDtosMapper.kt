/*
 * Two mapping functions that each build new ORMLite row objects with apply, one row per entry and
 * in list order. They only build rows and never touch the database.
 */
package com.calnovo.baseapplication.common.data.database.mapper

import app.data.remote.model.dto.ConsentRequiredCountry
import app.data.remote.model.dto.CountryCurrencyConfig
import com.calnovo.baseapplication.common.data.database.model.CountryConsentRequiredTable
import com.calnovo.baseapplication.common.data.database.model.CountryDefaultCurrencyTable

/**
 * Backend project configuration entries to their database rows, one row per entry, in order.
 */
fun convertConfigurationCountriesDtos(countries: List<ConsentRequiredCountry>): List<CountryConsentRequiredTable> =
    countries.map { CountryConsentRequiredTable().apply { countryCode = it.countryCode } }

/**
 * Each row keeps id 0 for the generated key, and countryCode is unique, so a list holding one
 * country twice cannot be inserted whole.
 */
fun convertConfigurationCurrenciesDtos(currencies: List<CountryCurrencyConfig>): List<CountryDefaultCurrencyTable> =
    currencies.map {
        CountryDefaultCurrencyTable().apply {
            countryCode = it.countryCode
            currencyCode = it.currencyCode
        }
    }
