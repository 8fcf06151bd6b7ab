/*
 * Wraps a no-argument Kotlin lambda as an RxJava Action0 callback.
 */
package app.errors

import rx.functions.Action0

internal class Action0Adapter(private val function: () -> Unit) : Action0 {
    override fun call() {
        function.invoke()
    }
}
