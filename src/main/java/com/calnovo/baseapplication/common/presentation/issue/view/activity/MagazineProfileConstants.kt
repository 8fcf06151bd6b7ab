/*
 * Constants for MagazineProfileActivity: a log tag, an alpha animation duration, a package string,
 * and intent extra keys whose values equal their own names.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

/**
 * TAG is read from the activity class at runtime, so it is a val rather than a const, and it
 * follows any rename of the activity.
 */
internal object MagazineProfileConstants {

    /* Logging */
    val TAG: String = MagazineProfileActivity::class.java.simpleName

    const val ALPHA_ANIMATION_DURATION : Long = 200L
    const val GOOGLE_PACKAGE_IAP = "com.google"

    // Extras
    const val EXTRA_PUBLICATION_IDENTIFIER = "EXTRA_PUBLICATION_IDENTIFIER"
    const val EXTRA_CAMPAIGN_CODE = "EXTRA_CAMPAIGN_CODE"
    const val EXTRA_ISSUE_VIEW = "EXTRA_ISSUE_VIEW"
    const val EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE = "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE"

    const val PURCHASE_MODE = "PURCHASE_MODE"
}
