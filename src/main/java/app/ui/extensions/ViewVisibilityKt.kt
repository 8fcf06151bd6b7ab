/*
 * Shorthands to check or set a view's visibility. GONE drops the view from layout, while INVISIBLE
 * keeps its space.
 */
package app.ui.extensions

import android.view.View

fun View.isGone() = visibility == View.GONE
fun View.isInvisible() = visibility == View.INVISIBLE
fun View.isVisible() = visibility == View.VISIBLE

fun View.setGone() {
  visibility = View.GONE
}

fun View.setInvisible() {
  visibility = View.INVISIBLE
}

fun View.setVisible() {
  visibility = View.VISIBLE
}
