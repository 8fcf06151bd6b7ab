package app.core.coroutines

import app.coroutines.CoroutineLauncher

/**
 * Runs the block on the IO dispatcher and returns its result to the suspended caller.
 */
suspend fun <T> executeSuspend(block: suspend () -> T): T = CoroutineLauncher.execute(block)
