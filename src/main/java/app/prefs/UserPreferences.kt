/*
 * Declares the synchronous store of per-user settings and session data. It covers guest and
 * signed-in user ids, the remote identifier and its pairing flag, the cydenex id and locale, and
 * login type and onboarding. It also holds library filters, sort type and last request date,
 * payment profile country and state, and the last issue to buy. The rest are reader and download
 * options, external app data, sign-in analytics, auto-delete and test modes, library sync and the
 * article pop-up. Most settings come as a get/set or get/save pair, while a few are mutable
 * properties.
 */
package app.prefs

import app.mylibrary.model.LibraryFilters
import app.mylibrary.model.LibrarySortType
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import storage.preferences.UserSettingsStore.UserLoggedType
import java.util.Date

interface UserPreferences {
    fun getGuestUserId(): Long
    fun removeGuestUserId()

    /**
     * A read-write property, unlike most values here, which go through separate getter and setter
     * functions.
     */
    var userId: Long
    fun getRemoteIdentifier(): String
    fun setRemoteIdentifier(remoteIdentifier: String)
    /**
     * Read-only; setRemoteIdPaired is the only member here that marks pairing.
     */
    fun isRemoteIdPaired(): Boolean
    fun setRemoteIdPaired()
    fun getCydenexId(): Int
    fun setCydenexId(cydenexId: Int)
    var cydenexLocaleCode: String

    fun setTypeUserLogged(userLoggedType: UserLoggedType)
    val isUserLogged: Boolean

    fun setHasSeenOnboarding(hasSeen: Boolean)
    fun hasSeenOnboarding(): Boolean
    /**
     * Returns the reader SDK's ReadMode type. getDefaultReadingMode and saveDefaultReadingMode
     * below work with a plain Int instead.
     */
    fun getDefaultReadingModeForReaderSDK(): ReadMode
    fun getMyLibraryBookmarkFilters(): LibraryFilters
    fun getMyLibrarySortType(): LibrarySortType
    fun saveMyLibraryBookmarkFilters(libraryFilters: LibraryFilters)
    fun saveMyLibrarySortType(librarySortType: LibrarySortType)
    fun getAvailableSortingOptions(): List<LibrarySortType>

    fun getLastTimeLibraryRequested(): Date
    fun updateLastTimeLibraryRequested()
    fun removeLastTimeLibraryRequested()

    /**
     * stateCode may be null here, yet getPaymentProfileStateCode returns a non-null String.
     */
    fun savePaymentProfileCountryAndStateCode(countryCode: String, stateCode: String?)
    fun getPaymentProfileCountryCode(): String
    fun getPaymentProfileStateCode(): String
    fun resetPaymentInfoCountryAndStateCode()
    fun isPaymentProfileCountryMatched(): Boolean
    fun setPaymentProfileCountryMatched()

    fun saveLastIssueToPurchaseInfo(issueId: Int, cydenexId: Int)
    /**
     * The result is nullable. Its two Ints correspond to the two Int parameters of
     * saveLastIssueToPurchaseInfo.
     */
    fun getLastIssueToPurchaseInfo(): Pair<Int, Int>?
    fun removeLastIssueToPurchaseInfo()

    fun cleanupUserPreferences(): Boolean

    fun getDeviceId(): String

    fun getAnalyticsSignUpType(): String
    fun getDefaultReadingMode(): Int
    fun saveDefaultReadingMode(readingMode: Int)
    fun canAutomaticallyDownloadIssues(): Boolean
    fun saveAutomaticallyDownloadIssues(value: Boolean)
    fun canDownloadUsingCellular(): Boolean
    fun saveDownloadUsingCellular(value: Boolean)
    fun shouldEnableThumbnailNavigation(): Boolean
    fun saveEnableThumbnailNavigation(value: Boolean)

    fun getExternalAppId(): String?
    fun setExternalAppId(externalAppId: String?)
    /**
     * The result is nullable, yet setExternalHandler only accepts a non-null String, while
     * setExternalAppId accepts null.
     */
    fun getExternalHandler(): String?
    fun setExternalHandler(externalHandler: String)

    fun isSocialUser(): Boolean
    fun setSocialUser(isSocialUser: Boolean)
    fun getAnalyticsSignInType(): String?
    fun setAnalyticsSignInType(signInType: String)
    fun clearAnalyticsSignInType()
    fun getAutoDeleteMode(): AutoDeleteMode
    fun saveDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode)
    /** Test mode (the settings menu's version row toggles it): checkouts go out as sandbox ones. */
    fun isTestModeEnabled(): Boolean
    fun saveTestMode(enabled: Boolean)

    fun shouldEnableLocalytics(): Boolean
    fun isLibrarySynced(): Boolean
    fun saveLibrarySynced(value: Boolean)

    fun shouldShowArticlePopup(): Boolean
    fun setArticlePopupVisibility(isVisible: Boolean)
}
