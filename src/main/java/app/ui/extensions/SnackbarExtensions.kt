package app.ui.extensions

import android.view.View
import android.widget.TextView
import app.core.base.common.presentation.ui.MainCoordinatorLayoutListener
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/**
 * Builds a snackbar on the host's coordinator layout without showing it. maxLines limits the
 * message text when given; the action is added only when both its text and listener are given.
 */
fun MainCoordinatorLayoutListener.makeSnackbar(
    message: String,
    duration: Int,
    maxLines: Int?,
    actionText: String? = null,
    listener: View.OnClickListener? = null
): Snackbar {
    val snackbar = Snackbar.make(getCoordinatorLayout(), message, duration)
    if (maxLines != null) {
        snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = maxLines
    }
    if (actionText != null && listener != null) {
        snackbar.setAction(actionText, listener)
    }
    return snackbar
}
