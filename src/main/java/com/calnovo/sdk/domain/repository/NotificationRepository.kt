package com.calnovo.sdk.domain.repository

/**
 * The download notification of each issue: each state opens the screen the host app gave the
 * engine for it.
 */
interface NotificationRepository {
    fun showProgress(issueId: Int, title: String, progress: Int)
    fun showCompleted(issueId: Int, title: String)
    fun showError(issueId: Int, title: String)
    fun showPaused(issueId: Int, title: String, onMobileData: Boolean)
    fun cancel(issueId: Int)
}
