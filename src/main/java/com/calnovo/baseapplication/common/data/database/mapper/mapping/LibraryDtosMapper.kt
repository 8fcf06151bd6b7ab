/*
 * Turns stored library rows and reader bookmarks into the views the library and bookmark screens
 * show, and the reader's issue identifier into an archive request. The bookmark mappers take
 * publication name, issue name and cover from the matching library row when one is passed and that
 * value is non-null, otherwise from the bookmark itself. Each function builds a new object from
 * its inputs and keeps no state.
 */
package com.calnovo.baseapplication.common.data.database.mapper.mapping

import app.interactor.ArchiveItem
import com.calnovo.sdk.CalnovoProPreferences
import app.data.remote.model.dto.EntitlementStatus
import app.library.BookmarkGroupView
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark

/**
 * The issue the reader reports to the archive state it should get.
 */
fun mapIssueIdentifierToArchiveDto(
    issueIdentifier: CalnovoProPreferences.IssueViewIdentifier,
    isArchived: Boolean
): ArchiveItem = ArchiveItem(issueIdentifier.publicationId, issueIdentifier.issueId, isArchived)

/**
 * Library issues as the library screens show them; the download state is filled in later from
 * the reader.
 */
val mapLibraryIssueTables: (List<LibraryIssueTable>) -> List<GroupedIssueView> = { libraryIssues ->
    libraryIssues.map {
        // The revoked flag compares the stored ordinal with EntitlementStatus.REVOKED.ordinal, so
        // reordering that enum changes the meaning of rows already stored; the raw status is
        // passed on too, and the Int id is widened to Long.
        GroupedIssueView(
            it.id.toLong(),
            it.publicationId,
            it.issueId,
            it.name,
            it.publicationName,
            it.coverImage,
            it.coverDate,
            it.addedAt,
            it.isArchived,
            it.entitlementStatus == EntitlementStatus.REVOKED.ordinal,
            it.entitlementStatus
        )
    }
}

/**
 * Story bookmarks set isPdf false and fill only the story fields; with a null libraryIssueTable,
 * or a null value in it, the bookmark's own names are used, and a null name there becomes an empty
 * string.
 */
fun mapStoryBookmark(storyBookmark: StoryBookmark, libraryIssueTable: LibraryIssueTable?): BookmarkGroupView =
    BookmarkGroupView(
        id = storyBookmark.bookmarkId,
        publicationId = storyBookmark.publicationId,
        issueId = storyBookmark.issueId,
        isPdf = false,
        storyId = storyBookmark.storyId,
        storyTitle = storyBookmark.storyTitle,
        storyThumbnail = storyBookmark.storyThumbnail,
        publicationName = libraryIssueTable?.publicationName ?: storyBookmark.publicationName.orEmpty(),
        issueName = libraryIssueTable?.name ?: storyBookmark.issueName.orEmpty(),
        issueCover = libraryIssueTable?.coverImage ?: storyBookmark.issueCover,
        createdAt = storyBookmark.updatedAt,
        publishDate = storyBookmark.publishDate,
        ownerId = storyBookmark.getOwnerId(),
        fingerprint = storyBookmark.getFingerprint()
    )

/**
 * Same merging as mapStoryBookmark, but isPdf is true and the page index, thumbnail and folio
 * number replace the story fields; in both mappers the bookmark's updatedAt becomes createdAt.
 */
fun mapPdfBookmark(pdfBookmark: PdfBookmark, libraryIssueTable: LibraryIssueTable?): BookmarkGroupView =
    BookmarkGroupView(
        id = pdfBookmark.pdfBookmarkId,
        publicationId = pdfBookmark.publicationId,
        issueId = pdfBookmark.issueId,
        isPdf = true,
        pdfIndex = pdfBookmark.pdfIndex,
        pdfThumbNail = pdfBookmark.pdfThumbnail,
        folioNumber = pdfBookmark.folioNumber,
        publicationName = libraryIssueTable?.publicationName ?: pdfBookmark.publicationName.orEmpty(),
        issueName = libraryIssueTable?.name ?: pdfBookmark.issueName.orEmpty(),
        issueCover = libraryIssueTable?.coverImage ?: pdfBookmark.issueCover,
        createdAt = pdfBookmark.updatedAt,
        publishDate = pdfBookmark.publishDate,
        ownerId = pdfBookmark.ownerId,
        fingerprint = pdfBookmark.fingerprint
    )
