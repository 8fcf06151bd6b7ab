package app.coroutines

/**
 * Starts block as CoroutineLauncher.launch does: the block on the IO dispatcher, the callbacks on
 * the main one. Callers that only need the work done pass no callbacks.
 */
fun <T> launchCoroutine(
    block: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    dispatchers: CoroutineDispatchers = CoroutineDispatchers()
): JobHolder = CoroutineLauncher.launch(block, null, onSuccess, onError, dispatchers)
