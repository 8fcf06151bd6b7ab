/*
 * Shows a non-cancelable dialog that confirms taking an issue for free, filled from an
 * IssueDetailView passed in the fragment arguments. The host context hears about the confirmation
 * through FreePurchaseListener, which is captured in onAttach and cleared in onDestroy. Views are
 * looked up in onCreateDialog and get their click handlers in onStart, which runs later, so the
 * lateinit fields are set by then. Either button dismisses the dialog.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import app.subscription.IssueDetailView
import app.ui.extensions.loadImage
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R

class FreePurchaseDialogFragment : DialogFragment() {

    private lateinit var ivCover: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnPositive: Button
    private lateinit var btnCancel: Button
    private lateinit var pbLoading: ProgressBar
    private lateinit var contentGroup: Group

    private var listener: FreePurchaseListener? = null

    companion object {
        val TAG: String = FreePurchaseDialogFragment::class.java.name
        const val EXTRA_ISSUE_DETAIL = "EXTRA_ISSUE_DETAIL"

        /**
         * The issue goes into the arguments Bundle rather than a constructor, so a fragment
         * recreated by the system can still read it back in onCreateDialog.
         */
        fun newInstance(issueDetailView: IssueDetailView): FreePurchaseDialogFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_ISSUE_DETAIL, issueDetailView)
            val fragment = FreePurchaseDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the listener leaves it null, and the positive button then
        // only dismisses.
        if (context is FreePurchaseListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_add_issue, null)

        tvTitle = view.findViewById(R.id.tv_title)
        tvMessage = view.findViewById(com.calnovo.sdk.R.id.tv_message)
        ivCover = view.findViewById(R.id.iv_cover)
        btnPositive = view.findViewById(R.id.btn_positive)
        btnCancel = view.findViewById(R.id.btn_cancel)
        pbLoading = view.findViewById(R.id.pb_free_purchase_loading)
        contentGroup = view.findViewById(R.id.content_group)

        builder.setView(view)
        val dialog = builder.create()

        // With isCancelable false, neither the back press nor a touch outside closes the dialog,
        // so the two buttons are the only way out.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        // A missing or differently typed argument yields null, and the views then keep the
        // layout's own content.
        val issue = arguments?.getParcelable<Parcelable>(EXTRA_ISSUE_DETAIL) as? IssueDetailView

        issue?.let {
            ivCover.loadImage(it.coverImage.toScaledImageUri())
            tvTitle.text = it.publicationName
            tvMessage.text = getString(R.string.title_free_purchase_information, it.issueName)
        }

        return dialog
    }

    private fun setupListeners() {
        btnPositive.setOnClickListener {
            listener?.onFreePurchasePositiveButtonClicked()
            dismiss()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * onStart can run again after the dialog is hidden and shown, and each run replaces the
     * earlier click handlers.
     */
    override fun onStart() {
        super.onStart()
        setupListeners()
    }

    interface FreePurchaseListener {
        fun onFreePurchasePositiveButtonClicked()
    }
}
