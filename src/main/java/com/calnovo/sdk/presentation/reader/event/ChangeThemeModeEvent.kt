package com.calnovo.sdk.presentation.reader.event

import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Posted on the EventBus when the reader theme changes.
 */
data class ChangeThemeModeEvent(val newTheme: ReaderTheme, val oldTheme: ReaderTheme)
