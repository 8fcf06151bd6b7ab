package com.calnovo.sdk.presentation.reader.view.custom

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * A dialog over the reader that keeps the reader's full-screen mode: the dialog window takes the
 * system UI flags of the activity window, so the bars the reader hid stay hidden while it shows.
 */
open class ImmersiveDialogFragment : DialogFragment() {

    @Suppress("DEPRECATION")
    override fun onStart() {
        val window = dialog?.window
        // Not focusable while shown, so showing the dialog does not bring the system bars back.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.onStart()
        activity?.window?.decorView?.systemUiVisibility?.let { window?.decorView?.systemUiVisibility = it }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
