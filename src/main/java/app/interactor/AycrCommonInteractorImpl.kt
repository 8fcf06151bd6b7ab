/*
 * Gates issue downloads and reader opening on an offline grace window. When the device has no
 * connection, access is allowed only if the library was last requested within the given number of
 * days, which is 30 at both entry points. downloadIssue applies the check only to AYCR issues,
 * while openAycrIssue applies it on every call. On failure both throw CheckoutExpiredException;
 * otherwise they delegate to the SDK interactor.
 */
package app.interactor

import app.prefs.UserPreferences
import com.calnovo.common.domain.exception.CalnovoErrorType.CheckoutExpiredException
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import java.util.Date
import java.util.concurrent.TimeUnit

class AycrCommonInteractorImpl(
    private val userManagerRepository: UserPreferences,
    private val connectivityRepository: ConnectivityRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor
) : AycrCommonInteractor {

    override suspend fun downloadIssue(issueId: Int, issueTypeIsAycr: Boolean) {
        // verifyUserOnlineIn is evaluated even for non-AYCR issues, but its result only matters
        // when issueTypeIsAycr is true.
        val isUserOnline = verifyUserOnlineIn(30)
        if (issueTypeIsAycr && !isUserOnline)
            throw CheckoutExpiredException()

        calnovoSdkInteractor.downloadIssue(issueId)
    }

    @Throws(CalnovoException::class)
    override suspend fun openAycrIssue(issueId: Int, pageNumber: Int) {
        if (verifyUserOnlineIn(30).not())
            throw CheckoutExpiredException()

        calnovoSdkInteractor.openReader(issueId, pageNumber)
    }

    private fun isOnline() = connectivityRepository.isConnected()

    /**
     * Returns true whenever connected. When offline, it returns true until the last library
     * request plus the given days has passed; for example, a request 10 days ago with days 30
     * gives true.
     */
    override suspend fun verifyUserOnlineIn(days: Int) = if (isOnline().not()) {
        isCheckoutThresholdExpired(
            userManagerRepository.getLastTimeLibraryRequested(),
            days.daysToMillis()
        ).not()
    } else {
        true
    }

    private fun isCheckoutThresholdExpired(lastTimeContentRequested: Date, time: Long): Boolean {
        val now = Date()
        // The comparison is strictly less, so exactly at the boundary millisecond the threshold
        // counts as not yet expired.
        return lastTimeContentRequested.time.plus(time) < now.time
    }

    private fun Int.daysToMillis(): Long {
        return TimeUnit.DAYS.toMillis(this.toLong())
    }

}
