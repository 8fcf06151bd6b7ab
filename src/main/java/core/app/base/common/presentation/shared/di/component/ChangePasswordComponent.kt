/*
 * Wires a ChangePasswordActivity to its presenter without generated code. The Builder collects the
 * application component and the change password module, and build stops if either one is missing.
 * inject then asks the module for a presenter and writes it into the activity through the members
 * injector.
 */
package core.app.base.common.presentation.shared.di.component

import app.di.component.ApplicationComponent
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivityMembersInjector
import core.app.base.common.presentation.shared.di.module.ChangePasswordModule

/**
 * Injects ChangePasswordActivity with the presenter its module provides.
 */
class ChangePasswordComponent private constructor(
    private val applicationComponent: ApplicationComponent,
    private val changePasswordModule: ChangePasswordModule
) {

    /**
     * The module is asked again on every call, and nothing is cached in this component.
     */
    fun inject(activity: ChangePasswordActivity) {
        ChangePasswordActivityMembersInjector.injectChangePasswordPresenter(
            activity, changePasswordModule.provideChangePasswordPresenter()
        )
    }

    class Builder internal constructor() {
        private var applicationComponent: ApplicationComponent? = null
        private var changePasswordModule: ChangePasswordModule? = null

        fun applicationComponent(applicationComponent: ApplicationComponent) = apply {
            this.applicationComponent = applicationComponent
        }

        /**
         * The activity module carries nothing this component needs.
         */
        fun activityModule(activityModule: Any?) = this

        fun changePasswordModule(changePasswordModule: ChangePasswordModule) = apply {
            this.changePasswordModule = changePasswordModule
        }

        /**
         * checkNotNull throws IllegalStateException with the given message when a setter was never
         * called, so a missing module fails at build time rather than later at inject.
         */
        fun build(): ChangePasswordComponent = ChangePasswordComponent(
            checkNotNull(applicationComponent) { "ApplicationComponent must be set" },
            checkNotNull(changePasswordModule) { "ChangePasswordModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
