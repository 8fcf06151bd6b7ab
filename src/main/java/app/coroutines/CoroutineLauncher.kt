/*
 * Gives two ways to run work off the main thread. launch starts a coroutine and returns at once
 * with a JobHolder, reporting through callbacks, while execute suspends the caller until the
 * block's result is back. launch takes its dispatchers from a CoroutineDispatchers argument;
 * execute always uses Dispatchers.IO.
 */
package app.coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts presenter and interactor work: the block runs on the IO dispatcher, the callbacks on the main one.
 */
object CoroutineLauncher {

    /**
     * Each call makes a new scope on the dispatcher from getMainDispatcher; onStart runs there
     * before the block starts.
     */
    fun <T> launch(
        block: suspend () -> T,
        onStart: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        dispatchers: CoroutineDispatchers = CoroutineDispatchers()
    ): JobHolder = JobHolder(CoroutineScope(dispatchers.getMainDispatcher()).launch {
        onStart?.invoke()
        val result = try {
            withContext(dispatchers.getIoDispatcher()) { block() }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine without reaching onError; neither
            // callback runs then.
            throw e
        } catch (e: Throwable) {
            onError?.invoke(e)
            return@launch
        }
        // It sits outside the try, so an exception thrown by onSuccess is not passed to onError.
        onSuccess?.invoke(result)
    })

    suspend fun <T> execute(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
}
