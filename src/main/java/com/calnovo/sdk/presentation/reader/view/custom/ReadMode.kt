package com.calnovo.sdk.presentation.reader.view.custom

/**
 * The two ways the reader shows an issue: its PDF pages or its stories as text. value is what
 * the preferences store.
 */
enum class ReadMode(val value: Int) {
    PDF(0),
    TEXT(1)
}

/**
 * The read mode stored as value; an unknown value gives PDF.
 */
fun getReadMode(value: Int): ReadMode = ReadMode.values().firstOrNull { it.value == value } ?: ReadMode.PDF
