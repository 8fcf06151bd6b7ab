package com.calnovo.baseapplication.common.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that can run a grid layout animation (a layoutAnimation with gridLayoutAnimation)
 * when laid out with a GridLayoutManager: each child gets its row and column, so the animation
 * sweeps across the grid. With any other layout manager it animates like a plain RecyclerView.
 */
class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams,
        index: Int,
        count: Int
    ) {
        val manager = layoutManager
        if (adapter != null && manager is GridLayoutManager) {
            val animationParams = (params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters)
                ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
            val columns = manager.spanCount
            animationParams.count = count
            animationParams.index = index
            animationParams.columnsCount = columns
            animationParams.rowsCount = (count + columns - 1) / columns
            animationParams.column = index % columns
            animationParams.row = index / columns
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}
