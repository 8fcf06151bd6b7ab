package com.calnovo.sdk.data.database.entity

/**
 * An image of a downloaded story.
 */
data class StoriesImageTable(
    val issueId: Int,
    val storyId: Int,
    val imageUrl: String
)
