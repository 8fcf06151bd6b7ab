package com.calnovo.common.presentation.view

import androidx.annotation.LayoutRes

/**
 * An adapter that can stand in placeholder ("ghost") rows while its data loads: the row layout and
 * how many of them.
 */
interface ShimmerAdapter {
    @get:LayoutRes
    val shimmerLayoutId: Int
    val shimmerItemAmount: Int
}
