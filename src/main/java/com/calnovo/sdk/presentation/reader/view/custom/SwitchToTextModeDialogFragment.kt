/*
 * A dialog asking the user to switch to text mode, themed by color resources that setThemePalette
 * stores in the fragment's arguments before it is shown. onCreateView reads those colors back and
 * wires two buttons. The positive one notifies the listener and then closes the dialog through
 * onBackPressed, and the negative one only closes it. The colors live in arguments, which the
 * framework keeps with the fragment, but the listener is a plain field that must be set on each
 * instance.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import kotlinx.android.synthetic.main.zsdk_dialog_fragment_switch_to_text_mode.view.*

class SwitchToTextModeDialogFragment : ImmersiveDialogFragment() {

    private var switchToTextModeActionsListener: SwitchToTextModeActionsListener? = null

    // The no-title feature has to be requested on the window before any content is set, which is
    // why it is done here rather than in onCreateView.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        val dialogFragmentSwitchToTextMode = inflater.inflate(R.layout.zsdk_dialog_fragment_switch_to_text_mode, container, false)
        // Without arguments, the colors defined in the layout are left as they are.
        arguments?.let { bundle ->
            dialogFragmentSwitchToTextMode.let {
                it.zsdk_dialog_fragment_switch_to_text_mode_title_tv.setTextColor(ContextCompat.getColor(it.context, bundle.getInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE)))
                it.setBackgroundColor(ContextCompat
                    .getColor(it.context, bundle.getInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE)))
            }
        }
        dialogFragmentSwitchToTextMode.zsdk_dialog_fragment_switch_to_text_mode_positive_b.setOnClickListener {
            switchToTextModeActionsListener?.onSwitchToTextModeClicked()
            // The listener is notified before the dialog closes.
            dialog?.onBackPressed()
        }

        dialogFragmentSwitchToTextMode.zsdk_dialog_fragment_switch_to_text_mode_negative_b.setOnClickListener{
            dialog?.onBackPressed()
        }
        return dialogFragmentSwitchToTextMode
    }

    fun setSwitchToTextModeActionsListener(switchToTextModeActionsListener: SwitchToTextModeActionsListener?) {
        this.switchToTextModeActionsListener = switchToTextModeActionsListener
    }

    // Replaces any existing arguments, so it should be called before the fragment is added.
    fun setThemePalette(@ColorRes titleColor: Int, @ColorRes backgroundColor: Int) {
        arguments = Bundle().apply {
            putInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE, titleColor)
            putInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE, backgroundColor)
        }
    }

    companion object {
        val TAG: String = SwitchToTextModeDialogFragment::class.java.simpleName

        internal const val ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE  = "ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE"
        internal const val ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE  = "ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE"

        fun newInstance() = SwitchToTextModeDialogFragment()
    }

    interface SwitchToTextModeActionsListener {

        fun onSwitchToTextModeClicked()

    }

}
