/*
 * Stores the reader's theme, font size and screen brightness in SharedPreferences, saving each
 * enum by its constant name.
 */
package com.calnovo.sdk.data.repository

import android.content.SharedPreferences
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Changing a key loses the value users have already saved under it.
 */
private const val KEY_READER_THEME = "reader_theme"
private const val KEY_FONT_SIZE = "reader_font_size"
private const val KEY_SCREEN_BRIGHTNESS = "reader_screen_brightness"

/**
 * Keeps the text tool settings in the reader's preferences; unknown stored values read as the
 * defaults (light theme, normal size, system brightness).
 */
class ReaderConfigurationRepositoryImpl(private val preferences: SharedPreferences) : ReaderConfigurationRepository {

    /**
     * Matches by constant name, so renaming a ReaderTheme constant makes saved values fall back to
     * LIGHT.
     */
    override var readerTheme: ReaderTheme
        get() = ReaderTheme.values().firstOrNull { it.name == preferences.getString(KEY_READER_THEME, null) }
            ?: ReaderTheme.LIGHT
        set(value) = preferences.edit().putString(KEY_READER_THEME, value.name).apply()

    /**
     * Likewise, an unmatched name gives NORMAL.
     */
    override var fontSize: ReaderFontSize
        get() = ReaderFontSize.values().firstOrNull { it.name == preferences.getString(KEY_FONT_SIZE, null) }
            ?: ReaderFontSize.NORMAL
        set(value) = preferences.edit().putString(KEY_FONT_SIZE, value.name).apply()

    /**
     * Reads -1 until a value is saved; apply writes in the background, and a read right after
     * already sees the new value.
     */
    override var screenBrightness: Int
        get() = preferences.getInt(KEY_SCREEN_BRIGHTNESS, -1)
        set(value) = preferences.edit().putInt(KEY_SCREEN_BRIGHTNESS, value).apply()
}
