package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A country where sign-up needs the user's explicit consent.
 */
@DatabaseTable(tableName = "country_consent_required")
class CountryConsentRequiredTable {
    @DatabaseField(id = true, columnName = "country_code")
    var countryCode: String = ""
}
