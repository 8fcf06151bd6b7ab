package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.webservice.ReaderWebservice
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import org.greenrobot.eventbus.EventBus

/**
 * Starts an issue's download: the issue and its table of contents are kept at once, so the reader
 * can open it, and its pages and stories are queued for the download service. The backend refuses
 * the pages of an issue the user may not read (AccessDenied); the issue is then not kept. On mobile
 * data, when mobile data downloads are off, nothing is queued.
 */
class IssueDownloaderInteractorImpl(
    private val userRepository: UserRepository,
    private val webservice: ReaderWebservice,
    private val databaseRepository: DatabaseRepository,
    private val content: CalnovoProContent,
    private val preferences: CalnovoProPreferences,
    private val downloaderInteractor: DownloaderInteractor,
    private val downloadServiceInteractor: DownloadServiceInteractor
) : IssueDownloaderInteractor {

    override suspend fun getDownloadIssueRequest(issueId: Int): DownloadIssueRequest {
        val issue = webservice.call { getIssueDetail(userRepository.getCydenexId(), issueId) }
        return DownloadIssueRequest(
            issueId = issue.id,
            publicationId = issue.publicationId,
            issueName = issue.name,
            publicationName = issue.publication.name,
            coverUrl = issue.coverImage
        )
    }

    override suspend fun downloadIssue(request: DownloadIssueRequest): IssueInformation {
        downloadServiceInteractor.updateNetworkState()
        if (!preferences.isDownloadAllowed) {
            save(request, DownloadStatus.NOT_ALLOWED)
            throw CalnovoErrorType.MobileDataDownloadNotAllowed()
        }
        try {
            val cydenexId = userRepository.getCydenexId()
            webservice.call { getIssuePages(cydenexId, request.issueId) }
            val toc = webservice.call { getIssueToc(cydenexId, request.issueId) }
            databaseRepository.saveIssueStories(request.issueId, toc.map {
                TocStory(it.id, it.name.orEmpty(), it.excerpt.orEmpty(), it.page, it.page.toString(),
                    it.imageLandscape.orEmpty())
            })
        } catch (e: Exception) {
            // An issue the user may not read is not kept on the device; other failures keep it as failed.
            if (e is CalnovoErrorType.AccessDenied) content.deleteIssues(listOf(request.issueId))
            else save(request, DownloadStatus.ERROR)
            EventBus.getDefault().post(DownloadIssueStoppedEvent(request.issueId))
            throw e
        }
        val information = save(request, DownloadStatus.DOWNLOADING)
        downloaderInteractor.addNewDownload(request)
        downloadServiceInteractor.startDownloadService()
        return information
    }

    private fun save(request: DownloadIssueRequest, status: DownloadStatus): IssueInformation {
        val previous = content.getIssueInformation(request.issueId)
        val information = IssueInformation(
            issueId = request.issueId,
            publicationId = request.publicationId,
            issueName = request.issueName,
            publicationName = request.publicationName,
            coverUrl = request.coverUrl,
            downloadStatus = status.ordinal,
            downloadProgress = previous?.downloadProgress ?: 0,
            isFullDownloaded = previous?.isFullDownloaded ?: false,
            fileSize = previous?.fileSize ?: 0,
            lastItemRead = previous?.lastItemRead ?: 0,
            lastReaderMode = previous?.lastReaderMode ?: preferences.defaultReaderMode,
            lastTimeOpened = previous?.lastTimeOpened ?: System.currentTimeMillis()
        )
        content.saveIssueInformation(information)
        return information
    }
}
