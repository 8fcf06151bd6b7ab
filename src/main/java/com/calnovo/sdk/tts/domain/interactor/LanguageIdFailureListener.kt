/*
 * Ends a pending language identification with an error when the Firebase task fails, so the
 * suspended identifyLanguage call throws instead of returning a locale.
 */
package com.calnovo.sdk.tts.domain.interactor

import com.google.android.gms.tasks.OnFailureListener
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class LanguageIdFailureListener(
    private val continuation: Continuation<Locale>,
    private val manager: TTSInteractorResourceManager,
    private val textToCheck: String
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(Exception())
    }
}
