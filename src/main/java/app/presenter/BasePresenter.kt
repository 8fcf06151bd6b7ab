package app.presenter

import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.coroutines.JobHolder
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BasePresenter : CancellableTasks {

    private val compositeSubscription = CompositeSubscription()
    private val calnovoTaskList: ArrayList<JobHolder> = ArrayList()

    protected fun addSubscription(subscription: Subscription) {
        compositeSubscription.add(subscription)
    }

    /**
     * Cancels pending subscriptions and every task started through [runTask].
     */
    override fun cancelTasks() {
        // clear() unsubscribes current entries but keeps the composite usable, so addSubscription
        // still works after cancelTasks.
        if (!compositeSubscription.isUnsubscribed) {
            compositeSubscription.clear()
        }

        // The list is never emptied, so each call cancels every task started since creation.
        calnovoTaskList.forEach { it.cancel() }
    }

    /*
    Launches a coroutine for the block and keeps its task so it can be cancelled.
    Also allows to specify on_start, on_success and on_error actions
     */
    fun <T> runTask(
        block: suspend () -> T,
        onStart: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        dispatchers: CoroutineDispatchers = CoroutineDispatchers()
    ) {
        calnovoTaskList.add(
            CoroutineLauncher.launch(
                block,
                onStart,
                onSuccess,
                onError,
                dispatchers
            )
        )
    }
}
