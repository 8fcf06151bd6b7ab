package app.ui.extensions

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import java.util.WeakHashMap

/**
 * Snackbars anchored to an activity's content view, and one modal progress dialog per activity.
 * Calls with a null or finishing activity do nothing and return null.
 */
object SnackbarUtils {

    private val progressDialogs = WeakHashMap<Activity, Dialog>()

    // The latest snackbar made for each activity, so dismissSnackbar can reach it.
    private val snackbars = WeakHashMap<Activity, Snackbar>()

    /**
     * Builds a snackbar without showing it. maxLines limits the message text; the action is added
     * only when both its text and listener are given.
     */
    @JvmStatic
    @JvmOverloads
    fun makeSnackbar(
        activity: Activity?,
        message: String,
        duration: Int,
        maxLines: Int,
        actionText: String? = null,
        listener: View.OnClickListener? = null
    ): Snackbar? {
        if (activity == null || activity.isFinishing) return null
        val anchor = activity.findViewById<View>(android.R.id.content) ?: return null
        val snackbar = Snackbar.make(anchor, message, duration)
        snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = maxLines
        if (actionText != null && listener != null) {
            snackbar.setAction(actionText, listener)
        }
        snackbars[activity] = snackbar
        return snackbar
    }

    /**
     * Dismisses the latest snackbar made for the activity, if it is still shown.
     */
    @JvmStatic
    fun dismissSnackbar(activity: Activity?) {
        if (activity == null) return
        snackbars.remove(activity)?.takeIf { it.isShown }?.dismiss()
    }

    /**
     * Builds and shows a snackbar.
     */
    @JvmStatic
    @JvmOverloads
    fun showSnackbar(
        activity: Activity?,
        message: String,
        duration: Int,
        maxLines: Int,
        actionText: String? = null,
        listener: View.OnClickListener? = null
    ): Snackbar? = makeSnackbar(activity, message, duration, maxLines, actionText, listener)?.apply { show() }

    @JvmStatic
    @JvmOverloads
    fun createSnackbar(
        activity: Activity?,
        message: String,
        duration: Int,
        maxLines: Int,
        actionText: String? = null,
        listener: View.OnClickListener? = null
    ): Snackbar? = showSnackbar(activity, message, duration, maxLines, actionText, listener)

    /**
     * Shows the activity's progress dialog; a second call while it shows does nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun showLoading(activity: Activity?, cancelable: Boolean = false) {
        if (activity == null || activity.isFinishing) return
        val dialog = progressDialogs.getOrPut(activity) {
            Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        dialog.setCancelable(cancelable)
        if (!dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun hideLoading(activity: Activity?) {
        if (activity == null) return
        progressDialogs.remove(activity)?.takeIf { it.isShowing }?.dismiss()
    }

    @JvmStatic
    @JvmOverloads
    fun showLoadingDialog(activity: Activity?, cancelable: Boolean = false) = showLoading(activity, cancelable)

    @JvmStatic
    fun hideLoadingDialog(activity: Activity?) = hideLoading(activity)

    @JvmStatic
    fun showBlockingProgress(activity: Activity?, cancelable: Boolean) = showLoading(activity, cancelable)

    @JvmStatic
    fun hideBlockingProgress(activity: Activity?) = hideLoading(activity)
}
