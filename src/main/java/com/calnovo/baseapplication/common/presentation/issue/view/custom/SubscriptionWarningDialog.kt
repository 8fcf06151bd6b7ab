/*
 * Shows a confirmation dialog whose content comes only from its arguments. newInstance stores a
 * layout resource id, an image URL and four texts, and onCreateView inflates that layout and fills
 * whichever of the expected views it contains. Button taps go to a listener set through
 * setSubscriptionWarningDialogListener, with the dialog itself as the argument, so the caller
 * decides whether to dismiss it. The listener is a plain field, not an argument, so an instance
 * re-created by the system has no listener until one is set again.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.ui.extensions.loadImage
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R

/**
 * A confirmation before subscribing: a cover, a title, a message and two buttons, built from the
 * given layout. The listener decides what each button does.
 */
class SubscriptionWarningDialog : DialogFragment() {

    interface DialogListener {
        fun onDialogPositiveClick(dialog: DialogFragment)
        fun onDialogNegativeClick(dialog: DialogFragment)
    }

    /**
     * Null until set; taps then do nothing.
     */
    private var listener: DialogListener? = null

    fun setSubscriptionWarningDialogListener(listener: DialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = requireArguments()
        // The layout comes from the arguments, so callers can pass different layouts as long as
        // they use the ids looked up below.
        val view = inflater.inflate(args.getInt(ARG_LAYOUT), container, false)
        // Each view is looked up by id and skipped if the layout lacks it, so a layout may leave
        // out the cover, the texts or either button; a missing or empty URL leaves the cover as
        // the layout defines it.
        view.findViewById<ImageView>(R.id.iv_cover)?.let { cover ->
            args.getString(ARG_IMAGE_URL)?.takeIf { it.isNotEmpty() }?.let { cover.loadImage(it.toScaledImageUri()) }
        }
        view.findViewById<TextView>(R.id.tv_title)?.text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.tv_message)?.text = args.getString(ARG_MESSAGE)
        view.findViewById<Button>(R.id.btn_positive)?.run {
            text = args.getString(ARG_POSITIVE)
            // The listener is read at tap time, so a listener set after the view is built still
            // receives taps.
            setOnClickListener { listener?.onDialogPositiveClick(this@SubscriptionWarningDialog) }
        }
        view.findViewById<Button>(R.id.btn_cancel)?.run {
            text = args.getString(ARG_NEGATIVE)
            setOnClickListener { listener?.onDialogNegativeClick(this@SubscriptionWarningDialog) }
        }
        return view
    }

    companion object {
        /**
         * The full class name, package included.
         */
        @JvmField
        val TAG: String = SubscriptionWarningDialog::class.java.name

        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"
        private const val ARG_LAYOUT = "ARG_LAYOUT"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE = "ARG_POSITIVE"
        private const val ARG_NEGATIVE = "ARG_NEGATIVE"

        @JvmStatic
        fun newInstance(
            imageUrl: String,
            @LayoutRes layoutId: Int,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String
        ): SubscriptionWarningDialog = SubscriptionWarningDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_IMAGE_URL, imageUrl)
                putInt(ARG_LAYOUT, layoutId)
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_POSITIVE, positiveButton)
                putString(ARG_NEGATIVE, negativeButton)
            }
        }
    }
}
