/*
 * ORMLite entity for one row of the pdf_bookmarks table, with every property a column.
 * PdfReaderInteractorImpl fills it when a page is bookmarked: pdfIndex is the zero-based page and
 * folioNumber the one-based page number as text.
 */
package com.calnovo.sdk.domain.model.external

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * A bookmarked PDF page of an issue, kept in the reader's database.
 */
@DatabaseTable(tableName = "pdf_bookmarks")
class PdfBookmark : Serializable {
    /**
     * The database assigns the id on insert; allowGeneratedIdInsert also lets a row that already
     * carries an id be inserted with that id.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    var pdfBookmarkId: Int = 0
    @DatabaseField
    var publicationId: Int = 0
    @DatabaseField
    var issueId: Int = 0
    @DatabaseField
    var pdfIndex: Int = 0
    @DatabaseField
    var publicationName: String? = null
    @DatabaseField
    var issueName: String? = null
    @DatabaseField
    var issueCover: String? = null
    @DatabaseField
    var pdfThumbnail: String? = null
    @DatabaseField
    var folioNumber: String? = null
    @DatabaseField
    var updatedAt: String? = null
    @DatabaseField
    var publishDate: String? = null
    @DatabaseField
    var isDeleted: Boolean = false
    @DatabaseField
    var ownerId: Long = 0
    @DatabaseField
    var fingerprint: String? = null
}
