/*
 * Holds the reader's feature switches, default modes, host callbacks and analytics trackers, all
 * fixed once built. A Builder starts from defaults, and each setter changes one value and returns
 * the builder for chaining. build() then copies the values into the configuration through the
 * private constructor, which is the only way to create one.
 */
package com.calnovo.sdk

import android.app.Application
import android.content.Context
import app.core.tracking.AnalyticsTracker
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.reader.model.ShareArticleData
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * What the host app turns on in the reader and the callbacks it gives it.
 */
class CalnovoConfiguration private constructor(builder: Builder) {

    /**
     * These are single-method interfaces, so Kotlin callers can hand in a lambda.
     */
    fun interface ShareListener {
        fun onShareArticleClick(context: Context, data: ShareArticleData)
    }

    fun interface ConversionBoxListener {
        fun onConversionBoxClicked(context: Context, information: FeaturedArticleInformation)
    }

    fun interface PaywallConversionButtonListener {
        fun onPaywallConversionButtonClicked(context: Context, information: IssueTocInformation)
    }

    /**
     * Every value is read from the builder once here, so later builder calls leave a built
     * configuration unchanged.
     */
    val application: Application = builder.application
    val isBookmarkEnabled = builder.bookmarkEnabled
    val isNotificationsEnabled = builder.notificationsEnabled
    val isTTSEnabled = builder.ttsEnabled
    val showArticlesPopUp = builder.showArticlesPopUp
    val allowMobileDataDownloads = builder.allowMobileDataDownloads
    val isThumbnailsNavigationEnabled = builder.thumbnailsNavigationEnabled
    val defaultReaderMode = builder.defaultReaderMode
    val defaultAutoDeleteMode = builder.defaultAutoDeleteMode
    val isPdfModeEnabled = builder.pdfModeEnabled
    val isTextModeEnabled = builder.textModeEnabled
    val shareListener = builder.shareListener
    val conversionBoxListener = builder.conversionBoxListener
    val paywallConversionButtonListener = builder.paywallConversionButtonListener
    /**
     * toList copies the list, so trackers added to the builder after build() are not seen here.
     */
    val trackers: List<AnalyticsTracker> = builder.trackers.toList()

    /**
     * Bookmarks, notifications, TTS and mobile-data downloads start off. The articles pop-up,
     * thumbnail navigation, PDF mode and text mode start on. The default reader mode is PDF, and
     * auto-delete is NEVER.
     */
    class Builder(val application: Application) {
        internal var bookmarkEnabled = false
        internal var notificationsEnabled = false
        internal var ttsEnabled = false
        internal var showArticlesPopUp = true
        internal var allowMobileDataDownloads = false
        internal var thumbnailsNavigationEnabled = true
        internal var defaultReaderMode = ReadMode.PDF
        internal var defaultAutoDeleteMode = AutoDeleteMode.NEVER
        internal var pdfModeEnabled = true
        internal var textModeEnabled = true
        // Each listener stays null until its matching enable call, and no setter clears a listener
        // once it is given.
        internal var shareListener: ShareListener? = null
        internal var conversionBoxListener: ConversionBoxListener? = null
        internal var paywallConversionButtonListener: PaywallConversionButtonListener? = null
        internal val trackers = mutableListOf<AnalyticsTracker>()

        fun enableBookmark(enable: Boolean) = apply { bookmarkEnabled = enable }
        fun enableNotifications(enable: Boolean) = apply { notificationsEnabled = enable }
        fun enableTTS(enable: Boolean) = apply { ttsEnabled = enable }
        fun showArticlesPopUp(show: Boolean) = apply { showArticlesPopUp = show }
        fun allowMobileDataDownloads(allow: Boolean) = apply { allowMobileDataDownloads = allow }
        fun enableThumbnailsNavigation(enable: Boolean) = apply { thumbnailsNavigationEnabled = enable }
        fun setDefaultReaderMode(mode: ReadMode) = apply { defaultReaderMode = mode }
        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) = apply { defaultAutoDeleteMode = mode }
        fun enablePdfMode(enable: Boolean) = apply { pdfModeEnabled = enable }
        fun enableTextMode(enable: Boolean) = apply { textModeEnabled = enable }
        fun enableShareStoryLink(listener: ShareListener) = apply { shareListener = listener }
        fun enableConversionBoxAction(listener: ConversionBoxListener) = apply { conversionBoxListener = listener }
        fun enablePaywallConversionButtonAction(listener: PaywallConversionButtonListener) =
            apply { paywallConversionButtonListener = listener }
        // Nothing filters duplicates, so the same tracker added twice appears twice in trackers.
        fun addTracker(tracker: AnalyticsTracker) = apply { trackers.add(tracker) }

        // The builder stays usable after build(), and each call yields a new configuration from
        // its current values.
        fun build() = CalnovoConfiguration(this)
    }
}
