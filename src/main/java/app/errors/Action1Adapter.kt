/*
 * Wraps a one-argument Kotlin lambda as an RxJava Action1 callback.
 */
package app.errors

import rx.functions.Action1

internal class Action1Adapter<T>(private val function: (T) -> Unit) : Action1<T> {
    override fun call(t: T) {
        function.invoke(t)
    }
}
