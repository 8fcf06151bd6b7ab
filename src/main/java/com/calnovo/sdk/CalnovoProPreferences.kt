package com.calnovo.sdk

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * The reader's settings while it runs: they start from the configuration and the host app may
 * change them.
 */
class CalnovoProPreferences internal constructor(configuration: CalnovoConfiguration) {

    /**
     * Names one issue of one publication.
     */
    data class IssueViewIdentifier(val publicationId: Int, val issueId: Int)

    var isDownloadAllowedOverMobileData: Boolean = configuration.allowMobileDataDownloads
    var isOnMobileData: Boolean = false
    var showArticlesPopUp: Boolean = configuration.showArticlesPopUp
    var isThumbnailsNavigationEnabled: Boolean = configuration.isThumbnailsNavigationEnabled
    var defaultReaderMode: ReadMode = configuration.defaultReaderMode
    var defaultAutoDeleteMode: AutoDeleteMode = configuration.defaultAutoDeleteMode
    var isNotificationsEnabled: Boolean = configuration.isNotificationsEnabled
    val isTTSEnabled: Boolean = configuration.isTTSEnabled
    val isBookmarkEnabled: Boolean = configuration.isBookmarkEnabled
    val shareActionListener: CalnovoConfiguration.ShareListener? = configuration.shareListener
    val conversionBoxActionListener: CalnovoConfiguration.ConversionBoxListener? = configuration.conversionBoxListener
    val paywallConversionButtonListener: CalnovoConfiguration.PaywallConversionButtonListener? =
        configuration.paywallConversionButtonListener

    /**
     * A download may start unless the device is on mobile data and mobile data downloads are off.
     */
    val isDownloadAllowed: Boolean
        get() = !isOnMobileData || isDownloadAllowedOverMobileData

    var thankYouForReadingButtonTextRes: Int = 0
        private set
    var thankYouForReadingSuccessTextRes: Int = 0
        private set
    var thankYouForReadingButtonAction: ((IssueViewIdentifier) -> Unit)? = null
        private set

    /**
     * The "thank you for reading" page closes an issue only when the host app gave it an action.
     */
    fun hasThankYouPage(): Boolean = thankYouForReadingButtonAction != null

    fun setThankYouForReadingButtonAction(buttonTextRes: Int, action: (IssueViewIdentifier) -> Unit, successTextRes: Int) {
        thankYouForReadingButtonTextRes = buttonTextRes
        thankYouForReadingButtonAction = action
        thankYouForReadingSuccessTextRes = successTextRes
    }
}
