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
    protected fun <T> runTask(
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

    /*
    Same as [runTask], for callers that name the dispatchers argument coroutineDispatchers.
    Declared with a receiver so that it does not clash with [runTask] above (same parameter types).
     */
    protected fun <T> BasePresenter.runTask(
        block: suspend () -> T,
        onStart: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        coroutineDispatchers: CoroutineDispatchers
    ) {
        runTask(block, onStart, onSuccess, onError, dispatchers = coroutineDispatchers)
    }

    /*
    The same, for callers that name the task and its callbacks differently (the issue and purchase
    presenters): request/onWork/action is the task, onResult/doOnSuccess/onTaskCompleted the success
    callback, doOnFailure/onExceptionCaught the error callback. Each shape has a required argument of
    its own, so a call matches one shape only; the trailing shape marker (never passed) only keeps
    the shapes' parameter lists apart for the compiler.
     */
    @JvmName("runRequestTask")
    fun <T> runTask(
        request: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers()
    ) = runTask(request, null, onSuccess, onError, dispatchers = coroutineDispatchers)

    @JvmName("runTaskForResult")
    fun <T> runTask(
        block: suspend () -> T,
        onResult: (T) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        coroutineDispatchers: CoroutineDispatchers? = null,
        dispatchers: CoroutineDispatchers? = null,
        @Suppress("UNUSED_PARAMETER") shape: ResultShape = ResultShape
    ) = runTask(block, null, onResult, onError, dispatchers = coroutineDispatchers ?: dispatchers ?: CoroutineDispatchers())

    @JvmName("runWorkTask")
    fun <T> runTask(
        onWork: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        dispatchers: CoroutineDispatchers = CoroutineDispatchers(),
        @Suppress("UNUSED_PARAMETER") shape: WorkShape = WorkShape
    ) = runTask(onWork, null, onSuccess, onError, dispatchers = dispatchers)

    @JvmName("runTaskDoOnSuccess")
    fun <T> runTask(
        block: suspend () -> T,
        doOnSuccess: (T) -> Unit,
        doOnFailure: ((Throwable) -> Unit)? = null,
        coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers(),
        @Suppress("UNUSED_PARAMETER") shape: DoOnShape = DoOnShape
    ) = runTask(block, null, doOnSuccess, doOnFailure, dispatchers = coroutineDispatchers)

    @JvmName("runActionTask")
    fun <T> runTask(
        action: suspend () -> T,
        onTaskCompleted: (T) -> Unit,
        onExceptionCaught: ((Throwable) -> Unit)? = null,
        coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers(),
        @Suppress("UNUSED_PARAMETER") shape: ActionShape = ActionShape
    ) = runTask(action, null, onTaskCompleted, onExceptionCaught, dispatchers = coroutineDispatchers)

    object ResultShape
    object WorkShape
    object DoOnShape
    object ActionShape
}
