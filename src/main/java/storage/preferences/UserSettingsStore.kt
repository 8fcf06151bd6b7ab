/*
 * Keeps per-user and app settings in SharedPreferences behind the UserManagerRepository interface,
 * through small typed get and store helpers that read with a default and write with apply. Several
 * setters also push the new value into the IssueManager, so the reader SDK and the stored value
 * change together. The logged-in type is stored as an int code; on first read it is built once
 * from a legacy boolean flag. cleanupUserPreferences removes session keys and then re-derives the
 * default reading mode from configuration. A few values, such as sort options, reading-mode
 * defaults and the Localytics flag, come from ConfigurationRepository rather than preferences.
 */
package storage.preferences

import android.content.ContentResolver
import android.content.SharedPreferences
import android.provider.Settings
import app.configuration.repository.ConfigurationRepository
import app.issues.IssueManager
import app.repository.user.UserManagerRepository
import app.mylibrary.model.ArchiveFilter
import app.model.DownloadStatus
import app.mylibrary.model.LibraryFilters
import app.mylibrary.model.LibrarySortType
import app.mylibrary.model.getSortingFrom
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode
import java.util.Date

/**
 * The IssueManager held as calnovoSdkRepository receives reader-related changes (thumbnails,
 * cellular downloads, auto-delete, reading mode, article popup) right after each is stored.
 */
