/*
 * Closed set of two singleton states, so when-expressions can match exhaustively.
 */
package com.calnovo.baseapplication.common.presentation.story.view.state

sealed class StoryViewState {
	object Idle : StoryViewState()
	object Empty : StoryViewState()
}
