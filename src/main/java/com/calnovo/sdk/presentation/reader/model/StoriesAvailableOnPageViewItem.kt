package com.calnovo.sdk.presentation.reader.model

import java.io.File

/**
 * A story that starts on the page shown, with its thumbnail as a saved file or a URL.
 */
data class StoriesAvailableOnPageViewItem(
    val storyId: Int,
    val title: String,
    val thumbnailUrl: String?,
    val localThumbnail: File?
)
