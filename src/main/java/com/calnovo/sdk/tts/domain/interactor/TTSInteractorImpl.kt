/*
 * Turns a text into one audio file per paragraph and hands the finished files out in paragraph
 * order. recordSpeech adds one tempAudioList entry per paragraph, keyed by the text's MD5 plus a
 * padded index, then queues synthesizeToFile for each entry. The engine from
 * resourceManager.createTTS reports progress through the onUtterance methods, which set each
 * entry's status by key. When an entry completes, sendToSuccessIfNeeded passes the leading run of
 * completed entries to onSuccess. setOnAudioListeners must be called before the callbacks arrive,
 * or completed files are dropped. release shuts down the engine and clears both listeners.
 */
package com.calnovo.sdk.tts.domain.interactor

import android.speech.tts.TextToSpeech
import android.util.Log
import com.calnovo.sdk.tts.domain.model.TTSAudioFile
import com.calnovo.sdk.tts.domain.model.TTSAudioList
import com.calnovo.sdk.tts.domain.model.TTSStatus
import com.calnovo.sdk.utils.StringUtils
import java.util.Locale

internal class TTSInteractorImpl(private val resourceManager: TTSInteractorResourceManager) :
    TTSInteractor {
    /**
     * Combined with an empty list, this tells the listener that the files just sent were the last
     * ones.
     */
    private var finishedPrecreatingFiles = false
    private var onError: ((errorCode: Int?) -> Unit)? = null
    private var onSuccess: ((
        data: List<TTSAudioFile>,
        shouldStopWhenPlayCompleted: Boolean
    ) -> Unit)? =
        null
    private var tts: TextToSpeech? = null
    override var tempAudioList = TTSAudioList()

    @Synchronized
    private fun addFileToTempList(file: TTSAudioFile) {
        tempAudioList.add(file)
    }

    /**
     * Removes only the contiguous completed prefix, so files go out in paragraph order. For
     * statuses [Completed, Generating, Completed], only the first is sent, and the third waits for
     * the second. It shares the lock on this with addFileToTempList.
     */
    @Synchronized
    private fun sendToSuccessIfNeeded() {
        val finishedFiles = arrayListOf<TTSAudioFile>()

        while (tempAudioList.list.isNotEmpty()
            && tempAudioList.list[0].status == TTSStatus.Completed
        ) {
            finishedFiles.add(tempAudioList.list.removeAt(0))
        }

        // If no success listener is set, the entries already removed are discarded and not put
        // back.
        if (finishedFiles.isNotEmpty() && onSuccess != null) {
            onSuccess?.invoke(
                finishedFiles,
                finishedPrecreatingFiles && tempAudioList.list.isEmpty()
            )
        }
    }

    /**
     * For example, "A\n\n  \n\n--\n\nB " gives ["A", "B"]: the blank chunk is dropped, "--" has no
     * word character, and "B " is trimmed.
     */
    private fun splitContentInParagraphs(text: String): List<String> {
        val regex = Regex(pattern = "[\\w\\d]+")

        return text.split("\n\n")
            .filter {
                it.isNotBlank() && it.isNotEmpty() && regex.containsMatchIn(it)
            }
            .map { it.trim() }
    }

    // Get a singleton TTS instance if it exists, or create a new one.
    private suspend fun getTTS(): TextToSpeech =
        if (tts == null) resourceManager.createTTS(
            this::onUtteranceStart, this::onUtteranceError, this::onUtteranceDone
        ) else tts!!

    override suspend fun guessLanguageForText(text: String): Locale =
        resourceManager.identifyLanguage(text)

    /**
     * The argument is the utterance key given to synthesizeToFile, which matches the entry's
     * utteranceKey.
     */
    override fun onUtteranceDone(text: String?) {
        if (text != null) {
            tempAudioList.get(text)?.status = TTSStatus.Completed
            sendToSuccessIfNeeded() //Check if we can send new files to play
            Log.i(TAG, "TTS Done: $text")
        }
    }

    override fun onUtteranceError(
        text: String?,
        errorCode: Int?
    ) {
        // The error listener fires even when the key is null, before any status is changed.
        this.onError?.invoke(errorCode)

        if (text != null) {
            tempAudioList.get(text)?.status = TTSStatus.Errored
            Log.i(TAG, "TTS Errored: $text, $errorCode")
        }
    }

    override fun onUtteranceStart(text: String?) {
        if (text != null) {
            tempAudioList.get(text)?.status = TTSStatus.Generating
            Log.i(TAG, "TTS Started: $text")
        }
    }

    override suspend fun recordSpeech(text: String) {
        try {
            tts = getTTS()

            val paragraphs = splitContentInParagraphs(text)
            // Every paragraph key starts with the MD5 of the whole text, so the same text always
            // yields the same keys.
            val md5 = StringUtils.convertToMD5(text) + "_"
            val outputDir = resourceManager.outputDir

            //The language is guessed once from the whole text and applied to every paragraph
            val language = guessLanguageForText(
                paragraphs.joinToString(". ")
            )

            paragraphs.forEachIndexed { index, paragraph ->
                tts?.language = language

                // For example, index 7 gives "<md5>_007"; padStart never truncates, so index 1000
                // keeps all four digits.
                val nextKey = md5 + "$index".padStart(length = 3, padChar = '0')

                if (outputDir != null) {
                    addFileToTempList(
                        TTSAudioFile(
                            utteranceKey = nextKey,
                            outputDir = outputDir,
                            text = paragraph
                        )
                    )
                } else {
                    throw NullPointerException()
                }
            }

            // Set once every entry is added, before any synthesis is queued; nothing resets it.
            finishedPrecreatingFiles = true

            // Iterates over a copy taken under the lock, so callbacks that change the list during
            // the loop do not affect iteration.
            synchronized(this) { tempAudioList.list.toList() }.forEach { ttsAudioFile ->
                try {
                    // Only queues the work; completion or failure arrives later through the
                    // onUtterance callbacks, matched by utteranceKey.
                    tts?.synthesizeToFile(
                        ttsAudioFile.text,
                        null,
                        ttsAudioFile.file,
                        ttsAudioFile.utteranceKey
                    )
                } catch (e: Exception) {
                    throw Exception("TTS Errored: Can't synthesize: ${e.message}")
                }
            }

        } catch (e: Exception) {
            // Every failure in the block surfaces with this one message, including a missing
            // outputDir and a wrapped synthesis error.
            throw Exception("TTS Errored: Can't init")
        }
    }

    override suspend fun release() {
        tts?.shutdown()
        onError = null
        onSuccess = null
    }

    override fun setOnAudioListeners(
        onSuccessCall: ((
            data: List<TTSAudioFile>,
            shouldStopWhenPlayCompleted: Boolean
        ) -> Unit),
        onErrorCall: (errorCode: Int?) -> Unit
    ) {
        this.onSuccess = onSuccessCall
        this.onError = onErrorCall
    }
}
