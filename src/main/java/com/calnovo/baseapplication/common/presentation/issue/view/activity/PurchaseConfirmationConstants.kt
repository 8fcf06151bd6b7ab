/*
 * Log tag and intent extra key for PurchaseConfirmationActivity; the tag is that activity's simple
 * class name.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

internal object PurchaseConfirmationConstants {

    /* Logging */
    val TAG: String = PurchaseConfirmationActivity::class.java.simpleName

    // Extras
    const val EXTRA_PRODUCT_PURCHASE = "EXTRA_PRODUCT_PURCHASE"

}
