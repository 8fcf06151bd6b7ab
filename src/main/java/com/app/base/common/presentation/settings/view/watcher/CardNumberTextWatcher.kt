package com.app.base.common.presentation.settings.view.watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Shows a card number in groups of four digits ("4111 1111 1111 1111"): anything but digits is
 * dropped and a space is put between the groups, at most 19 digits.
 */
class CardNumberTextWatcher : TextWatcher {

    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isFormatting) return
        val formatted = format(s.toString())
        if (formatted != s.toString()) {
            isFormatting = true
            s.replace(0, s.length, formatted)
            isFormatting = false
        }
    }

    companion object {
        private const val GROUP_SIZE = 4
        private const val MAX_DIGITS = 19

        fun format(text: String): String =
            text.filter { it.isDigit() }.take(MAX_DIGITS).chunked(GROUP_SIZE).joinToString(" ")
    }
}
