/*
 * Converts a successful Firebase language identification result into a Locale and resumes the
 * suspended identifyLanguage call with it.
 */
package com.calnovo.sdk.tts.domain.interactor

import com.google.android.gms.tasks.OnSuccessListener
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LanguageIdSuccessListener(
    private val continuation: Continuation<Locale>,
    private val manager: TTSInteractorResourceManager,
    private val textToCheck: String
) : OnSuccessListener<String> {

    override fun onSuccess(languageCode: String) {
        // "und" is the code for an undetermined language, so the device's first locale is used
        // instead.
        if (languageCode == "und") {
            continuation.resume(manager.firstLocale)
        } else {
            val ownLocale = manager.ownLocaleForCode(languageCode)
            if (ownLocale != null) {
                continuation.resume(ownLocale)
            } else {
                // No locale could be mapped from the code, so identifyLanguage throws.
                continuation.resumeWithException(Exception())
            }
        }
    }
}
