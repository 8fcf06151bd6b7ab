package com.calnovo.sdk.domain.download

import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.webservice.ReaderWebservice
import com.calnovo.sdk.data.webservice.model.PageDto
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.reader.createStoryHtmlFileData
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.ConcurrentHashMap

private const val MODE_PDF = 0

/**
 * Works the download queue on a thread of its own, highest priority issue first and one file at a
 * time: in PDF mode (0) the issue's pages from the page asked for, then its stories; in text mode
 * (1) its stories from the one asked for, then its pages. A file already on the device is not
 * fetched again, so a stopped or paused download goes on where it was. Without a network, or on
 * mobile data when that is not allowed, the engine pauses.
 */
class DownloaderEngine(
    private val webservice: ReaderWebservice,
    private val fileSystemRepository: FileSystemRepository,
    private val databaseRepository: DatabaseRepository,
    private val userRepository: UserRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val preferences: CalnovoProPreferences
) {

    private class Item(val file: File, val page: PageDto?, val storyId: Int, val firstPage: Int)

    @Volatile
    private var callback: DownloaderStatusCallback? = null

    @Volatile
    private var stopRequested = false

    @Volatile
    private var thread: Thread? = null

    @Volatile
    private var currentIssueId = 0

    private val pages = ConcurrentHashMap<Int, List<PageDto>>()

    fun setStatusCallback(callback: DownloaderStatusCallback?) {
        this.callback = callback
    }

    /**
     * Queues the issue; false when it is queued already.
     */
    @Synchronized
    fun addNewDownloads(request: DownloadIssueRequest): Boolean {
        if (databaseRepository.getPriorityDownloads().any { it.issueId == request.issueId }) {
            return false
        }
        databaseRepository.savePriorityDownload(DownloadPriorityTable().apply {
            issueId = request.issueId
            publicationId = request.publicationId
            priority = request.priority
            mode = preferences.defaultReaderMode.value
        })
        return true
    }

    /**
     * The issue being read goes first, its files from the page (or story position) shown.
     */
    @Synchronized
    fun changeCurrentIssueModeAndPage(issueId: Int, publicationId: Int, mode: Int, page: Int) {
        val downloads = databaseRepository.getPriorityDownloads()
        val download = downloads.firstOrNull { it.issueId == issueId && it.publicationId == publicationId } ?: return
        download.mode = mode
        download.page = page
        if (download !== downloads.first()) {
            download.priority = downloads.first().priority + 1
        }
        databaseRepository.savePriorityDownload(download)
    }

    /**
     * Starts the thread, or keeps the running one going when it was asked to stop.
     */
    @Synchronized
    fun startEngine() {
        stopRequested = false
        if (thread == null) {
            thread = Thread(::run, "calnovo-downloader").apply { start() }
        }
    }

    /**
     * Asks the engine to stop after the file it is fetching; true when it was running.
     */
    fun stopEngine(): Boolean {
        stopRequested = true
        return thread?.isAlive == true
    }

    fun waitUntilEngineStops() {
        thread?.takeIf { it !== Thread.currentThread() }?.join()
    }

    /**
     * Takes the issue out of the queue; a download of it under way stops, and the queue goes on.
     * The service is told the issue stopped, which takes down its notification.
     */
    fun cancel(issueId: Int) {
        // Taken first: an engine that then finds the queue empty stops the service, which drops its callback.
        val callback = callback
        databaseRepository.deletePriorityDownload(issueId)
        if (currentIssueId == issueId && stopEngine()) {
            waitUntilEngineStops()
            startEngine()
        }
        pages.remove(issueId)
        callback?.onIssueStopped(issueId, userRepository.getCydenexId())
    }

    /**
     * Reads the network state into the preferences; true when a download may go on now.
     */
    fun updateNetworkState(): Boolean {
        preferences.isOnMobileData = connectivityRepository.isOnMobileData()
        return connectivityRepository.isConnected() && preferences.isDownloadAllowed
    }

    /**
     * The issue to work next; null (and the thread is done) when the queue is empty or the engine
     * was asked to stop.
     */
    @Synchronized
    private fun next(): DownloadPriorityTable? =
        (if (stopRequested) null else databaseRepository.getPriorityDownloads().firstOrNull())
            .also { if (it == null) thread = null }

    private fun run() {
        while (true) {
            val download = next() ?: break
            val issue = databaseRepository.getIssue(download.issueId)
            if (issue == null) {
                databaseRepository.deletePriorityDownload(download.issueId)
                continue
            }
            val cydenexId = userRepository.getCydenexId()
            try {
                if (!updateNetworkState()) {
                    return pause(issue.issueId, cydenexId)
                }
                if (!downloadNext(issue, download, cydenexId)) {
                    finish(issue.issueId, DownloadStatus.DOWNLOADED)
                    callback?.onIssueCompleted(issue.issueId, cydenexId)
                }
            } catch (e: Exception) {
                if (!updateNetworkState()) {
                    return pause(issue.issueId, cydenexId)
                }
                finish(issue.issueId, DownloadStatus.ERROR)
                callback?.onError(issue.issueId, cydenexId, e)
            }
        }
        currentIssueId = 0
        if (!stopRequested) {
            callback?.onFinished()
        }
    }

    @Synchronized
    private fun pause(issueId: Int, cydenexId: Int) {
        thread = null
        currentIssueId = 0
        update(issueId) { downloadStatus = DownloadStatus.PAUSED.ordinal }
        callback?.onPause(issueId, cydenexId)
    }

    private fun finish(issueId: Int, status: DownloadStatus) {
        currentIssueId = 0
        pages.remove(issueId)
        databaseRepository.deletePriorityDownload(issueId)
        update(issueId) {
            downloadStatus = status.ordinal
            isFullDownloaded = status == DownloadStatus.DOWNLOADED
        }
    }

    /**
     * Fetches the issue's next file; false when every one is on the device.
     */
    private fun downloadNext(issue: IssuesTable, download: DownloadPriorityTable, cydenexId: Int): Boolean {
        val issueId = issue.issueId
        if (currentIssueId != issueId) {
            currentIssueId = issueId
            update(issueId) { downloadStatus = DownloadStatus.DOWNLOADING.ordinal }
            callback?.onIssueStarted(issueId, cydenexId)
        }
        val pageItems = pages.getOrPut(issueId) { runBlocking { webservice.call { getIssuePages(cydenexId, issueId) } } }
            .map { Item(fileSystemRepository.getPageFile(issue.publicationId, issueId, it.page), it, 0, it.page) }
        val storyItems = databaseRepository.getIssueStories(issueId).map {
            Item(fileSystemRepository.getStoryFile(StoryType.ISSUE_PAGE, issue.publicationId, issueId, it.storyId),
                null, it.storyId, it.firstPage ?: 0)
        }
        val first = if (download.mode == MODE_PDF) pageItems else storyItems
        val start = download.page.coerceIn(0, maxOf(first.size - 1, 0))
        val items = first.drop(start) + first.take(start) + if (download.mode == MODE_PDF) storyItems else pageItems
        val item = items.firstOrNull { !it.file.isFile } ?: return false
        if (item.page != null) {
            val bytes = runBlocking { webservice.file(item.page.url) }
            val partial = File(item.file.path + ".part")
            partial.parentFile?.mkdirs()
            partial.writeBytes(bytes)
            partial.renameTo(item.file)
            // Ad pages are also kept apart, where the text reader looks for the ads it shows between stories.
            if (item.page.ad) item.file.copyTo(
                fileSystemRepository.getAdPageFile(issue.publicationId, issueId, item.page.page), overwrite = true)
        } else {
            val story = runBlocking { webservice.call { getStoryDetail(cydenexId, item.storyId) } }
            fileSystemRepository.putContentInFile(
                createStoryHtmlFileData(story.title, story.content, story.template.cssList), item.file)
            databaseRepository.saveStoryImages(story.image.orEmpty().map {
                StoriesImageTable(issueId, item.storyId, it.imageUrl)
            })
        }
        val done = items.count { it.file.isFile }
        val progress = done * 100f / items.size
        if (update(issueId) {
                downloadProgress = progress.toInt()
                fileSize += item.file.length()
            } == null) {
            return true
        }
        if (item.page != null) {
            callback?.onPdfPageCompleted(issueId, cydenexId, item.page.page)
            if (pageItems.all { it.file.isFile }) callback?.onAllPdfPagesCompleted(issueId, cydenexId)
        } else {
            callback?.onStoryCompleted(issueId, cydenexId, item.firstPage, item.storyId)
            if (storyItems.all { it.file.isFile }) callback?.onAllStoriesCompleted(issueId, cydenexId)
        }
        callback?.onProgressChanged(issueId, cydenexId, progress, item.file.path)
        return true
    }

    /**
     * Changes the issue's stored row as it is now (the reader may have written its place in it);
     * null when the issue is no longer held.
     */
    private fun update(issueId: Int, change: IssuesTable.() -> Unit): IssuesTable? =
        databaseRepository.getIssue(issueId)?.apply(change)?.also { databaseRepository.saveIssue(it) }
}
