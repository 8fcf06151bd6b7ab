/*
 * ORMLite row pairing a country code with its default currency code.
 */
package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The default currency of one country.
 */
@DatabaseTable(tableName = "country_default_currency")
class CountryDefaultCurrencyTable {
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    /**
     * The unique constraint keeps one currency per country code.
     */
    @DatabaseField(columnName = "country_code", unique = true)
    var countryCode: String = ""

    @DatabaseField(columnName = "currency_code")
    var currencyCode: String = ""
}
