package app.library

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A bookmark of the library: a PDF page (isPdf, pdfIndex) or a story (storyId), with the issue it
 * belongs to. Dates are the ISO text the reader stores.
 */
@Parcelize
data class BookmarkGroupView(
    val id: Int = 0,
    val publicationId: Int = 0,
    val issueId: Int = 0,
    val isPdf: Boolean = false,
    val pdfIndex: Int? = null,
    val pdfThumbNail: String? = null,
    val folioNumber: String? = null,
    val storyId: Int? = null,
    val storyTitle: String? = null,
    val storyThumbnail: String? = null,
    val publicationName: String = "",
    val issueName: String = "",
    val issueCover: String? = null,
    val createdAt: String? = null,
    val publishDate: String? = null,
    val ownerId: Long = 0,
    val isCheckout: Boolean = false,
    val isFromAnExpiredCheckout: Boolean = false,
    val fingerprint: String? = null
) : Parcelable
