/*
 * Overlays a RecyclerView with a shimmering grid of placeholder items while its data loads.
 * initShimmer builds the grid from the adapter's ShimmerAdapter layout and item count. It puts the
 * grid in the grandparent just before the RecyclerView's parent, and registers an observer that
 * rebuilds the grid on each onChanged if the layout changed, then hides it. showLoading and
 * hideLoading swap the two views by fading alpha, and the isShimmerVisible tag makes repeated
 * calls do nothing. The shimmer view, its layout id and the visible flag all live as tags on the
 * RecyclerView, so until a shimmer view is set the show and hide calls do nothing.
 */
@file:JvmName("ShimmerExtensionsKt")

package app.ui.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calnovo.common.presentation.view.ShimmerAdapter
import drawable.R
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlin.math.ceil

fun RecyclerView.showLoading() {
    shimmerLayout?.let { shimmer ->
        if (getTag(R.id.isShimmerVisible) != true) {
            setTag(R.id.isShimmerVisible, true)
            fadeIn(view = this)
            shimmer.startShimmerAnimation()
            fadeOut(view = shimmer)
        }
    }
}

fun RecyclerView.hideLoading() {
    shimmerLayout?.let { shimmer ->
        if (getTag(R.id.isShimmerVisible) == true) {
            setTag(R.id.isShimmerVisible, false)
            fadeOut(this)
            fadeIn(view = shimmer) {
              shimmer.stopShimmerAnimation()
            }
        }
    }
}

fun RecyclerView.initShimmer() {
    // With no adapter set, nothing is built and showLoading stays a no-op.
    adapter?.apply {
        // Inside apply, adapter still resolves to the RecyclerView's property, the same object as
        // this.
        if (adapter !is ShimmerAdapter) {
            throw ClassCastException(
                "Adapter ${adapter.toString()} needs to implement ShimmerAdapter in order to use a Shimmer"
            )
        }
        // Each call registers another observer on the adapter.
        registerAdapterObserver(this@initShimmer)
        val shimmerAdapter = this as ShimmerAdapter
        inflateShimmerLayout(
            this@initShimmer,
            shimmerAdapter.shimmerLayoutId,
            shimmerAdapter.shimmerItemAmount
        )
    }
}

private fun registerAdapterObserver(recyclerView: RecyclerView) {
    recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // An onChanged, as from notifyDataSetChanged, rebuilds the grid only if
            // shimmerLayoutId differs from the stored one, then fades the list back in.
            super.onChanged()
            (recyclerView.adapter!! as ShimmerAdapter).run {
                inflateShimmerLayout(recyclerView, shimmerLayoutId, shimmerItemAmount)
                recyclerView.hideLoading()
            }
        }
    })
}

private fun inflateShimmerLayout(
    recyclerView: RecyclerView,
    @LayoutRes layoutId: Int,
    itemAmount: Int
) {
    // The id stored under currentLayoutView makes this a no-op when the same item layout is
    // already shown; a different id replaces the old shimmer.
    if (recyclerView.getTag(R.id.currentLayoutView) as Int? != layoutId) {
        removeShimmer(recyclerView)
        val inflater = LayoutInflater.from(recyclerView.context)
        val shimmerLayout = inflater.inflate(
            R.layout.shimmer_grid_layout,
            recyclerView.parent.parent as ViewGroup,
            false
        ) as ShimmerLayout
        // The parent's layout params and the list's padding make the placeholder take the same
        // place as the list container. The addView below puts the shimmer at the parent's old
        // index, right before the parent, and removeShimmer relies on that.
        shimmerLayout.layoutParams = (recyclerView.parent as ViewGroup).layoutParams
        shimmerLayout.setPadding(
            recyclerView.paddingLeft, recyclerView.paddingTop,
            recyclerView.paddingRight, recyclerView.paddingBottom
        )
        (recyclerView.parent.parent as ViewGroup).addView(
            shimmerLayout,
            (recyclerView.parent.parent as ViewGroup).indexOfChild(recyclerView.parent as ViewGroup)
        )
        // The list starts fully visible, and showLoading fades it out.
        recyclerView.alpha = 1f
        // Layout grid
        val gridLayout = shimmerLayout.findViewById<GridLayout>(R.id.shimmer_grid)
        val recyclerViewLayout = recyclerView.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it must be checked before the linear
        // case, or grids would get one column.
        val columns = when {
            recyclerViewLayout == null -> 1
            GridLayoutManager::class.java.isAssignableFrom(recyclerViewLayout.javaClass) -> {
                (recyclerViewLayout as GridLayoutManager).spanCount
            }
            LinearLayoutManager::class.java.isAssignableFrom(recyclerViewLayout.javaClass) -> 1
            StaggeredGridLayoutManager::class.java.isAssignableFrom(recyclerViewLayout.javaClass) -> {
                (recyclerViewLayout as StaggeredGridLayoutManager).spanCount
            }
            else -> 1
        }
        // Example: 10 items over 3 columns gives ceil(3.33) = 4 rows, and the last row holds one
        // item.
        val rows = ceil(itemAmount.toDouble().div(columns)).toInt()
        gridLayout.columnCount = columns
        gridLayout.rowCount = rows
        gridLayout.orientation = GridLayout.HORIZONTAL
        // Reassigning the params goes through setLayoutParams, which requests a new layout with
        // the new counts.
        gridLayout.layoutParams = gridLayout.layoutParams

        // Add layouts
        repeat(itemAmount) {
            // Each placeholder is attached straight to the grid, which fills it row by row because
            // orientation is HORIZONTAL.
            inflater.inflate(layoutId, gridLayout)
        }
        // Records which layout the grid holds, so a later onChanged can skip rebuilding.
        recyclerView.setTag(R.id.currentLayoutView, layoutId)
        recyclerView.shimmerLayout = shimmerLayout
    }
}

private fun removeShimmer(recyclerView: RecyclerView) {
    val currentShimmerLayout = recyclerView.shimmerLayout
    // The shimmer sits right before the list's parent, where inflateShimmerLayout placed it, so it
    // is removed at that index minus one.
    currentShimmerLayout?.let {
        (recyclerView.parent.parent as ViewGroup).removeViewAt(
            (recyclerView.parent.parent as ViewGroup).indexOfChild(
                recyclerView.parent as ViewGroup
            ) - 1
        )
        recyclerView.shimmerLayout = null
    }
}

/**
 * Kept as a view tag, so each RecyclerView holds its own shimmer, and setting null clears it.
 */
var RecyclerView.shimmerLayout: ShimmerLayout?
    get() = getTag(R.id.shimmer_view) as ShimmerLayout?
    set(layout) {
        setTag(R.id.shimmer_view, layout)
    }

/**
 * Fades [view] into the background (alpha to 0), then runs [onEnd]. showLoading uses it to hide
 * the list under the shimmer, hideLoading to hide the shimmer under the list.
 */
private fun fadeIn(view: View, onEnd: (() -> Unit)? = null) {
    // Cancelling first stops a fade still running the other way. A cancelled animation skips its
    // end action, so when showLoading cuts short a hideLoading fade, the shimmer keeps animating.
    view.animate().cancel()
    view.animate()
        .alpha(0f)
        .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .withEndAction { onEnd?.invoke() }
        .start()
}

/**
 * Brings [view] back out of the background (alpha to 1).
 */
private fun fadeOut(view: View) {
    view.animate().cancel()
    view.animate()
        .alpha(1f)
        .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}
