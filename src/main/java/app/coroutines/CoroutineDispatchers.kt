/*
 * Holds the main, default and IO coroutine dispatchers. Each defaults to its Dispatchers
 * counterpart, and callers may pass others instead.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutineDispatchers(
    private val main: CoroutineDispatcher = Dispatchers.Main,
    private val default: CoroutineDispatcher = Dispatchers.Default,
    private val io: CoroutineDispatcher = Dispatchers.IO
) {

    fun getIoDispatcher() : CoroutineDispatcher = io

    fun getMainDispatcher() : CoroutineDispatcher = main
}
