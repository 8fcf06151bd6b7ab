/*
 * Lets the download service queue issues and read the queue and the stored issue rows. It can move
 * an issue's pages or stories to the front from a given page. It also starts or stops the engine
 * and sets the status callback that the engine reports to.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest

/**
 * The download queue and the engine that works it, as the download service uses them.
 */
interface DownloaderInteractor {
    fun addNewDownload(request: DownloadIssueRequest): Boolean
    fun getPendingDownloads(): List<DownloadPriorityTable>
    fun getPendingDownloadsCount(): Int
    fun getIssueData(issueId: Int): IssuesTable?
    fun prioritizeHtmlDownload(issueId: Int, publicationId: Int, page: Int)
    fun prioritizePdfDownload(issueId: Int, publicationId: Int, page: Int)
    fun setStatusCallback(callback: DownloaderStatusCallback?)
    fun startDownloads()
    fun stopCurrentDownload(): Boolean
}
