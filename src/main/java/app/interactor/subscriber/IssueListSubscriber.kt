package app.interactor.subscriber

import android.util.Log
import rx.Subscriber

/**
 * Base subscriber of an issue-list page request. Failures are logged here; the list presenter
 * adds what to show for each event.
 */
open class IssueListSubscriber<T> : Subscriber<T>() {

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        Log.w(TAG, "Issue list request failed", e)
    }

    override fun onNext(result: T) {
    }

    private companion object {
        const val TAG = "IssueListSubscriber"
    }
}
