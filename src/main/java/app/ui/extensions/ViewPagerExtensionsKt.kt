/*
 * Calls block with each newly selected page's index, and each call adds another listener.
 */
package app.ui.extensions

import androidx.viewpager.widget.ViewPager

fun ViewPager.onPageSelected(block: (position: Int) -> Unit) {
  addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
      block(position)
    }
  })
}
