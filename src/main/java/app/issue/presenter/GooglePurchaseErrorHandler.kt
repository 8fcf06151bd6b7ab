/*
 * Handles a failed Google Play order submission: logs it, shows a network error or a generic
 * in-app purchase error depending on the throwable, then dismisses the dialog either way.
 */
package app.issue.presenter

import android.util.Log
import app.errors.ErrorChecks

internal class GooglePurchaseErrorHandler(
    private val presenter: SubscriptionModesDialogPresenter
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Log.e(
            SubscriptionModesDialogLogTag.TAG,
            "Unexpected error in POST order [Google Play flow]",
            it
        )
        if (ErrorChecks.isNetworkError(it))
            presenter.view.onNetworkError() else {
            presenter.view.showGoogleInAppError()
        }
        presenter.view.dismissDialog()
    }
}
