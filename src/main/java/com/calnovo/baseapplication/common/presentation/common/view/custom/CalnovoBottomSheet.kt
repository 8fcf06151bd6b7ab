package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The library's bottom sheet: a column of [CalnovoBottomSheetElement]s above the bottom of the
 * screen, hidden until an issue's actions are asked for.
 */
class CalnovoBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        isClickable = true
        if (background == null) setBackgroundColor(0xFFFFFFFF.toInt())
    }

    fun setElements(elements: List<CalnovoBottomSheetElement>) {
        removeAllViews()
        elements.forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    }
}
