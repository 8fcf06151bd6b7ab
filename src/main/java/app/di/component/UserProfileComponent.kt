/*
 * Gives UserProfileActivity its presenter directly from a UserProfileModule, with no providers or
 * caching. The builder keeps only the module, and build throws IllegalStateException if it was
 * never set. Each inject asks the module for a presenter again.
 */
package app.di.component

import app.di.module.UserProfileModule
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity_MembersInjector

/**
 * Injects UserProfileActivity with the presenter its module provides.
 */
class UserProfileComponent private constructor(private val userProfileModule: UserProfileModule) {

    fun inject(activity: UserProfileActivity) {
        UserProfileActivity_MembersInjector.injectUserProfilePresenter(
            activity, userProfileModule.provideUserProfilePresenter()
        )
    }

    class Builder internal constructor() {
        private var userProfileModule: UserProfileModule? = null

        /**
         * The application graph reaches the module through the activity it is built with.
         */
        fun applicationComponent(applicationComponent: ApplicationComponent) = this

        /**
         * Like applicationComponent, this returns the same builder and stores nothing, so its
         * argument has no effect on build.
         */
        fun activityModule(activityModule: Any?) = this

        fun userProfileModule(userProfileModule: UserProfileModule) = apply {
            this.userProfileModule = userProfileModule
        }

        fun build() = UserProfileComponent(checkNotNull(userProfileModule) { "UserProfileModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
