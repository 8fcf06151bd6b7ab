/*
 * Maps each getter and saver straight onto a property of ReaderConfigurationRepository and keeps
 * no copy of its own, so a saved value is what the next read returns. The preview and text reader
 * interactors delegate to this class for these settings.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Reads and saves the text tool settings in the reader's configuration.
 */
class HtmlFeaturedArticleReaderInteractorImpl(
    private val userRepository: UserRepository,
    private val configuration: ReaderConfigurationRepository =
        ApplicationComponentSingleton.applicationComponent.configurationRepository()
) : HtmlFeaturedArticleReaderInteractor {

    /**
     * Read fresh from the configuration on each call, so a change saved by another screen shows up
     * here.
     */
    override fun getFontSizeFromPreferences(): ReaderFontSize = configuration.fontSize

    override fun getReaderThemeFromPreferences(): ReaderTheme = configuration.readerTheme

    override fun getReaderScreenBrightnessFromPreferences(): Int = configuration.screenBrightness

    override fun saveFontSizeOnPreferences(fontSize: ReaderFontSize) {
        configuration.fontSize = fontSize
    }

    override fun saveReaderThemeOnPreferences(readerTheme: ReaderTheme) {
        configuration.readerTheme = readerTheme
    }

    /**
     * Stored as given; any range is left to the configuration.
     */
    override fun saveScreenBrightnessOnPreferences(screenBrightness: Int) {
        configuration.screenBrightness = screenBrightness
    }
}
