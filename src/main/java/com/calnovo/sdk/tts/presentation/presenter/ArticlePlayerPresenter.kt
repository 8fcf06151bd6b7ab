package com.calnovo.sdk.tts.presentation.presenter

import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract
import kotlinx.coroutines.runBlocking

/**
 * Reads a story aloud: takes its plain text, has it synthesized paragraph by paragraph and hands
 * each finished audio file to the view to play in order. Any failure shows the error message.
 */
class ArticlePlayerPresenter(
    private val view: ArticlePlayerContract.View,
    private val ttsInteractor: TTSInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val resourceManager: ArticlePlayerResourceManager,
    private val storyPlainContentsInteractor: StoryPlainContentsInteractor
) : ArticlePlayerContract.ViewActions {

    override fun startReading(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int) {
        view.showPreparing()
        ttsInteractor.setOnAudioListeners(
            onSuccessCall = { files, shouldStop -> view.addAudioFiles(files, shouldStop) },
            onErrorCall = { view.showError(resourceManager.getErrorMessage()) }
        )
        CoroutineLauncher.launch(
            block = {
                val text = storyPlainContentsInteractor.getStoryPlainText(storyType, publicationId, issueId, storyId)
                ttsInteractor.recordSpeech(text)
            },
            onError = { view.showError(resourceManager.getErrorMessage()) },
            dispatchers = coroutineDispatchers
        )
    }

    override fun release() {
        runBlocking { ttsInteractor.release() }
    }
}
