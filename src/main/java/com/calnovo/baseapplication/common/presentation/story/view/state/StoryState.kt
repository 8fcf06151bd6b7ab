package com.calnovo.baseapplication.common.presentation.story.view.state

import story.model.StoryView

/**
 * What the story list shows. isStory tells a single story being opened (true) from the list
 * loading (false).
 */
sealed class StoryState {
    /** A load started. */
    data class Loading(val isStory: Boolean) : StoryState()

    /** A load ended, whatever its outcome. */
    data class Progress(val isStory: Boolean) : StoryState()

    /** The first page came back empty. */
    object NoStories : StoryState()

    /** A page of stories to add to the list. */
    data class Stories(val stories: List<StoryView>) : StoryState()

    /** The list failed to load; isContentLoaded tells whether earlier pages are on screen. */
    data class Error(val viewState: StoryViewState, val isContentLoaded: Boolean) : StoryState()

    /** A single story failed to open. */
    data class StoryError(val storyView: StoryView, val viewState: StoryViewState) : StoryState()
}
