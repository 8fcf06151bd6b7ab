/*
 * Shows a three-button alert dialog built from the download_using_data_popup strings and reports
 * the choice to a ForbiddenDownloadDialogListener found on the host activity or parent fragment.
 * The builder gets no-op listeners only so that the buttons exist; once the dialog is shown,
 * DialogShowListener replaces each button's click handler, so the buttons close the dialog only
 * through closeDialog, which dismisses and then calls onDialogClosed. The positive button opens
 * preferences through the injected presenter, the negative one just closes, and the neutral one
 * calls onDialogCancelIssueSuccess first. onCreate injects the presenter, which the positive
 * button needs.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.di.component.ForbiddenDownloadComponent
import com.calnovo.sdk.presentation.dagger.module.FragmentModule
import app.di.module.ForbiddenDownloadModule
import app.issue.toc.SettingsNavigationView
import app.ui.extensions.dismissSnackbar
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class ForbiddenDownloadDialogFragment : DialogFragment() {

    @Inject
    lateinit var presenter: SettingsNavigationView

    companion object {
        private const val ARGS_PUBLICATION_ID = "PUBLICATION_ID"
        private const val ARGS_ISSUE_ID = "ISSUE_ID"
        private const val ARGS_PAGE_INDEX = "PAGE_INDEX"
        private const val ARGS_ARTICLE_ID = "ARGS_ARTICLE_ID"
        val TAG: String = ForbiddenDownloadDialogFragment::class.java.simpleName

        /**
         * Java callers get a static method with overloads for the trailing optional ids.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            publicationId: Int,
            issueId: Int,
            pageIndex: Int? = null,
            articleId: Int? = null
        ): ForbiddenDownloadDialogFragment {
            val fragment = ForbiddenDownloadDialogFragment()
            val args = Bundle()
            args.putInt(ARGS_PUBLICATION_ID, publicationId)
            args.putInt(ARGS_ISSUE_ID, issueId)
            // Optional ids are stored only when non-null, so onCreateDialog can tell absent from
            // zero: newInstance(5, 9) stores two ints, and pageIndex reads back as null.
            pageIndex?.let { args.putInt(ARGS_PAGE_INDEX, it) }
            articleId?.let { args.putInt(ARGS_ARTICLE_ID, it) }
            fragment.arguments = args
            return fragment
        }
    }

    private var publicationId: Int = 0
    private var issueId: Int = 0
    private var pageIndex: Int? = null
    private var articleId: Int? = null

    interface ForbiddenDownloadDialogListener {
        fun onDialogCancelIssueSuccess()
        fun onDialogClosed()
    }

    private var listener: ForbiddenDownloadDialogListener? = null

    /**
     * Placeholder handlers so that the builder creates the buttons; their real behaviour comes
     * from DialogShowListener.
     */
    private object ChangeSettingsNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    private object WifiDownloadNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    private object CancelNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    /*
     * Private methods
     */
    private fun initializeInjector() {
        // Needs the fragment attached, since it casts the activity's application to
        // CalnovoApplication to reach the application component.
        ForbiddenDownloadComponent.builder()
            .applicationComponent((activity?.application as CalnovoApplication).applicationComponent)
            .fragmentModule(FragmentModule(this))
            .forbiddenDownloadModule(ForbiddenDownloadModule())
            .build()
            .inject(this)
    }

    private fun cancelDownload() {
        // The listener hears of the cancel before the dialog is dismissed and before
        // onDialogClosed.
        listener?.onDialogCancelIssueSuccess()
        closeDialog()
    }

    private fun closeDialog() {
        dismiss()
        listener?.onDialogClosed()
    }

    private fun openChangeSettings() {
        presenter.openPreferences()
    }
    /*
     * Fragment life cycle
     */

    private class DialogShowListener(private val fragment: ForbiddenDownloadDialogFragment) : DialogInterface.OnShowListener {

        /**
         * AlertDialog creates its buttons only once shown, which is why handlers are attached
         * here; setting a View.OnClickListener directly bypasses the builder listener and the
         * automatic dismiss that follows it.
         */
        override fun onShow(dialog: DialogInterface?) {
            (fragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                ForbiddenDownloadDialogFragment.DialogShowListener.ChangeSettingsClickListener(this))
            (fragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                ForbiddenDownloadDialogFragment.DialogShowListener.CloseDialogClickListener(this))
            (fragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                ForbiddenDownloadDialogFragment.DialogShowListener.CancelDownloadClickListener(this))
        }

        class ChangeSettingsClickListener(private val showListener: ForbiddenDownloadDialogFragment.DialogShowListener) :
            View.OnClickListener {

            override fun onClick(v: View?) {
                // Preferences open before dismissing, while the fragment is still attached.
                showListener.fragment.openChangeSettings()
                showListener.fragment.closeDialog()
            }
        }

        class CloseDialogClickListener(private val showListener: ForbiddenDownloadDialogFragment.DialogShowListener) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                showListener.fragment.closeDialog()
            }
        }

        class CancelDownloadClickListener(private val showListener: ForbiddenDownloadDialogFragment.DialogShowListener) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                showListener.fragment.cancelDownload()
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins over the parent fragment; if neither implements the interface,
        // the listener stays null and every callback is skipped.
        if (context is ForbiddenDownloadDialogFragment.ForbiddenDownloadDialogListener) {
            listener = context
        } else if (getParentFragment() is ForbiddenDownloadDialogFragment.ForbiddenDownloadDialogListener) {
            listener = getParentFragment() as ForbiddenDownloadDialogFragment.ForbiddenDownloadDialogListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            // Missing publication or issue ids read as 0.
            publicationId = it.getInt(ARGS_PUBLICATION_ID, 0)
            issueId = it.getInt(ARGS_ISSUE_ID, 0)
            pageIndex = if (it.containsKey(ARGS_PAGE_INDEX)) it.getInt(ARGS_PAGE_INDEX) else null
            articleId = if (it.containsKey(ARGS_ARTICLE_ID)) it.getInt(ARGS_ARTICLE_ID) else null
        }

        // Throws if the fragment is not attached to an activity.
        val dialog = AlertDialog.Builder(activity!!)
        dialog.setTitle(R.string.download_using_data_popup_title)
        dialog.setMessage(R.string.download_using_data_popup_message)
        dialog.setPositiveButton(R.string.download_using_data_popup_change_settings,
            ForbiddenDownloadDialogFragment.ChangeSettingsNoOpListener)
        dialog.setNegativeButton(R.string.download_using_data_popup_download_in_wifi,
            ForbiddenDownloadDialogFragment.WifiDownloadNoOpListener)
        dialog.setNeutralButton(R.string.download_using_data_popup_cancel,
            ForbiddenDownloadDialogFragment.CancelNoOpListener)

        val alertDialog = dialog.create()
        alertDialog.setOnShowListener(ForbiddenDownloadDialogFragment.DialogShowListener(this))
        return alertDialog
    }

    override fun onDetach() {
        // Reports onDialogClosed on every detach, including after a button's closeDialog has
        // already reported it, then drops the listener so that the host is no longer referenced.
        listener?.onDialogClosed()
        listener = null
        super.onDetach()
    }

    /**
     * The nullable cast only tolerates a missing activity; a host of another type fails the cast.
     */
    override fun onPause() {
        (activity as AppCompatActivity?)?.dismissSnackbar()
        super.onPause()
    }
}
