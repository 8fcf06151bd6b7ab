package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * A story of a downloaded issue; isCompleted turns true once its file is on the device.
 */
@Parcelize
data class StoryViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val title: String,
    var isCompleted: Boolean = false
) : BaseStoryViewItem()
