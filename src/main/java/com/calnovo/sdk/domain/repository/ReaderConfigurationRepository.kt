package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The reader's text tool settings the user chose: theme, text size and screen brightness (-1 is
 * the system brightness).
 */
interface ReaderConfigurationRepository {
    var readerTheme: ReaderTheme
    var fontSize: ReaderFontSize
    var screenBrightness: Int
}
