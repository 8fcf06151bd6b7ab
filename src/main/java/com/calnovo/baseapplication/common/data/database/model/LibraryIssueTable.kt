/*
 * ORMLite row for one library issue, holding its ids, display data, format flags, archive and sync
 * state and two status ordinals. mapLibraryIssueTables turns these rows into library views, and
 * the bookmark mappers take names and cover from them.
 */
package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * One issue of the user's library. A publication id and issue id pair is stored once; the status
 * columns hold enum ordinals (PublicationStatus, EntitlementStatus).
 */
@DatabaseTable(tableName = "library_issue")
class LibraryIssueTable {
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    /**
     * uniqueCombo with issue_id makes the pair unique, not each column, so one publication can
     * hold many issues and one issue id can recur under other publications.
     */
    @DatabaseField(columnName = "publication_id", uniqueCombo = true)
    var publicationId: Int = 0

    @DatabaseField(columnName = "issue_id", uniqueCombo = true)
    var issueId: Int = 0

    @DatabaseField(columnName = "legacy_issue_id")
    var legacyIssueId: Int = 0

    @DatabaseField(columnName = "entitlement_id")
    var entitlementId: Int = 0

    @DatabaseField(columnName = "checkout_id")
    var checkoutId: Int = 0

    @DatabaseField(columnName = "access_type")
    var accessType: Int = 0

    @DatabaseField(columnName = "publication_name")
    var publicationName: String? = null

    @DatabaseField(columnName = "name")
    var name: String? = null

    @DatabaseField(columnName = "cover_image")
    var coverImage: String? = null

    /**
     * DATE_LONG keeps epoch milliseconds; addedAt and publishDate are stored the same way.
     */
    @DatabaseField(columnName = "cover_date", dataType = DataType.DATE_LONG)
    var coverDate: Date? = null

    @DatabaseField(columnName = "added_at", dataType = DataType.DATE_LONG)
    var addedAt: Date? = null

    @DatabaseField(columnName = "publish_date", dataType = DataType.DATE_LONG)
    var publishDate: Date? = null

    @DatabaseField(columnName = "has_pdf")
    var isHasPdf: Boolean = false

    @DatabaseField(columnName = "has_xml")
    var isHasXml: Boolean = false

    @DatabaseField(columnName = "allow_pdf")
    var isAllowPdf: Boolean = false

    @DatabaseField(columnName = "allow_xml")
    var isAllowXml: Boolean = false

    @DatabaseField(columnName = "right_to_left")
    var isRightToLeft: Boolean = false

    @DatabaseField(columnName = "archived")
    var isArchived: Boolean = false

    /**
     * The only flag that defaults to true, so a new row counts as synchronized unless it is set to
     * false.
     */
    @DatabaseField(columnName = "synchronized")
    var isSynchronized: Boolean = true

    @DatabaseField(columnName = "status")
    var status: Int = 0

    /**
     * An EntitlementStatus ordinal; mapLibraryIssueTables marks a row as revoked when this equals
     * REVOKED's ordinal.
     */
    @DatabaseField(columnName = "entitlement_status")
    var entitlementStatus: Int = 0

    @DatabaseField(columnName = "allow")
    var isAllow: Boolean = false
}
