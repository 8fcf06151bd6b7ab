/*
 * Subscribes to an RxJava Observable with Kotlin lambdas adapted to Rx actions. Omitted handlers
 * default to no-ops, except errors, which are logged under the RXError tag.
 */
package app.errors

import android.util.Log
import rx.Observable
import rx.Subscription

private const val TAG = "RXError"

private val onNextStub: (Any) -> Unit = {}
private val onErrorStub: (Throwable) -> Unit = { Log.e(TAG, "Rx error: $it") }
private val onCompleteStub: () -> Unit = {}

fun <T> Observable<T>.subscribeErrorSafe(
    onNext: (T) -> Unit = onNextStub as (T) -> Unit,
    onError: (Throwable) -> Unit = onErrorStub,
    onCompleted: () -> Unit = onCompleteStub,
): Subscription {
    return subscribe(
        Action1Adapter(onNext),
        Action1Adapter(onError),
        Action0Adapter(onCompleted),
    )
}
