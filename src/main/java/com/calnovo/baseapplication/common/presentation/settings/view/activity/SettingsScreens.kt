/*
 * Small factories for the settings screens built in code: a padded vertical column, a scroll
 * wrapper for it, and a text row that is clickable only when a handler is passed.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * Views the settings screens are built from.
 */
internal object SettingsScreens {

    fun column(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // 16 dp converted to pixels, for example 32 px at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun scroll(context: Context, content: LinearLayout): ScrollView = ScrollView(context).apply { addView(content) }

    fun row(context: Context, text: CharSequence, onClick: (() -> Unit)? = null): TextView = TextView(context).apply {
        this.text = text
        textSize = 16f
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        // Without onClick the row stays a plain label.
        onClick?.let { click -> setOnClickListener { click() } }
    }
}
