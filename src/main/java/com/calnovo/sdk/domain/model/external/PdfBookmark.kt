package com.calnovo.sdk.domain.model.external

import java.io.Serializable

/**
 * A bookmarked PDF page of an issue.
 */
class PdfBookmark : Serializable {
    var pdfBookmarkId: Int = 0
    var publicationId: Int = 0
    var issueId: Int = 0
    var pdfIndex: Int = 0
    var publicationName: String? = null
    var issueName: String? = null
    var issueCover: String? = null
    var pdfThumbnail: String? = null
    var folioNumber: String? = null
    var updatedAt: String? = null
    var publishDate: String? = null
    var isDeleted: Boolean = false
    var ownerId: Long = 0
    var fingerprint: String? = null
}
