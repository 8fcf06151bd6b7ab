/*
 * Builds the object graph for the purchase confirmation activity from three parts: the application
 * component, an ActivityModule2 and the purchase confirmation module. A caller takes a Builder
 * from builder(), sets all three, calls build(), and then calls inject with the activity. Each
 * part is kept and reused by every inject call.
 */
package app.di.component

import app.di.module.ActivityModule2
import app.di.module.PurchaseConfirmationModule
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivityMembersInjector

/**
 * Injects PurchaseConfirmationActivity with the presenter its module provides.
 */
class PurchaseConfirmationComponent private constructor(
    private val applicationComponent: ApplicationComponent,
    private val activityModule: ActivityModule2,
    private val purchaseConfirmationModule: PurchaseConfirmationModule
) {

    /**
     * Resolves the inputs innermost first. activityModule.activity() yields the activity,
     * provideNavigator turns it into a navigator, and providePresenter combines that navigator
     * with the application component. Nothing is cached, so each call repeats the whole chain.
     */
    fun inject(activity: PurchaseConfirmationActivity) {
        PurchaseConfirmationActivityMembersInjector.injectPresenter(
            activity,
            purchaseConfirmationModule.providePresenter(applicationComponent, activityModule.provideNavigator(activityModule.activity()))
        )
    }

    class Builder internal constructor() {
        private var applicationComponent: ApplicationComponent? = null
        private var activityModule: ActivityModule2? = null
        private var purchaseConfirmationModule: PurchaseConfirmationModule? = null

        fun applicationComponent(applicationComponent: ApplicationComponent) = apply {
            this.applicationComponent = applicationComponent
        }

        fun activityModule(activityModule: ActivityModule2) = apply {
            this.activityModule = activityModule
        }

        fun purchaseConfirmationModule(purchaseConfirmationModule: PurchaseConfirmationModule) = apply {
            this.purchaseConfirmationModule = purchaseConfirmationModule
        }

        /**
         * Checks the parts in declaration order and throws IllegalStateException with the message
         * of the first missing part.
         */
        fun build() = PurchaseConfirmationComponent(
            checkNotNull(applicationComponent) { "ApplicationComponent must be set" },
            checkNotNull(activityModule) { "ActivityModule2 must be set" },
            checkNotNull(purchaseConfirmationModule) { "PurchaseConfirmationModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