class UserSettingsStore(
    private val contentResolver: ContentResolver,
    private val sharedPreferences: SharedPreferences,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoSdkRepository: IssueManager
) : UserManagerRepository {

    override fun getAvailableSortingOptions(): List<LibrarySortType> {
        // Configuration supplies sort option names; each is matched against the enum constant
        // names, and unknown names are dropped while order and duplicates are kept, e.g.
        // ["ByName", "Foo", "Default"] gives [ByName, Default].
        return configurationRepository.getSortingOptions().mapNotNull {
            when (it) {
                LibrarySortType.Default.name -> LibrarySortType.Default
                LibrarySortType.ByBookmark.name -> LibrarySortType.ByBookmark
                LibrarySortType.ByName.name -> LibrarySortType.ByName
                else -> null
            }
        }
    }

    /**
     * Reads 0 when no id is stored; isUserLogged treats any value above 0 as a logged-in user.
     */
    override var userId: Long
        get() = getLongFromPreferences(USER_ID, 0)
        set(value) = storeLongInPreferences(USER_ID, value)
    override fun getPaymentProfileCountryCode() = getStringFromPreferences(KEY_PAYMENT_PROFILE_COUNTRY_CODE, "")
    override fun getPaymentProfileStateCode() = getStringFromPreferences(KEY_PAYMENT_PROFILE_STATE_CODE, "")
    /**
     * A null stateCode goes to putString as null, which removes the key, so the state getter then
     * falls back to "".
     */
    override fun savePaymentProfileCountryAndStateCode(countryCode: String, stateCode: String?) {
        storeStringInPreferences(KEY_PAYMENT_PROFILE_COUNTRY_CODE, countryCode)
        storeStringInPreferences(KEY_PAYMENT_PROFILE_STATE_CODE, stateCode)
    }

    /**
     * Resets by storing empty strings rather than removing the keys; the getters return "" either
     * way.
     */
    override fun resetPaymentInfoCountryAndStateCode() {
        storeStringInPreferences(KEY_PAYMENT_PROFILE_COUNTRY_CODE, "")
        storeStringInPreferences(KEY_PAYMENT_PROFILE_STATE_CODE, "")
    }

    override fun getCydenexId() = getIntFromPreferences(KEY_CYDENEX_ID, 0)
    override fun setCydenexId(value: Int) = storeIntInPreferences(KEY_CYDENEX_ID, value)

    override var cydenexLocaleCode: String
        get() = getStringFromPreferences(KEY_CYDENEX_LOCALE_CODE, "")
        set(localeCode) = storeStringInPreferences(KEY_CYDENEX_LOCALE_CODE, localeCode)
    override fun getRemoteIdentifier() = getStringFromPreferences(KEY_REMOTE_IDENTIFIER, "")
    override fun setRemoteIdentifier(remoteIdentifier: String) = storeStringInPreferences(KEY_REMOTE_IDENTIFIER, remoteIdentifier)
    override fun isLibrarySynced() = getBooleanFromPreferences(KEY_IS_LIBRARY_SYNCED, false)
    override fun saveLibrarySynced(value: Boolean) = storeBooleanInPreferences(KEY_IS_LIBRARY_SYNCED, value)
    /**
     * Read from the system ANDROID_ID on every call and never written to preferences; distinct
     * from the guest id kept under KEY_DEVICE_ID.
     */
    override fun getDeviceId(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)


    override fun getExternalHandler(): String = getStringFromPreferences(KEY_EXTERNAL_HANDLER, "")
    override fun setExternalHandler(externalHandler: String) = storeStringInPreferences(KEY_EXTERNAL_HANDLER, externalHandler)

    override fun getExternalAppId(): String = getStringFromPreferences(KEY_APP_ID, "")
    override fun setExternalAppId(externalAppId: String?) = storeStringInPreferences(KEY_APP_ID, externalAppId)


    /**
     * The flag is stored first and then forwarded to the SDK.
     */
    override fun saveEnableThumbnailNavigation(value: Boolean) {
        storeBooleanInPreferences(KEY_ENABLE_THUBMNAIL_NAVIGATION, value)
        calnovoSdkRepository.showThumbnailNavigation(value)
    }

    /**
     * Defaults to true when nothing is stored, unlike most flags here, which default to false.
     */
    override fun shouldEnableThumbnailNavigation(): Boolean = getBooleanFromPreferences(KEY_ENABLE_THUBMNAIL_NAVIGATION, true)

    override fun canDownloadUsingCellular(): Boolean = getBooleanFromPreferences(KEY_DOWNLOAD_USING_CELLULAR, false)

    /**
     * Stored and also forwarded to the SDK as its mobile data download permission.
     */
    override fun saveDownloadUsingCellular(value: Boolean) {
        storeBooleanInPreferences(KEY_DOWNLOAD_USING_CELLULAR, value)
        calnovoSdkRepository.setAllowMobileDataDownloads(value)
    }

    override fun canAutomaticallyDownloadIssues(): Boolean = getBooleanFromPreferences(KEY_AUTOMATICALLY_DOWNLOAD_ISSUES, false)
    override fun saveAutomaticallyDownloadIssues(value: Boolean) = storeBooleanInPreferences(KEY_AUTOMATICALLY_DOWNLOAD_ISSUES, value)

    /**
     * Defaults to NEVER when unset; a stored name must match an AutoDeleteMode constant, otherwise
     * first throws NoSuchElementException.
     */
    override fun getAutoDeleteMode(): AutoDeleteMode {
        val savedAutoDeleteModeString = sharedPreferences.getString(KEY_AUTO_DELETE_MODE, AutoDeleteMode.NEVER.name)
        return AutoDeleteMode.values().first { it.name == savedAutoDeleteModeString }
    }

    /**
     * Persisted by enum name, which is what getAutoDeleteMode matches against.
     */
    override fun saveDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        storeStringInPreferences(KEY_AUTO_DELETE_MODE, autoDeleteMode.name)
        calnovoSdkRepository.defaultAutoDeleteMode = autoDeleteMode
    }

    override fun isTestModeEnabled() = getBooleanFromPreferences(KEY_TEST_MODE, false)
    override fun saveTestMode(enabled: Boolean) = storeBooleanInPreferences(KEY_TEST_MODE, enabled)

    /**
     * Uses the stored int when present; otherwise the default follows the first configured reading
     * mode, e.g. ["pdf", "text"] gives ReadMode.PDF.value and ["text", "pdf"] gives
     * ReadMode.TEXT.value. The configured list must hold at least one entry.
     */
    override fun getDefaultReadingMode() = getIntFromPreferences(
        key = KEY_DEFAULT_READING_MODE, defaultValue =
        if ("pdf" == configurationRepository.getReadingModes()[0]) {
            ReadMode.PDF.value
        } else {
            ReadMode.TEXT.value
        }
    )

    /**
     * Converts the int from getDefaultReadingMode into the SDK's ReadMode through getReadMode.
     */
    override fun getDefaultReadingModeForReaderSDK(): ReadMode {
        return getReadMode(getDefaultReadingMode())
    }

    /**
     * Written with commit, so the value is on disk before the SDK is told; the other setters here
     * use apply.
     */
    override fun saveDefaultReadingMode(value: Int) {
        syncStoreIntInPreferences(key = KEY_DEFAULT_READING_MODE, value = value)
        calnovoSdkRepository.setDefaultReaderMode(value)
    }

    override fun removeLastTimeLibraryRequested() {
        removeKeyFromPreferences(KEY_LAST_TIME_LIBRARY_REQUESTED)
    }

    /**
     * A stored -1 or a missing key both mean never requested and map to Date(0), the epoch, so any
     * elapsed-time check sees the library as long out of date.
     */
    override fun getLastTimeLibraryRequested(): Date {
        val value = getLongFromPreferences(KEY_LAST_TIME_LIBRARY_REQUESTED, -1)
        return if (value == -1L) {
            // Unix time
            Date(0)
        } else {
            Date(value)
        }
    }

    /**
     * Stores the current time in epoch milliseconds, the form read back by
     * getLastTimeLibraryRequested.
     */
    override fun updateLastTimeLibraryRequested() {
        val date = Date()
        storeLongInPreferences(KEY_LAST_TIME_LIBRARY_REQUESTED, date.time)
    }

    /**
     * The two ids go out in separate apply calls with separate editors.
     */
    override fun saveLastIssueToPurchaseInfo(publicationId: Int, issueId: Int) {
        storeIntInPreferences(KEY_LAST_ISSUE_PUBLICATION_ID_TO_PURCHASE, publicationId)
        storeIntInPreferences(KEY_LAST_ISSUE_ID_TO_PURCHASE, issueId)
    }

    override fun removeLastIssueToPurchaseInfo() {
        removeKeyFromPreferences(KEY_LAST_ISSUE_PUBLICATION_ID_TO_PURCHASE)
        removeKeyFromPreferences(KEY_LAST_ISSUE_ID_TO_PURCHASE)
    }

    /**
     * Returns (publicationId, issueId), with -1 in either slot when that key is absent.
     */
    override fun getLastIssueToPurchaseInfo(): Pair<Int, Int> {
        val publicationId = getIntFromPreferences(KEY_LAST_ISSUE_PUBLICATION_ID_TO_PURCHASE, -1)
        val issueId = getIntFromPreferences(KEY_LAST_ISSUE_ID_TO_PURCHASE, -1)
        return publicationId to issueId
    }

    /**
     * Reads the stored type code, migrating on first use: with no code stored and the legacy flag
     * true, a userId of 42 yields USER (2); a userId of 0 or a false flag yields NONE (0).
     */
    fun getAuthTypeUserLogged(): UserLoggedType {
        var authUser = sharedPreferences.getInt(KEY_TYPE_USER_LOGGED, -1)
        if (-1 == authUser) {
            // Migrate the legacy logged-in flag to the logged-user type
            if (sharedPreferences.getBoolean(KEY_USER_LOGGED, false)) {
                authUser = if (userId > 0) {
                    UserLoggedType.USER.value
                } else {
                    UserLoggedType.NONE.value
                }
            } else {
                authUser = UserLoggedType.NONE.value
            }
            // The legacy flag is removed so the migration runs only once; later calls find the
            // stored code.
            removeKeyFromPreferences(KEY_USER_LOGGED)

            // apply persists asynchronously, but authUser is already set, so this call still
            // returns the migrated type.
            storeIntInPreferences(KEY_TYPE_USER_LOGGED, authUser) // Apply
        }

        // Any code outside 0 to 3 reads back as NONE.
        return when (authUser) {
            UserLoggedType.NONE.value -> UserLoggedType.NONE
            UserLoggedType.GUEST.value -> UserLoggedType.GUEST
            UserLoggedType.USER.value -> UserLoggedType.USER
            UserLoggedType.GUEST_AND_USER.value -> UserLoggedType.GUEST_AND_USER
            else -> UserLoggedType.NONE
        }
    }

    override val isUserLogged: Boolean
        get() = userId > 0

    /**
     * Merges with the stored type: setting USER while GUEST is stored (1) saves GUEST_AND_USER
     * (3), and setting GUEST while USER is stored does the same. Other inputs are stored as given,
     * so setting GUEST while GUEST_AND_USER is stored saves 1.
     */
    override fun setTypeUserLogged(typeUserLogged: UserLoggedType) {
        var typeUserLoggedState: UserLoggedType = typeUserLogged
        if (UserLoggedType.GUEST == typeUserLogged) {
            if (UserLoggedType.USER == getAuthTypeUserLogged()) {
                typeUserLoggedState = UserLoggedType.GUEST_AND_USER
            }
        } else if (UserLoggedType.USER == typeUserLogged) {
            if (UserLoggedType.GUEST == getAuthTypeUserLogged()) {
                typeUserLoggedState = UserLoggedType.GUEST_AND_USER
            }
        }
        storeIntInPreferences(KEY_TYPE_USER_LOGGED, typeUserLoggedState.value)
    }

    /**
     * The guest user id lives under KEY_DEVICE_ID and reads -1 when absent.
     */
    override fun getGuestUserId() = getLongFromPreferences(KEY_DEVICE_ID, -1L)
    fun setGuestUserId(value: Long) = storeLongInPreferences(KEY_DEVICE_ID, value)
    override fun removeGuestUserId() = removeKeyFromPreferences(KEY_DEVICE_ID)

    /**
     * All listed keys are removed in one editor and one apply. The logged-in type, guest id,
     * payment codes, archived filter and sort type are not in the list and stay stored.
     */
    override fun cleanupUserPreferences(): Boolean {
        sharedPreferences.edit().apply {
            remove(KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER)
            remove(KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER)
            remove(KEY_MY_LIBRARY_FILTERS_DOWNLOADED)
            remove(KEY_IS_LIBRARY_SYNCED)
            remove(KEY_DEFAULT_READING_MODE)
            remove(KEY_LAST_TIME_LIBRARY_REQUESTED)
            remove(USER_ID)
            remove(KEY_CALLBACK_URL)
            remove(KEY_REMOTE_IDENTIFIER)
        }.apply()
        // apply updates the in-memory preferences at once, so the reading-mode key is already gone
        // here; the mode is rebuilt from configuration, committed and sent to the SDK. The result
        // is true in every case.
        reinitializeDefaultReadingMode()
        return true
    }

    /**
     * Rebuilds filters from three keys; with nothing stored it gives Default sorting,
     * NotDownloaded and NotArchived. Both the download and archive filters come only from stored
     * booleans, so ArchiveFilter.All cannot come back from this method.
     */
    fun getMyLibraryFilters() = sharedPreferences.getInt(KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER, LibrarySortType.Default.value).let {
        val sorting = getSortingFrom(it)

        val isDownloaded = sharedPreferences.getBoolean(KEY_MY_LIBRARY_FILTERS_DOWNLOADED, false)
        val downloadStatus = if (isDownloaded) {
            DownloadStatus.Downloaded
        } else {
            DownloadStatus.NotDownloaded
        }

        val isArchived = sharedPreferences.getBoolean(KEY_MY_LIBRARY_FILTERS_ARCHIVED, false)
        val archiveFilter = if (isArchived) {
            ArchiveFilter.Archived
        } else {
            ArchiveFilter.NotArchived
        }

        LibraryFilters(sorting, downloadStatus, archiveFilter)
    }

    /**
     * Each status is collapsed to a boolean: anything but Downloaded stores false and anything but
     * Archived, including All, stores false, which then reads back as NotArchived.
     */
    fun saveMyLibraryFilters(myLibraryFilters: LibraryFilters) {
        sharedPreferences.edit().apply {
            putInt(KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER, myLibraryFilters.sorting.value)
            putBoolean(KEY_MY_LIBRARY_FILTERS_DOWNLOADED, myLibraryFilters.downloadStatus == DownloadStatus.Downloaded)
            putBoolean(KEY_MY_LIBRARY_FILTERS_ARCHIVED, myLibraryFilters.archiveFilter == ArchiveFilter.Archived)
        }.apply()
    }

    /**
     * Only the sorting is persisted, defaulting to ByBookmark; the download status is fixed to
     * Downloaded and the archive filter to All.
     */
    override fun getMyLibraryBookmarkFilters(): LibraryFilters = sharedPreferences.getInt(KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER, LibrarySortType.ByBookmark.value).let {
        val sorting = getSortingFrom(it)
        LibraryFilters(sorting = sorting, downloadStatus = DownloadStatus.Downloaded, archiveFilter = ArchiveFilter.All)
    }

    /**
     * Only the sorting is saved; the other two fields of the argument are ignored, matching the
     * fixed values the getter returns.
     */
    override fun saveMyLibraryBookmarkFilters(myLibraryFilters: LibraryFilters) {
        sharedPreferences.edit().apply {
            putInt(KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER, myLibraryFilters.sorting.value)
        }.apply()
    }

    /**
     * Kept under its own key, separate from the sorting saved with getMyLibraryFilters.
     */
    override fun getMyLibrarySortType(): LibrarySortType = sharedPreferences.getInt(KEY_MY_LIBRARY_SORT_TYPE, LibrarySortType.Default.value).let { getSortingFrom(it) }
    override fun saveMyLibrarySortType(sorting: LibrarySortType) = sharedPreferences.edit().putInt(KEY_MY_LIBRARY_SORT_TYPE, sorting.value).apply()

    override fun hasSeenOnboarding(): Boolean = getBooleanFromPreferences(KEY_HAS_SEEN_ONBOARDING, false)
    override fun setHasSeenOnboarding(value: Boolean) = storeBooleanInPreferences(KEY_HAS_SEEN_ONBOARDING, value)

    override fun getAnalyticsSignUpType(): String = getStringFromPreferences(KEY_ANALYTICS_SIGN_UP_TYPE, "")
    fun setAnalyticsSignUpType(signUpType: String) = storeStringInPreferences(KEY_ANALYTICS_SIGN_UP_TYPE, signUpType)

    override fun isSocialUser(): Boolean = getBooleanFromPreferences(KEY_IS_SOCIAL_USER, false)
    override fun setSocialUser(value: Boolean) = storeBooleanInPreferences(KEY_IS_SOCIAL_USER, value)

    override fun getAnalyticsSignInType(): String = getStringFromPreferences(KEY_ANALYTICS_SIGN_IN_TYPE, "")
    override fun setAnalyticsSignInType(signInType: String) = storeStringInPreferences(KEY_ANALYTICS_SIGN_IN_TYPE, signInType)
    /**
     * Clears by storing "" rather than removing the key.
     */
    override fun clearAnalyticsSignInType() = storeStringInPreferences(KEY_ANALYTICS_SIGN_IN_TYPE, "")

    override fun shouldShowArticlePopup(): Boolean = getBooleanFromPreferences(KEY_SHOW_ARTICLE_POPUP, false)
    /**
     * also runs the SDK call after the value has been stored.
     */
    override fun setArticlePopupVisibility(value: Boolean) = storeBooleanInPreferences(KEY_SHOW_ARTICLE_POPUP, value).also { calnovoSdkRepository.setArticlePopupVisibility(value) }

    fun getRemoteSyncCallback() = getStringFromPreferences(KEY_CALLBACK_URL, "")
    fun saveRemoteSyncCallback(callbackUrl: String) = storeStringInPreferences(KEY_CALLBACK_URL, callbackUrl)
    override fun isRemoteIdPaired() = getBooleanFromPreferences(KEY_REMOTE_ID_PAIRED, false)
    /**
     * Can only set the flag to true; the class has no call that clears it.
     */
    override fun setRemoteIdPaired() = storeBooleanInPreferences(KEY_REMOTE_ID_PAIRED, true)

    /**
     * Both Localytics methods go to ConfigurationRepository, not to these preferences.
     */
    override fun shouldEnableLocalytics() = configurationRepository.isLocalyticsEnabled()
    fun saveEnableLocalytics(value: Boolean) = configurationRepository.setLocalyticsEnabled(value)

    /**
     * Tests only whether the key exists; the stored boolean itself is never read.
     */
    override fun isPaymentProfileCountryMatched() = sharedPreferences.contains(KEY_COUNTRY_MATCHED)
    override fun setPaymentProfileCountryMatched() = storeBooleanInPreferences(KEY_COUNTRY_MATCHED, true)

    /**
     * With the key removed, getDefaultReadingMode returns the configured default, which
     * saveDefaultReadingMode then commits and passes to the SDK.
     */
    private fun reinitializeDefaultReadingMode() {
        saveDefaultReadingMode(getDefaultReadingMode())
    }

    private fun syncStoreIntInPreferences(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    private fun storeIntInPreferences(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    private fun getIntFromPreferences(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    private fun storeBooleanInPreferences(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun getBooleanFromPreferences(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    private fun storeStringInPreferences(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun getStringFromPreferences(key: String, defaultValue: String): String {
        // A null from getString becomes "", so callers always receive a non-null String.
        return sharedPreferences.getString(key, defaultValue) ?: ""
    }

    private fun storeLongInPreferences(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    private fun getLongFromPreferences(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    private fun removeKeyFromPreferences(key: String) {
        sharedPreferences.edit().apply {
            remove(key)
        }.apply()
    }

    /**
     * The int values are what is persisted under KEY_TYPE_USER_LOGGED; renumbering them changes
     * how stored codes are read back.
     */
    enum class UserLoggedType(val value: Int) {
        NONE(0), GUEST(1), USER(2), GUEST_AND_USER(3)
    }

    /**
     * These strings are the persisted key names; renaming one leaves values stored under the old
     * name unreachable.
     */
    companion object {
        private const val USER_ID = "user_id"
        private const val KEY_USER_LOGGED = "user_logged"
        private const val KEY_TYPE_USER_LOGGED = "TYPE_USER_LOGGED"
        private const val KEY_DEVICE_ID = "zenith_device_id"
        private const val KEY_COUNTRY_MATCHED = "country_matched"
        private const val KEY_LAST_ISSUE_PUBLICATION_ID_TO_PURCHASE = "last_issue_to_purchase_publication_id"
        private const val KEY_LAST_ISSUE_ID_TO_PURCHASE = "last_issue_to_purchase_issue_id"
        private const val KEY_PAYMENT_PROFILE_COUNTRY_CODE = "KEY_PAYMENT_PROFILE_COUNTRY_CODE"
        private const val KEY_PAYMENT_PROFILE_STATE_CODE = "KEY_PAYMENT_PROFILE_STATE_CODE"
        private const val KEY_CYDENEX_ID = "KEY_CYDENEX_ID"
        private const val KEY_CYDENEX_LOCALE_CODE = "KEY_CYDENEX_LOCALE_CODE"
        private const val KEY_REMOTE_IDENTIFIER = "KEY_REMOTE_IDENTIFIER"
        private const val KEY_IS_LIBRARY_SYNCED = "KEY_IS_LIBRARY_SYNCED"
        private const val KEY_EXTERNAL_HANDLER = "KEY_EXTERNAL_HANDLER"
        private const val KEY_APP_ID = "KEY_APP_ID"
        private const val KEY_ENABLE_THUBMNAIL_NAVIGATION = "KEY_ENABLE_THUBMNAIL_NAVIGATION"
        private const val KEY_DOWNLOAD_USING_CELLULAR = "KEY_DOWNLOAD_USING_CELLULAR"
        private const val KEY_AUTOMATICALLY_DOWNLOAD_ISSUES = "KEY_AUTOMATICALLY_DOWNLOAD_ISSUES"
        private const val KEY_AUTO_DELETE_MODE = "KEY_AUTO_DELETE_MODE"
        private const val KEY_TEST_MODE = "KEY_TEST_MODE"
        private const val KEY_DEFAULT_READING_MODE = "KEY_DEFAULT_READING_MODE"
        private const val KEY_LAST_TIME_LIBRARY_REQUESTED = "KEY_LAST_TIME_LIBRARY_REQUESTED"
        private const val KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER = "KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER"
        private const val KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER = "KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER"
        private const val KEY_MY_LIBRARY_FILTERS_DOWNLOADED = "KEY_MY_LIBRARY_FILTERS_DOWNLOADED"
        private const val KEY_MY_LIBRARY_FILTERS_ARCHIVED = "KEY_MY_LIBRARY_FILTERS_ARCHIVED"
        private const val KEY_MY_LIBRARY_SORT_TYPE = "KEY_MY_LIBRARY_SORT_TYPE"
        private const val KEY_CALLBACK_URL = "KEY_CALLBACK_URL"
        private const val KEY_HAS_SEEN_ONBOARDING = "KEY_HAS_SEEN_ONBOARDING"
        private const val KEY_ANALYTICS_SIGN_UP_TYPE = "KEY_ANALYTICS_SIGN_UP_TYPE"
        private const val KEY_ANALYTICS_SIGN_IN_TYPE = "KEY_ANALYTICS_SIGN_IN_TYPE"
        private const val KEY_IS_SOCIAL_USER = "KEY_IS_SOCIAL_USER"
        private const val KEY_SHOW_ARTICLE_POPUP = "KEY_SHOW_ARTICLE_POPUP"
        private const val KEY_REMOTE_ID_PAIRED = "KEY_REMOTE_ID_PAIRED"
    }
}
