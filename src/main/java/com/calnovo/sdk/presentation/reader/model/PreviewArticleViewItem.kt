package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * The preview of a story of an issue the user has no access to.
 */
@Parcelize
data class PreviewArticleViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val articleName: String
) : BaseStoryViewItem()
