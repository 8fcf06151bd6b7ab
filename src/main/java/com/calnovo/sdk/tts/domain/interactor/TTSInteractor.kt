/*
 * Declares text-to-speech work for callers: guessing a text's language, recording text as audio
 * files, utterance progress callbacks, releasing the engine, and registering listeners that
 * receive finished files or an error code.
 */
package com.calnovo.sdk.tts.domain.interactor

import com.calnovo.sdk.tts.domain.model.TTSAudioFile
import com.calnovo.sdk.tts.domain.model.TTSAudioList
import java.util.Locale

interface TTSInteractor {
    var tempAudioList: TTSAudioList

    suspend fun guessLanguageForText(text: String): Locale

    fun onUtteranceDone(text: String?)

    fun onUtteranceError(
        text: String?,
        errorCode: Int?
    )

    fun onUtteranceStart(text: String?)

    suspend fun recordSpeech(text: String)

    suspend fun release()

    fun setOnAudioListeners(
        onSuccessCall: ((data: List<TTSAudioFile>, shouldStopWhenPlayCompleted: Boolean) -> Unit),
        onErrorCall: ((errorCode: Int?) -> Unit)
    )
}
