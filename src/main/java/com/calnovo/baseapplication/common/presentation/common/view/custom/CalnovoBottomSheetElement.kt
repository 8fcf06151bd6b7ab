/*
 * Builds one horizontal row for a single action on an issue. The label takes the free width, and a
 * toggle row adds a Switch at the end. A tap on a plain row passes the row id and the issue to the
 * click listener. A tap on a toggle row flips the switch, whose change callback passes the id, the
 * issue and the new checked state to the enabled listener. Either listener may be null, and then
 * that kind of row does nothing when tapped.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.IdRes
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * One row of the library bottom sheet: an action on an issue. A plain row reports clicks; a
 * toggle row (archive) reports its new state instead.
 */
class CalnovoBottomSheetElement(
    context: Context,
    @IdRes elementId: Int,
    label: String,
    private val issue: GroupedIssueView,
    private val clickListener: OnElementClickListener?,
    private val enabledListener: OnElementEnabledListener?,
    toggle: Boolean = false,
    enabled: Boolean = false
) : LinearLayout(context) {

    interface OnElementClickListener {
        fun onBottomSheetElementClick(id: Int, myLibraryIssueViewClicked: GroupedIssueView)
    }

    interface OnElementEnabledListener {
        fun onElementEnabled(id: Int, myLibraryIssueViewClicked: GroupedIssueView, enabled: Boolean)
    }

    init {
        id = elementId
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Sixteen density-independent pixels in real pixels, used on all four sides; at a density
        // of 2.0 this gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // Zero width with weight 1 makes the label fill whatever the switch leaves over, which
        // keeps the switch at the end of the row.
        addView(TextView(context).apply { text = label }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (toggle) {
            // The starting state is set before the change listener below is attached, so building
            // the row does not report a change.
            val switch = Switch(context).apply { isChecked = enabled }
            switch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                enabledListener?.onElementEnabled(elementId, issue, isChecked)
            }
            addView(switch)
            // A tap anywhere on the row goes through the switch, so both a row tap and a direct
            // switch tap report once, through the callback above.
            setOnClickListener { switch.toggle() }
        } else {
            setOnClickListener { clickListener?.onBottomSheetElementClick(elementId, issue) }
        }
    }
}
