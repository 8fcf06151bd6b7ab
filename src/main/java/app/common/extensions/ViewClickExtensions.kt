package app.common.extensions

import android.view.View
import android.view.ViewGroup

/**
 * Sets the listener on this view and on every view inside it, so a tap anywhere in a container
 * (including on children that would take the click themselves) reaches it.
 */
fun View.setOnClickListeners(listener: View.OnClickListener) {
    setOnClickListener(listener)
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).setOnClickListeners(listener)
        }
    }
}
