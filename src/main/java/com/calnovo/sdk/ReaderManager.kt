/*
 * Opens issues, pages, stories and articles for the host app: each open resolves issue data,
 * starting a download when the stored download status asks for one, then hands the result to
 * SdkNavigator. The reader paths also index the issue with ReaderSearchRepository before
 * navigating. Errors reach callers in one of two forms: CalnovoException subtypes are rethrown
 * unchanged, and any other Throwable is wrapped in InternalError. When a reader open is cancelled,
 * the issue is first passed to deleteIssues.
 */
package com.calnovo.sdk

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.interactor.FeaturedArticleInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.interactor.PreviewArticleInteractor
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.util.concurrent.CancellationException

class ReaderManager internal constructor(
    private val issueDownloaderInteractor: IssueDownloaderInteractor,
    private val featuredArticleInteractor: FeaturedArticleInteractor,
    private val previewArticleInteractor: PreviewArticleInteractor,
    private val sdkContentProvider: SdkContentProvider,
    private val contentManager: CalnovoProContent,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val searchRepository: ReaderSearchRepository,
    private val sdkNavigator: SdkNavigator
) : CalnovoProReader {

    /**
     * Builds the analytics payload keyed by string resource ids; numeric ids are turned into text
     * so every value is a String.
     */
    private fun obtainParams(information: FeaturedArticleInformation): SparseArray<String> {
        return SparseArray<String>().apply {
            put(R.string.zsdk_an_param_publication_id, information.publicationId.toString())
            put(R.string.zsdk_an_param_issue_id, information.issueId.toString())
            put(R.string.zsdk_an_param_article_id, information.storyId.toString())
            put(R.string.zsdk_an_param_article_name, information.articleName)
            put(R.string.zsdk_an_param_publication_name, information.publicationName)
        }
    }

    /**
     * The opening time is recorded before the status check, so it is recorded even if that check
     * later throws NotAllowed.
     */
    internal suspend fun getIssueInformation(issueId: Int): IssueInformation {
        sdkContentProvider.updateLastTimeOpened(issueId)
        // The stored status is matched against DownloadStatus ordinals, so reordering that enum
        // changes which branch runs. A null status, or a value with no ordinal match, falls to
        // else and starts a download.
        return when (sdkContentProvider.getDownloadStatus(issueId)?.toInt()) {
            // Issue data is read from storage while it is still downloading; a null result there
            // falls through to the elvis and starts a download.
            DownloadStatus.DOWNLOADED.ordinal,
            DownloadStatus.DOWNLOADING.ordinal -> sdkContentProvider.getIssueInformation(issueId)

            DownloadStatus.NOT_DOWNLOADED.ordinal,
            DownloadStatus.ERROR.ordinal,
            DownloadStatus.PAUSED.ordinal -> {
                startIssueDownload(issueId)
            }

            DownloadStatus.NOT_ALLOWED.ordinal -> {
                throw CalnovoErrorType.MobileDataDownloadNotAllowed()
            }

            else -> {
                startIssueDownload(issueId)
            }
        } ?: startIssueDownload(issueId)
    }

    /**
     * Navigation happens before tracking, so a failing navigation records no analytics event.
     */
    override suspend fun openArticle(issueId: Int, storyId: Int) {
        try {
            val information = featuredArticleInteractor.getFeaturedArticle(issueId, storyId)
            sdkNavigator.navigateToFeaturedArticle(information)

            // Analytics
            val actionParams = obtainParams(information)
            calnovoAnalyticsRepository.trackAction(
                R.string.zsdk_an_action_reader_explore_opening,
                actionParams
            )
        } catch (ex: CalnovoException) {
            throw ex
        } catch (ex: Throwable) {
            // A null message becomes an empty string, so InternalError always gets a non-null
            // text.
            throw CalnovoErrorType.InternalError(ex.message .orEmpty())
        }
    }

    override suspend fun openArticlePreview(issueId: Int, storyId: Int) {
        val information = previewArticleInteractor.getIssueTocArticleInformation(issueId, storyId)
        sdkNavigator.navigateToPreviewArticle(information)
    }

    /**
     * Search content is created from the resolved publicationId before navigation. A failure in
     * either call is reported through the catch clauses below.
     */
    override suspend fun openReader(issueId: Int) {
        try {
            val issueInformation = getIssueInformation(issueId)
            searchRepository.createSearchableContentFromIssue(issueId, issueInformation.publicationId)
            sdkNavigator.navigateToReader(issueInformation)
        } catch (ex: CancellationException) {
            // The issue is handed to deleteIssues before cancellation is rethrown to the caller.
            contentManager.deleteIssues(listOf(issueId))
            throw CancellationException()
        } catch (ex: CalnovoException) {
            throw ex
        } catch (ex: Throwable) {
            throw CalnovoErrorType.InternalError(ex.message .orEmpty())
        }
    }

    override suspend fun openReaderByPage(issueId: Int, page: Int) {
        try {
            val issueInformation = getIssueInformation(issueId).apply {
                // The page is stored one higher, so page 0 is stored as lastItemRead 1 and page 4
                // as 5. The PDF read mode is set along with it.
                lastItemRead = page + 1
                lastReaderMode = ReadMode.PDF
            }

            searchRepository.createSearchableContentFromIssue(issueId, issueInformation.publicationId)
            sdkNavigator.navigateToReader(issueInformation)
        } catch (ex: CancellationException) {
            contentManager.deleteIssues(listOf(issueId))
            throw ex
        } catch (ex: CalnovoException) {
            throw ex
        } catch (ex: Throwable) {
            throw CalnovoErrorType.InternalError(ex.message .orEmpty())
        }
    }

    override suspend fun openReaderByStory(issueId: Int, storyId: Int) {
        try {
            val issueInformation = getIssueInformation(issueId).apply {
                // Unlike the page path, the story id is stored unshifted and the mode is TEXT.
                lastItemRead = storyId
                lastReaderMode = ReadMode.TEXT
            }

            searchRepository.createSearchableContentFromIssue(issueId, issueInformation.publicationId)
            sdkNavigator.navigateToReader(issueInformation)
        } catch (ex: CancellationException) {
            contentManager.deleteIssues(listOf(issueId))
            throw ex
        } catch (ex: CalnovoErrorType.AccessDenied) {
            // Access denial does not fail the call. It falls back to the story's preview and
            // returns normally. This clause comes before the general CalnovoException clause, so
            // it is checked first.
            openArticlePreview(issueId, storyId)
        } catch (ex: CalnovoException) {
            throw ex
        } catch (ex: Throwable) {
            throw CalnovoErrorType.InternalError(ex.message .orEmpty())
        }
    }

    override suspend fun openArticle(url: String, title: String, source: String) {
        sdkNavigator.navigateToExternalArticle(url, title, source)
    }

    /**
     * Builds a download request for the issue, then returns the IssueInformation that
     * downloadIssue yields for that request.
     */
    internal suspend fun startIssueDownload(issueId: Int): IssueInformation {
        val downloadRequest = issueDownloaderInteractor.getDownloadIssueRequest(issueId)
        return issueDownloaderInteractor.downloadIssue(downloadRequest)
    }
}
