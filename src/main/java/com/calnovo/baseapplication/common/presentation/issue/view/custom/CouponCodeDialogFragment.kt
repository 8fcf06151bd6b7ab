/*
 * Shows a cancelable dialog where the user types a coupon code, hands the trimmed code to a
 * CouponCodeActionsListener, and swaps the input and apply button for a CouponLoadingButton while
 * the outcome is pending. The caller finishes the flow: dismissAfterCouponApplied shows the added
 * state and closes, and onCouponCodeError shows an error and restores the input, each after
 * BUTTON_HANDLER_DELAY. The listener is a plain field set through setCouponCodeActionsListener, so
 * a recreated fragment sends codes nowhere until it is set again.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class CouponCodeDialogFragment : DialogFragment() {

    /**
     * Milliseconds that both result methods wait, through a posted Handler callback, before
     * closing or restoring the views.
     */
    private val BUTTON_HANDLER_DELAY = 500L
    private var couponEditInput: TextInputEditText? = null
    private var couponInputLayout: TextInputLayout? = null
    private var applyButton: Button? = null
    private var loadingButton: CouponLoadingButton? = null
    private var couponCodeActionsListener: CouponCodeActionsListener? = null

    interface CouponCodeActionsListener {
        fun onCouponCodeSubmitted(couponCode: String)
    }

    /*
     * FragmentLifeCycle-related methods.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title area; this has to happen before the fragment gives the dialog its
        // content view.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val layout = inflater.inflate(R.layout.dialog_fragment_coupon_code, container, false)
        applyButton = layout.findViewById(ResourceIds.apply_coupon)
        loadingButton = layout.findViewById(ResourceIds.loading_button)
        couponInputLayout = layout.findViewById(ResourceIds.add_coupon_input)
        couponEditInput = layout.findViewById(ResourceIds.coupon_edit_input)

        applyButton?.setOnClickListener {
            // Blank or whitespace-only input, e.g. "  " trimmed to "", sends nothing and leaves
            // the views as they are.
            val couponCode = couponEditInput?.text.toString().trim()
            if (couponCode.isNotEmpty()) {
                sendCoupon(couponCode)
            }
        }

        initializeViews()

        return layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window sizing runs here, after onCreateDialog has built the dialog; the attributes are
        // edited and then reassigned so the window applies them.
        initializingAnimationsAndDialogSize()
    }

    /*
     * Private methods
     */

    private fun initCouponInputError() {
        couponInputLayout?.error = null
        couponInputLayout?.isErrorEnabled = false
    }

    private fun initializeViews() {
        initCouponInputError()
        applyButton?.setVisible()
        couponInputLayout?.setVisible()
        loadingButton?.setGone()
        // Resets the button to its spinner state so a submission shows progress rather than the
        // added icon.
        loadingButton?.setLoadingMode()
    }

    private fun initializingAnimationsAndDialogSize() {
        val params = dialog?.window?.attributes
        params?.width = resources.getDimensionPixelOffset(R.dimen.base_fragment_dialog_with)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.windowAnimations = R.style.AddCouponCodeDialog
        dialog?.window?.attributes = params
    }

    private fun sendCoupon(couponCode: String) {
        couponCodeActionsListener?.onCouponCodeSubmitted(couponCode)
        // Back press and outside touches cannot dismiss the dialog until onCouponCodeError makes
        // it cancelable again.
        isCancelable = false
        initCouponInputError()
        applyButton?.setGone()
        couponInputLayout?.setGone()
        loadingButton?.setVisible()
    }

    /*
     * Public methods
     */

    fun setCouponCodeActionsListener(couponCodeActionsListener: CouponCodeActionsListener) {
        this.couponCodeActionsListener = couponCodeActionsListener
    }

    fun dismissAfterCouponApplied() {
        couponEditInput?.text?.clear()
        loadingButton?.setCouponAddedMode()
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread.
        val dismissDialogHandler = Handler()
        dismissDialogHandler.postDelayed({
            dismiss()
        }, BUTTON_HANDLER_DELAY)
    }

    fun onCouponCodeError() {
        isCancelable = true
        couponInputLayout?.isErrorEnabled = true
        // The error is set at once, but sendCoupon left the input layout gone, so the error
        // appears with the layout after the delay; the typed code is kept for editing.
        couponInputLayout?.error = getString(R.string.wrong_coupon_error)
        val handler = Handler()
        handler.postDelayed({
            loadingButton?.setGone()
            couponInputLayout?.setVisible()
            applyButton?.setVisible()
        }, BUTTON_HANDLER_DELAY)
    }

    /*
     * Companion section
     */

    companion object {
        val TAG: String = CouponCodeDialogFragment::class.java.simpleName

        fun newInstance(): CouponCodeDialogFragment {
            return CouponCodeDialogFragment()
        }
    }
}
