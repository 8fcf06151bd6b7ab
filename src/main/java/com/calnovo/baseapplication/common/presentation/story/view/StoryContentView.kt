/*
 * Renders a nullable StoryState and reports whether its content has loaded.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import com.calnovo.baseapplication.common.presentation.story.view.state.StoryState

interface StoryContentView {
    fun render(state: StoryState?)
    fun isContentLoaded(): Boolean
}
