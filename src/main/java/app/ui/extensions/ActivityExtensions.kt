package app.ui.extensions

import android.app.Activity

/**
 * Shows the activity's modal progress dialog (see [SnackbarUtils.showLoadingDialog]).
 */
fun Activity.showLoadingDialog() {
    SnackbarUtils.showLoadingDialog(this)
}

/**
 * Hides the progress dialog [showLoadingDialog] opened.
 */
fun Activity.hideLoadingDialog() {
    SnackbarUtils.hideLoadingDialog(this)
}

/**
 * Dismisses the snackbar [SnackbarUtils] last made for this activity, if it still shows.
 */
fun Activity.dismissSnackbar() {
    SnackbarUtils.dismissSnackbar(this)
}
