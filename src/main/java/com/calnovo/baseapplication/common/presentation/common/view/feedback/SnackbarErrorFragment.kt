/*
 * Base fragment that shows an empty-state error view from a ViewStub and shows snackbars through a
 * host that supplies the coordinator layout. The error view is inflated once from the stub and
 * reused after that; the network and unexpected variants fill it with fixed strings and images.
 * Snackbars appear only when the attached context implements MainCoordinatorLayoutListener, which
 * is captured on attach and dropped on detach, when any visible snackbar is also dismissed. On
 * destroy, the subclass's presenter has its tasks cancelled.
 */
package com.calnovo.baseapplication.common.presentation.common.view.feedback

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import app.resources.ResourceIds
import app.presenter.CancellableTasks
import app.core.base.common.presentation.ui.MainCoordinatorLayoutListener
import app.ui.extensions.makeSnackbar
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.google.android.material.snackbar.Snackbar

abstract class SnackbarErrorFragment : BaseFragment() {

    /**
     * Latest snackbar created, kept so clearSnackBar can dismiss it on detach.
     */
    protected var snackbar: Snackbar? = null

    /**
     * Set only if the host context implements the interface; without it showSnackbar does nothing.
     */
    private var mainCoordinatorLayoutListener: MainCoordinatorLayoutListener? = null
    /**
     * Holds the inflated stub content and stays null until a stub that still has a parent is
     * inflated.
     */
    private var errorView: View? = null

    //region BaseFragment
    /**
     * Shows the error view, inflating it from the stub on first use.
     */
    override fun showErrorViewWith(
        titleResId: Int,
        messageResId: Int?,
        imageId: Int,
        onClickListener: View.OnClickListener,
        errorStub: ViewStub?
    ) {
        // A ViewStub leaves its parent once inflated, so a parentless or null stub means the view
        // already exists and is only shown again; if nothing was ever inflated, errorView stays
        // null and the rest does nothing.
        if (errorStub != null && errorStub.parent != null) {
            errorView = errorStub.inflate()
        } else {
            errorView?.run { setVisible() }
        }

        errorView?.run {
            findViewById<Button>(ResourceIds.empty_state_view_cta_b)?.run {
                setOnClickListener(onClickListener)
            }
            findViewById<ImageView>(ResourceIds.empty_state_view_image_iv)?.run {
                setImageResource(imageId)
            }
            findViewById<TextView>(ResourceIds.empty_state_view_title_tv)?.run {
                setText(titleResId)
            }
            // A null messageResId hides the message text view, as the unexpected-error variant
            // does; otherwise the message is set and shown.
            messageResId?.let {
                findViewById<TextView>(ResourceIds.empty_state_view_message_tv)?.run {
                    setText(it)
                    setVisible()
                }
            } ?: errorView?.findViewById<TextView>(ResourceIds.empty_state_view_message_tv)?.run {
                setGone()
            }
        }
    }

    override fun hideErrorView() {
        errorView?.setGone()
    }

    override fun showNetworkErrorView(errorStub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
                R.string.generic_network_error_title,
                R.string.generic_network_error_message,
                R.drawable.empty_state_no_connection,
                onClickListener,
                errorStub
        )
    }

    override fun showUnexpectedErrorView(errorStub: ViewStub?, onClickListener: View.OnClickListener) {
        // Passes null for the message, so only the title, image and button are filled.
        showErrorViewWith(
                R.string.generic_error_title,
                null,
                R.drawable.empty_state_error_generic,
                onClickListener,
                errorStub
        )
    }

    protected open fun onAttachToContext(context: Context) {
        if (context is MainCoordinatorLayoutListener) {
            mainCoordinatorLayoutListener = context
        }
    }

    /**
     * On API 23 and up the host arrives here; where both overloads are called, the SDK check in
     * the Activity overload limits onAttachToContext to one call.
     */
    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    /*
     * Deprecated in API 23
     */
    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    protected abstract val presenter: CancellableTasks?

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending presenter work after the fragment's own destroy; a null presenter is
        // skipped.
        presenter?.cancelTasks()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // The listener is dropped before detaching, so later showSnackbar calls create nothing
        // against the departed host.
        mainCoordinatorLayoutListener = null
        clearSnackBar()
        super.onDetach()
    }
    //endregion

    protected fun clearSnackBar() {
        // Only a shown snackbar is dismissed, and the reference is kept.
        snackbar?.run {
            if (isShown) {
                snackbar?.dismiss()
            }
        }
    }

    @JvmOverloads
    protected fun showSnackbar(message: String, actionText: String? = null,
                               listener: View.OnClickListener? = null, duration: Int? = null) {
        createSnackbar(message, actionText, listener, duration)
    }

    private fun createSnackbar(message: String, actionText: String? = null,
                               listener: View.OnClickListener? = null, duration: Int? = null) {
        mainCoordinatorLayoutListener?.run {
            // Both Snackbar.LENGTH_LONG and the optional duration go to makeSnackbar, which
            // decides how they combine.
            snackbar = makeSnackbar(message, Snackbar.LENGTH_LONG, duration, actionText, listener)
            createSnackbar()
        }
    }

    /**
     * Shows the stored snackbar only while a host listener is attached.
     */
    private fun createSnackbar() {
        mainCoordinatorLayoutListener?.run {
            snackbar?.show()
        }
    }

}
