package com.calnovo.sdk.presentation.reader.view.custom

/**
 * The colours the text reader shows a story in.
 */
enum class ReaderTheme {
    LIGHT,
    SEPIA,
    GREY,
    DARK
}
