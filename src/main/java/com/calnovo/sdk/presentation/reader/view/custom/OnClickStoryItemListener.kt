package com.calnovo.sdk.presentation.reader.view.custom

import android.view.View
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem

/**
 * Told when the user picks the first story of a page, or asks for all the stories of the page.
 */
interface OnClickStoryItemListener {
    fun onClickStoryItem(storyId: Int, view: View)
    fun onClickOtherStories(stories: List<StoriesAvailableOnPageViewItem>?, view: View)
}
