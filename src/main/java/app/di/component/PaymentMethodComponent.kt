/*
 * A caller takes a Builder from builder(), sets the application component and the payment method
 * module in either order, calls build(), and then calls inject with the activity. Both parts are
 * kept for the component's lifetime, and every inject call reuses them.
 */
package app.di.component

import app.di.module.PaymentMethodModule
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivityInjector

/**
 * Injects AddPaymentMethodActivity with the presenter its module provides.
 */
class PaymentMethodComponent private constructor(
    private val applicationComponent: ApplicationComponent,
    private val paymentMethodModule: PaymentMethodModule
) {

    /**
     * Asks the module for a presenter on each call, passing it the application component, and sets
     * that presenter through the injector; this class caches nothing.
     */
    fun inject(activity: AddPaymentMethodActivity) {
        AddPaymentMethodActivityInjector.injectPresenter(activity, paymentMethodModule.providePresenter(applicationComponent))
    }

    class Builder internal constructor() {
        private var applicationComponent: ApplicationComponent? = null
        private var paymentMethodModule: PaymentMethodModule? = null

        fun applicationComponent(applicationComponent: ApplicationComponent) = apply {
            this.applicationComponent = applicationComponent
        }

        fun addPaymentMethodModule(paymentMethodModule: PaymentMethodModule) = apply {
            this.paymentMethodModule = paymentMethodModule
        }

        /**
         * Throws IllegalStateException with the quoted message if a part was never set, checking
         * the application component first.
         */
        fun build() = PaymentMethodComponent(
            checkNotNull(applicationComponent) { "ApplicationComponent must be set" },
            checkNotNull(paymentMethodModule) { "PaymentMethodModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
