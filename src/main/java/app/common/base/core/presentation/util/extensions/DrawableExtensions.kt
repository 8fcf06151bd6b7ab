package app.common.base.core.presentation.util.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The drawable iconId tinted with the color colorId; null when the drawable does not exist.
 */
fun Context.tintIcon(iconId: Int, colorId: Int): Drawable? =
    ContextCompat.getDrawable(this, iconId)?.mutate()?.let { drawable ->
        DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, ContextCompat.getColor(this, colorId)) }
    }
