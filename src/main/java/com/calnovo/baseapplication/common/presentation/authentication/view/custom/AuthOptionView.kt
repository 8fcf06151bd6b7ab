package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout

/**
 * One authentication option drawn as a button. sourceScreen is the screen the authentication
 * flow started from; every option reports it with its click.
 */
abstract class AuthOptionView(context: Context, label: CharSequence) : FrameLayout(context) {

    var sourceScreen: String = ""

    val button: Button = Button(context).apply {
        text = label
        isAllCaps = false
    }

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        button.setOnClickListener { onOptionClicked() }
    }

    protected abstract fun onOptionClicked()
}
