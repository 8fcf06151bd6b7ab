/*
 * Answers each feature switch straight from the SDK singleton on every call, with nothing cached.
 * The two reading modes come from its configuration; bookmarks, text to speech and thumbnails come
 * from its preferences.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository

/**
 * Reads the features from the SDK's configuration and its current preferences.
 */
class ReaderCustomizationInteractorImpl(
    private val userRepository: UserRepository,
    private val readerConfigurationRepository: ReaderConfigurationRepository
) : ReaderCustomizationInteractor {

    /**
     * Read on each call, so a configuration change shows at the next check.
     */
    override fun isPdfModeEnabled(): Boolean = CalnovoPro.sdk().configuration.isPdfModeEnabled

    override fun isTextModeEnabled(): Boolean = CalnovoPro.sdk().configuration.isTextModeEnabled

    override fun isBookmarkEnabled(): Boolean = CalnovoPro.sdk().preferences.isBookmarkEnabled

    override fun isTextToSpeechEnabled(): Boolean = CalnovoPro.sdk().preferences.isTTSEnabled

    override fun isThumbnailsNavigationEnabled(): Boolean = CalnovoPro.sdk().preferences.isThumbnailsNavigationEnabled
}
