/*
 * Holds bundle keys and request codes for navigation. Each request code from 1001 to 1012 is
 * distinct, so an activity result can be matched to the screen that produced it.
 */
package app.navigation

/**
 * Constant that contains multiple types of values. Values related
 * with keys from bundles or request codes.
 *
 */
object NavigatorConstants {

    const val EXTRA_IS_DEEPLINK = "EXTRA_IS_DEEPLINK"
    /**
     * Uses the simple class name of ActivityNavigator.
     */
    internal val TAG = ActivityNavigator::class.java.simpleName

    /**
     * Default request code for the authentication-related methods of Navigator.
     */
    const val REQUEST_CODE_AUTHENTICATION_ACTIVITY = 1001

    const val REQUEST_CODE_FEATURED_ARTICLES = 1002
    const val EXTRA_FEATURED_ARTICLE_BUNDLE_KEY = "EXTRA_FEATURED_ARTICLE_BUNDLE_KEY"

    const val REQUEST_CODE_PAYMENT_INFO = 1003

    const val REQUEST_CODE_ISSUES_BY_TITLE = 1004

    const val REQUEST_CODE_RESTORE_PURCHASES = 1005

    const val REQUEST_CODE_AUTHENTICATION_DIALOG = 1006

    const val REQUEST_CODE_PURCHASE = 1007

    const val REQUEST_CODE_SYNC_LIBRARY = 1008

    const val REQUEST_CODE_NOTIFICATION_PREFERENCES = 1009

    const val REQUEST_CODE_THANK_YOU = 1010

    const val REQUEST_CODE_MAGAZINE_PROFILE = 1011

    const val REQUEST_CODE_PREFERENCES = 1012
}
