/*
 * Asks for a yes or no through an AlertDialog. newInstance puts the message into the fragment's
 * arguments, and onCreateDialog reads it back from there, so it is still available when the
 * framework rebuilds the dialog. OK calls onDialogClickYes and Cancel calls onDialogClickNo on the
 * host activity.
 */
package com.calnovo.baseapplication.common.presentation.common.view.readlatest

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Asks the user to confirm an action. The answer goes to the host activity, which implements
 * [ConfirmationDialogListener].
 */
class ConfirmationDialog : DialogFragment() {

    interface ConfirmationDialogListener {
        fun onDialogClickYes()
        fun onDialogClickNo()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The safe cast gives null when the host does not implement the listener; the buttons then
        // only close the dialog. Closing it any other way calls neither method.
        val listener = activity as? ConfirmationDialogListener
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onDialogClickYes() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onDialogClickNo() }
            .create()
    }

    /**
     * The fixed tag lets callers find the shown dialog again with findFragmentByTag(TAG).
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "ConfirmationDialog"
        private const val ARG_MESSAGE = "ARG_MESSAGE"

        @JvmStatic
        fun newInstance(message: String) = ConfirmationDialog().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
