package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.webservice.ReaderWebservice
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.reader.event.StoryAvailableEvent
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.reader.createStoryHtmlFileData
import org.greenrobot.eventbus.EventBus

/**
 * Downloads an issue's stories for the text reader: the issue, its table of contents and each
 * story's body, saved as one HTML file per story. The backend refuses the stories of an issue the
 * user may not read (AccessDenied); the issue is then not kept. Other failures keep it as failed. Downloads wait while the
 * device is on mobile data and mobile data downloads are off.
 */
class IssueDownloaderInteractorImpl(
    private val userRepository: UserRepository,
    private val webservice: ReaderWebservice,
    private val fileSystemRepository: FileSystemRepository,
    private val databaseRepository: DatabaseRepository,
    private val content: CalnovoProContent,
    private val preferences: CalnovoProPreferences
) : IssueDownloaderInteractor {

    override suspend fun getDownloadIssueRequest(issueId: Int): DownloadIssueRequest {
        val issue = webservice.call { getIssueDetail(userRepository.getCydenexId(), issueId) }
        return DownloadIssueRequest(
            issueId = issue.id,
            publicationId = issue.publicationId,
            issueName = issue.name,
            publicationName = issue.publication.name,
            coverUrl = issue.coverImage,
            pageCount = issue.pageCount,
            adPages = issue.adPages.orEmpty()
        )
    }

    override suspend fun downloadIssue(request: DownloadIssueRequest): IssueInformation {
        if (!preferences.isDownloadAllowed) {
            save(request, DownloadStatus.NOT_ALLOWED, 0, 0)
            throw CalnovoErrorType.MobileDataDownloadNotAllowed()
        }
        save(request, DownloadStatus.DOWNLOADING, 0, 0)
        val eventBus = EventBus.getDefault()
        eventBus.post(DownloadIssueStartedEvent(request.issueId))
        try {
            val cydenexId = userRepository.getCydenexId()
            val toc = webservice.call { getIssueToc(cydenexId, request.issueId) }
            val stories = mutableListOf<TocStory>()
            var size = 0L
            toc.forEachIndexed { index, item ->
                val story = webservice.call { getStoryDetail(cydenexId, item.id) }
                val file = fileSystemRepository.getStoryFile(StoryType.ISSUE_PAGE, request.publicationId,
                    request.issueId, item.id)
                fileSystemRepository.putContentInFile(
                    createStoryHtmlFileData(story.title, story.content, story.template.cssList), file)
                size += file.length()
                databaseRepository.saveStoryImages(story.image.orEmpty().map {
                    StoriesImageTable(request.issueId, item.id, it.imageUrl)
                })
                stories.add(TocStory(item.id, story.title, item.excerpt.orEmpty(), item.page,
                    story.pageRange ?: item.page.toString(), item.imageLandscape.orEmpty()))
                val percent = (index + 1) * 100 / toc.size
                save(request, DownloadStatus.DOWNLOADING, percent, size)
                eventBus.post(StoryAvailableEvent(request.publicationId, request.issueId, item.id))
                eventBus.post(DownloadProgressEvent(request.issueId, percent))
            }
            for (page in 1..request.pageCount) {
                val bytes = webservice.api.getIssuePage(cydenexId, request.issueId, page).bytes()
                fileSystemRepository.getPageFile(request.publicationId, request.issueId, page).apply {
                    parentFile?.mkdirs()
                    writeBytes(bytes)
                }
                if (page in request.adPages) {
                    fileSystemRepository.getAdPageFile(request.publicationId, request.issueId, page).apply {
                        parentFile?.mkdirs()
                        writeBytes(bytes)
                    }
                }
            }
            databaseRepository.saveIssueStories(request.issueId, stories)
            return save(request, DownloadStatus.DOWNLOADED, 100, size, fullDownloaded = true)
                .also { eventBus.post(DownloadIssueCompletedEvent(request.issueId)) }
        } catch (e: CalnovoErrorType.AccessDenied) {
            // An issue the user may not read is not kept on the device.
            content.deleteIssues(listOf(request.issueId))
            eventBus.post(DownloadIssueStoppedEvent(request.issueId))
            throw e
        } catch (e: Exception) {
            save(request, DownloadStatus.ERROR, 0, 0)
            eventBus.post(DownloadIssueStoppedEvent(request.issueId))
            throw e
        }
    }

    private fun save(
        request: DownloadIssueRequest,
        status: DownloadStatus,
        progress: Int,
        size: Long,
        fullDownloaded: Boolean = false
    ): IssueInformation {
        val previous = content.getIssueInformation(request.issueId)
        val information = IssueInformation(
            issueId = request.issueId,
            publicationId = request.publicationId,
            issueName = request.issueName,
            publicationName = request.publicationName,
            coverUrl = request.coverUrl,
            downloadStatus = status.ordinal,
            downloadProgress = progress,
            isFullDownloaded = fullDownloaded,
            fileSize = size,
            lastItemRead = previous?.lastItemRead ?: 0,
            lastReaderMode = previous?.lastReaderMode ?: ReadMode.TEXT,
            lastTimeOpened = previous?.lastTimeOpened ?: System.currentTimeMillis()
        )
        content.saveIssueInformation(information)
        return information
    }
}
