/*
 * Paged story list contract: tracks the next page number, loads explore content, handles and
 * tracks story clicks, and is cancellable.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import app.presenter.CancellableTasks
import story.model.StoryView

interface StoryListView : CancellableTasks {
    var nextPageNum: Int
    fun getExploreContent()
    fun clickOnStoryItem(story: StoryView)
    fun trackClickOnArticle(storyView: StoryView, position: Int, listName: String, sourceScreen: String)
    fun onLoadingCancelled()
    fun trackScreen()
}
