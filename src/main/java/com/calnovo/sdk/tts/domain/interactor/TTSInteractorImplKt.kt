/*
 * Log tag holding TTSInteractorImpl's simple class name.
 */
package com.calnovo.sdk.tts.domain.interactor

val TAG: String = TTSInteractorImpl::class.java.simpleName
