package com.calnovo.baseapplication.common.presentation.settings.view.activity

/**
 * Log tag of the payment method screen.
 */
internal object PaymentLogTags {
    val TAG: String = AddPaymentMethodActivity::class.java.simpleName
}
