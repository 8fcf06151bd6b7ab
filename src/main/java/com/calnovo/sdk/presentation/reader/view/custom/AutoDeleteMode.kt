package com.calnovo.sdk.presentation.reader.view.custom

/**
 * How long a read issue stays downloaded before the reader deletes it.
 */
enum class AutoDeleteMode {
    NEVER,
    WEEK,
    MONTH
}
