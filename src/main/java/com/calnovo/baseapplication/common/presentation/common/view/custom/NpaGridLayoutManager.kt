package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * GridLayoutManager without predictive item animations ("Npa"), which can fail with
 * IndexOutOfBoundsException when a list's data is replaced while it animates.
 */
class NpaGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
