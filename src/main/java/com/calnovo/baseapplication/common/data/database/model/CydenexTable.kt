/*
 * ORMLite row for the store settings the app keeps locally. ORMLite fills rows it reads through
 * the no-argument constructor and the mutable fields. The second constructor sets every column in
 * one call.
 */
package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * The store (cydenex) the user is browsing, kept in the local database. Only one row is stored at
 * a time.
 */
@DatabaseTable(tableName = "cydenex")
class CydenexTable() {
    /**
     * Local generated key; the store's own identifier is cydenexId.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    @DatabaseField(columnName = "cydenex_id")
    var cydenexId: Int = 0

    @DatabaseField(columnName = "project_id")
    var projectId: Int = 0

    @DatabaseField(columnName = "type")
    var type: Int = 0

    @DatabaseField(columnName = "name")
    var name: String? = null

    @DatabaseField(columnName = "internal_name")
    var internalName: String? = null

    @DatabaseField(columnName = "catalog_id")
    var catalogId: Int = 0

    @DatabaseField(columnName = "country_code")
    var countryCode: String? = null

    @DatabaseField(columnName = "currency_code")
    var currencyCode: String? = null

    /**
     * The only non-null string column; it defaults to empty rather than null.
     */
    @DatabaseField(columnName = "locale_code")
    var localeCode: String = ""

    @DatabaseField(columnName = "language_code")
    var languageCode: String? = null

    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column; modificationDate uses
     * the same format.
     */
    @DatabaseField(columnName = "creation_date", dataType = DataType.DATE_LONG)
    var creationDate: Date? = null

    @DatabaseField(columnName = "modification_date", dataType = DataType.DATE_LONG)
    var modificationDate: Date? = null

    /**
     * Delegates to this() so the defaults apply first, then overwrites every field, including the
     * generated id.
     */
    constructor(
        id: Int,
        cydenexId: Int,
        projectId: Int,
        type: Int,
        name: String?,
        internalName: String?,
        catalogId: Int,
        countryCode: String?,
        currencyCode: String?,
        localeCode: String,
        languageCode: String?,
        creationDate: Date?,
        modificationDate: Date?
    ) : this() {
        this.id = id
        this.cydenexId = cydenexId
        this.projectId = projectId
        this.type = type
        this.name = name
        this.internalName = internalName
        this.catalogId = catalogId
        this.countryCode = countryCode
        this.currencyCode = currencyCode
        this.localeCode = localeCode
        this.languageCode = languageCode
        this.creationDate = creationDate
        this.modificationDate = modificationDate
    }
}
