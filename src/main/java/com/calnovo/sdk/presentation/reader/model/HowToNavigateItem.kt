package com.calnovo.sdk.presentation.reader.model

/**
 * One tip of the how-to-navigate screen.
 */
data class HowToNavigateItem(val title: String, val description: String)
