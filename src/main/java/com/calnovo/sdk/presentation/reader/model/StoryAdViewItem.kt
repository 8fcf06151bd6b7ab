package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * An ad page of a downloaded issue, shown in the text reader between the stories it lies between;
 * page is its page number in the issue.
 */
@Parcelize
data class StoryAdViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val page: Int
) : BaseStoryViewItem()
