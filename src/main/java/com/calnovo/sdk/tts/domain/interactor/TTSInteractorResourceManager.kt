/*
 * Wraps the platform TextToSpeech engine and optional Firebase language detection as suspend
 * functions. createTTS stores the engine in tts, because TtsInitListener reads it from there when
 * init finishes, and it forwards utterance progress to the caller's lambdas. identifyLanguage
 * resumes through listeners that call back into firstLocale and ownLocaleForCode to map a detected
 * code onto a device locale.
 */
package com.calnovo.sdk.tts.domain.interactor

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TTSInteractorResourceManager(
    private val context: Context,
    private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
) {

    /**
     * Read once, on first use. API 24 and later take the first entry of the locale list, and older
     * versions take the single deprecated locale.
     */
    internal val firstLocale by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }

    /**
     * This can be null when external storage is unavailable. The value is cached after the first
     * read.
     */
    val outputDir: File? by lazy {
        context.externalCacheDir
    }

    internal var tts: TextToSpeech? = null

    suspend fun createTTS(
            onUtteranceStart: (utteranceId: String?) -> Unit,
            onUtteranceError: (utteranceId: String?, errorCode: Int?) -> Unit,
            onUtteranceDone: (utteranceId: String?) -> Unit
    ): TextToSpeech =
        suspendCoroutine { continuation ->
            tts = TextToSpeech(context, TtsInitListener(continuation, this, onUtteranceDone, onUtteranceError, onUtteranceStart))
            // Progress events pass straight to the lambdas. The one-argument onError reports a
            // null error code.
            tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String?) {
                    onUtteranceDone(utteranceId)
                }

                override fun onError(utteranceId: String?) {
                    onUtteranceError(utteranceId, null)
                }

                override fun onStart(utteranceId: String?) {
                    onUtteranceStart(utteranceId)
                }

                override fun onError(utteranceId: String?, errorCode: Int) {
                    onUtteranceError(utteranceId, errorCode)
                    super.onError(utteranceId, errorCode)
                }
            })
        }

    suspend fun identifyLanguage(text: String): Locale =
            suspendCoroutine {
                // Without a Firebase client no detection runs, and the device's first locale is
                // returned.
                if (firebaseNaturalLanguage != null) {
                    firebaseNaturalLanguage.languageIdentification.identifyLanguage(text)
                            .addOnSuccessListener(LanguageIdSuccessListener(it, this, text))
                            .addOnFailureListener(LanguageIdFailureListener(it, this, text))
                } else {
                    it.resume(firstLocale)
                }
            }

    // Prefers a matching device locale; returns null for an undetermined language.
    @Suppress("DEPRECATION")
    internal fun ownLocaleForCode(languageCode: String): Locale? {
        // The tag is parsed first and then replaced by the first device locale that shares its
        // full tag, language or ISO 3 language. For example, "en" on an en-GB device yields en-GB.
        var identifiedLocale = Locale.forLanguageTag(languageCode)
        val deviceLocales = mutableListOf<Locale>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (i in 0 until context.resources.configuration.locales.size()) {
                deviceLocales.add(context.resources.configuration.locales[i])
            }
        } else {
            deviceLocales.add(context.resources.configuration.locale)
        }
        identifiedLocale = deviceLocales.firstOrNull {
            it.toLanguageTag() == identifiedLocale.toLanguageTag() ||
                    it.language == identifiedLocale.language ||
                    it.isO3Language.equals(identifiedLocale.isO3Language)
        } ?: identifiedLocale
        // If no device locale matched, the parsed locale is kept, so an unlisted language still
        // returns a locale.
        if (identifiedLocale.toLanguageTag() != "und") return identifiedLocale
        return null
    }
}
