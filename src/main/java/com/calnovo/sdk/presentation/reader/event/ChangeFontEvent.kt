package com.calnovo.sdk.presentation.reader.event

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize

/**
 * Posted on the EventBus when the reader's text size changes, so every open story page follows.
 */
data class ChangeFontEvent(val newFontSize: ReaderFontSize)
