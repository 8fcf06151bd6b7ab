package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * A featured article, read on its own outside its issue.
 */
@Parcelize
data class StoryFeaturedViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val issueName: String,
    val publicationName: String,
    val coverImage: String,
    val articleName: String
) : BaseStoryViewItem()
