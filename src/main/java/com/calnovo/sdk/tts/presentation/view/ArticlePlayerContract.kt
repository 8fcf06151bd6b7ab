/*
 * Pairs the player screen with its presenter. The screen calls startReading when it is created and
 * release when it is destroyed, and the presenter answers through showPreparing, addAudioFiles and
 * showError.
 */
package com.calnovo.sdk.tts.presentation.view

import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.tts.domain.model.TTSAudioFile

/**
 * The screen that reads a story aloud.
 */
interface ArticlePlayerContract {

    interface View {
        fun showPreparing()
        fun addAudioFiles(files: List<TTSAudioFile>, shouldStopWhenPlayCompleted: Boolean)
        fun showError(message: String)
    }

    interface ViewActions {
        fun startReading(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int)
        fun release()
    }
}
