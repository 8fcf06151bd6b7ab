package com.calnovo.sdk.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints drawables with a colour resource.
 */
class TintUtils {

    /**
     * A tinted copy of the drawable, or null when the drawable does not exist.
     */
    fun tintIcon(context: Context, @DrawableRes drawableId: Int, @ColorRes colorId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorId))
        return wrapped
    }
}
