package com.calnovo.sdk.domain.interactor

import android.graphics.Bitmap
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.util.PdfPageRenderer
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Pages are the files the download saved (page number = index + 1), drawn with PdfPageRenderer;
 * stories and their first pages come from what the download recorded; page bookmarks and the page
 * last read are kept with the reader's content, so the library and the next opening see them; the
 * text tool settings come from the reader's configuration.
 */
class PdfReaderInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val issueInformation: IssueInformation,
    private val userRepository: UserRepository,
    private val configuration: ReaderConfigurationRepository
) : PdfReaderInteractor,
    HtmlFeaturedArticleReaderInteractor by HtmlFeaturedArticleReaderInteractorImpl(userRepository, configuration) {

    private val content
        get() = CalnovoPro.sdk().content

    private fun pageFile(index: Int) =
        fileSystemRepository.getPageFile(issueInformation.publicationId, issueInformation.issueId, index + 1)

    override fun getPageCount(): Int = generateSequence(0) { it + 1 }.takeWhile { pageFile(it).isFile }.count()

    override fun getPage(index: Int, width: Int): Bitmap = PdfPageRenderer.render(pageFile(index), width)

    override fun getStoriesStartingOnPage(index: Int): List<StoriesAvailableOnPageViewItem> =
        databaseRepository.getIssueStories(issueInformation.issueId).filter { it.firstPage == index + 1 }.map {
            StoriesAvailableOnPageViewItem(it.storyId, it.title, it.thumbnail.ifEmpty { null }, null)
        }

    /**
     * The story the page belongs to: the last one starting on or before it.
     */
    override fun getStoryIdOnPage(index: Int): Int? =
        databaseRepository.getIssueStories(issueInformation.issueId).lastOrNull { (it.firstPage ?: 0) <= index + 1 }?.storyId

    override fun saveLastPageRead(index: Int) {
        val stored = content.getIssueInformation(issueInformation.issueId)
        listOfNotNull(issueInformation, stored).forEach {
            it.lastItemRead = index + 1
            it.lastReaderMode = ReadMode.PDF
        }
        // The stored issue is read from the database, so the place is written back there.
        stored?.let(content::saveIssueInformation)
    }

    override fun isPageBookmarked(index: Int): Boolean = content.hasBookmarks(issueInformation.issueId, index)

    override fun addPageBookmark(index: Int) {
        content.addPdfBookmark(PdfBookmark().apply {
            publicationId = issueInformation.publicationId
            issueId = issueInformation.issueId
            pdfIndex = index
            publicationName = issueInformation.publicationName
            issueName = issueInformation.issueName
            issueCover = issueInformation.coverUrl
            folioNumber = (index + 1).toString()
            updatedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            ownerId = content.userId
        })
    }

    override fun deletePageBookmark(index: Int) {
        content.deletePdfBookmarks(content.getPdfBookmarks().filter {
            it.issueId == issueInformation.issueId && it.pdfIndex == index
        })
    }
}
