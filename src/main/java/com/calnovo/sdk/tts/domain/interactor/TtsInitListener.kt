/*
 * Completes the suspended createTTS call once the engine reports its init status. SUCCESS returns
 * the engine stored in the manager, and any other status throws.
 */
package com.calnovo.sdk.tts.domain.interactor

import android.speech.tts.TextToSpeech
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TtsInitListener(
    private val continuation: Continuation<TextToSpeech>,
    private val manager: TTSInteractorResourceManager,
    private val onUtteranceDone: (utteranceId: String?) -> Unit,
    private val onUtteranceError: (utteranceId: String?, errorCode: Int?) -> Unit,
    private val onUtteranceStart: (utteranceId: String?) -> Unit
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // This depends on createTTS having assigned manager.tts before init completes.
            continuation.resume(manager.tts!!)
        } else {
            continuation.resumeWithException(Exception())
        }
    }
}
