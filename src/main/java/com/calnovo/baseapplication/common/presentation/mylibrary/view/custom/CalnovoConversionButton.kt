package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.audiencemedia.app2257.R

/**
 * The button of a buying or reading action. Where two of them stand side by side, the screen makes
 * the one it wants chosen primary (filled with the accent colour) and the other secondary (accent
 * text on white).
 */
class CalnovoConversionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    fun setButtonAsPrimary(context: Context) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)))
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setButtonAsSecondary(context: Context) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))
        setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    }
}
