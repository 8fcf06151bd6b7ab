package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half of the given margin on every side of each item, so neighbours end up one full margin
 * apart in grids and horizontal lists alike.
 */
class GridSpacingDecoration(context: Context, @DimenRes marginResId: Int) : RecyclerView.ItemDecoration() {

    private val halfMargin: Int = context.resources.getDimensionPixelSize(marginResId) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfMargin, halfMargin, halfMargin, halfMargin)
    }
}
