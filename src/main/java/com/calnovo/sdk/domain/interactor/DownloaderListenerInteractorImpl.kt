/*
 * Keeps a list of weakly referenced downloader listeners and sends each download event to all of
 * them. Every notify method copies the list under its lock and then calls the listeners on the
 * copy, outside the lock. A listener may therefore add or remove listeners during a callback
 * without changing the loop in progress. Any listener added or removed during a callback only sees
 * that change from the next event. Listeners whose referent has been collected are skipped during
 * delivery. add and remove use the same lock, and they rely on wrapper equality to find an entry.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.common.util.WeakRefWithEquals
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

open class DownloaderListenerInteractorImpl : DownloaderListenerInteractor {
    /**
     * Guarded by synchronizing on the list itself, and only touched inside such blocks or through
     * a copy made inside one.
     */
    private val listeners: MutableList<WeakRefWithEquals<DownloaderListener>> = ArrayList()

    override fun notifyOnAllPagesCompleted(issueId: Int, cydenexId: Int) {
        // The copy holds the lock only while copying, so slow listener code never blocks add or
        // remove on other threads.
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                // get() returns null once the listener has been garbage collected, and that entry
                // is then passed over.
                it.get()?.onAllPdfPagesCompleted(issueId, cydenexId)
            }
    }

    override fun notifyOnAllStoriesCompleted(issueId: Int, cydenexId: Int) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onAllStoriesCompleted(issueId, cydenexId)
            }
    }

    override fun notifyOnError(issueId: Int, cydenexId: Int, exception: Exception) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onError(issueId, cydenexId, exception)
            }
    }

    override fun notifyOnFinished() {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach { it.get()?.onFinished() }
    }

    override fun notifyOnIssueCompleted(issueId: Int, cydenexId: Int) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onIssueCompleted(issueId, cydenexId)
            }
    }

    override fun notifyOnIssueStarted(issueId: Int, cydenexId: Int) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onIssueStarted(issueId, cydenexId)
            }
    }

    override fun notifyOnIssueStopped(issueId: Int, cydenexId: Int) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onIssueStopped(issueId, cydenexId)
            }
    }

    override fun notifyOnPause(issueId: Int, cydenexId: Int) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onPause(issueId, cydenexId)
            }
    }

    override fun notifyOnPdfPageCompleted(issueId: Int, cydenexId: Int, page: Int) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onPdfPageCompleted(issueId, cydenexId, page)
            }
    }

    /**
     * Progress and the file name are forwarded unchanged, and each listener receives the same
     * values.
     */
    override fun notifyOnProgressChanged(issueId: Int, cydenexId: Int, progress: Float, file: String) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onProgressChanged(issueId, cydenexId, progress, file)
            }
    }

    override fun notifyOnStoryCompleted(issueId: Int, cydenexId: Int, pageId: Int, storyId: Int) {
        synchronized(listeners) { ArrayList(listeners) }
            .forEach {
                it.get()?.onStoryCompleted(issueId, cydenexId, pageId, storyId)
            }
    }

    override fun add(downloaderListener: DownloaderListener) {
        synchronized(listeners) {
            val listenerRef = WeakRefWithEquals(downloaderListener)
            // A fresh wrapper is compared by WeakRefWithEquals equality, so registering the same
            // listener twice keeps one entry and one call per event.
            if (!listeners.contains(listenerRef)) {
                listeners.add(listenerRef)
            }
        }
    }

    override fun remove(downloaderListener: DownloaderListener) {
        synchronized(listeners) {
            // Removal also builds a new wrapper and depends on it comparing equal to the stored
            // one.
            listeners.remove(WeakRefWithEquals(downloaderListener))
        }
    }
}
