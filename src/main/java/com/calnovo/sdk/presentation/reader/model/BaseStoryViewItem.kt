package com.calnovo.sdk.presentation.reader.model

import android.os.Parcelable

/**
 * One page of the text reader: the story it shows and where that story belongs.
 */
abstract class BaseStoryViewItem : Parcelable {
    abstract val publicationId: Int
    abstract val issueId: Int
    abstract val storyId: Int
}
