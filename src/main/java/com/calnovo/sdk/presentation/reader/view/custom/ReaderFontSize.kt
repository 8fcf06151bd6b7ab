package com.calnovo.sdk.presentation.reader.view.custom

/**
 * The text sizes of the reader; value is the size in em the story body is given.
 */
enum class ReaderFontSize(val value: Float) {
    SMALL(0.85f),
    NORMAL(1.0f),
    LARGE(1.2f),
    EXTRA_LARGE(1.4f);

    fun smaller(): ReaderFontSize = values()[(ordinal - 1).coerceAtLeast(0)]

    fun bigger(): ReaderFontSize = values()[(ordinal + 1).coerceAtMost(values().size - 1)]
}
