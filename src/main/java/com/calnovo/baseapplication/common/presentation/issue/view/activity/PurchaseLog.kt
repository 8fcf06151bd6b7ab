package com.calnovo.baseapplication.common.presentation.issue.view.activity

/**
 * Log tag of the purchase summary screen.
 */
internal object PurchaseLog {
    val TAG: String = PurchaseConfirmationActivity::class.java.simpleName
}
