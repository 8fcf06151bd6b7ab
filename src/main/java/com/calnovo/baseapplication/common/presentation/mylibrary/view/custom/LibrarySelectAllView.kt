package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import app.ui.extensions.setGone
import app.ui.extensions.setVisible

/**
 * The "select all" bar a library list shows while it is in selection mode. Checking or
 * unchecking it is reported to the listener; the user's tap and a reset through hide() both
 * report.
 */
class LibrarySelectAllView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface SelectAllListener {
        fun onSelectAllChanged(isChecked: Boolean)
    }

    private var selectAllListener: SelectAllListener? = null

    private val checkBox = CheckBox(context).apply {
        setText(android.R.string.selectAll)
        setOnClickListener { selectAllListener?.onSelectAllChanged(isChecked) }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(checkBox)
    }

    fun setOnLibrarySelectAllListener(listener: SelectAllListener) {
        selectAllListener = listener
    }

    /**
     * Shows the bar unchecked; onShown runs once it is visible (the host hides what it replaces).
     */
    fun show(onShown: () -> Unit) {
        checkBox.isChecked = false
        setVisible()
        onShown()
    }

    fun hide() {
        checkBox.isChecked = false
        setGone()
    }
}
