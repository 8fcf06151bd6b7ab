/*
 * Wraps an optional Job. cancel does nothing when no job was given.
 */
package app.coroutines

import kotlinx.coroutines.Job

data class JobHolder(private val job: Job? = null) {

    fun cancel() {
        job?.cancel()
    }
}
