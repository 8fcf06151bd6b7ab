/*
 * Shared strings and factors for parsing Google Play ISO 8601 trial and subscription periods,
 * scaling micro-unit prices and formatting restored-purchase dates.
 */
package app.billing.sku

import app.repository.billing.GoogleIapRepository

object GoogleIapConstants {

    val TAG: String = GoogleIapRepository::class.java.simpleName

    const val FREE_TRIAL_PREFIX = "P"
    const val FREE_TRIAL_DAY = "D"
    const val FREE_TRIAL_WEEK = "W"
    const val FREE_TRIAL_MONTH = "M"
    const val FREE_TRIAL_YEAR = "Y"
    /**
     * A zero-width lookbehind, so "1W2D" splits after each letter into "1W", "2D" and a trailing
     * empty string.
     */
    const val FREE_TRIAL_REGEX_SEPARATOR = "(?<=[^0-9])"
    const val SUBSCRIPTION_PERIOD_REGEX_FORMAT = "^P((\\d)*Y)?((\\d)*W)?((\\d)*M)?"
    const val DATE_FORMAT_RESTORE_PURCHASES = "yyyy-MM-dd HH:mm:ss"
    const val MICROS = 1e-6
    const val SPACE = " "

}
