package app.navigation.utils

import android.os.SystemClock
import android.view.View
import android.view.animation.AlphaAnimation

/**
 * Small view animations of the profile screens.
 */
object ViewUtils {

    /**
     * Fades the view in (VISIBLE) or out (any other visibility) over the given duration and keeps
     * the end state. A null view is ignored.
     */
    @JvmStatic
    fun startAlphaAnimation(view: View?, duration: Long, visibility: Int) {
        view ?: return
        val animation = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        animation.duration = duration
        animation.fillAfter = true
        view.startAnimation(animation)
    }
}

/**
 * Runs action on click, ignoring further clicks that come within debounceMillis of the last
 * accepted one (double taps would otherwise open a screen twice).
 */
fun View.setClickListenerWithDebounce(debounceMillis: Long = 600L, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= debounceMillis) {
            lastClick = now
            action()
        }
    }
}
