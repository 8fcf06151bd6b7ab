/*
 * Holds the payment summary module and, on inject, hands the activity the free purchase presenter
 * that module provides. A caller goes builder(), paymentSummaryModule(...), build(), then
 * inject(activity).
 */
package app.di.component

import app.di.module.PaymentSummaryModule
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivityInjector

/**
 * Injects PaymentSummaryActivity with the presenter its module provides.
 */
class PaymentSummaryComponent private constructor(private val paymentSummaryModule: PaymentSummaryModule) {

    /**
     * The module is asked again on every call, and nothing is cached here.
     */
    fun inject(activity: PaymentSummaryActivity) {
        PaymentSummaryActivityInjector.injectFreePurchasePresenter(activity, paymentSummaryModule.provideFreePurchasePresenter())
    }

    class Builder internal constructor() {
        private var paymentSummaryModule: PaymentSummaryModule? = null

        fun applicationComponent(applicationComponent: ApplicationComponent) = this

        fun activityModule(activityModule: Any?) = this

        fun paymentSummaryModule(paymentSummaryModule: PaymentSummaryModule) = apply {
            this.paymentSummaryModule = paymentSummaryModule
        }

        /**
         * Throws IllegalStateException with the quoted message when paymentSummaryModule was never
         * called.
         */
        fun build() = PaymentSummaryComponent(checkNotNull(paymentSummaryModule) { "PaymentSummaryModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
