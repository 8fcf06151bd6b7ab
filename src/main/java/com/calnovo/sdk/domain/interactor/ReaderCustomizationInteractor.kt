package com.calnovo.sdk.domain.interactor

/**
 * Which reader features the host app turned on.
 */
interface ReaderCustomizationInteractor {
    fun isPdfModeEnabled(): Boolean
    fun isTextModeEnabled(): Boolean
    fun isBookmarkEnabled(): Boolean
    fun isTextToSpeechEnabled(): Boolean
    fun isThumbnailsNavigationEnabled(): Boolean
}
