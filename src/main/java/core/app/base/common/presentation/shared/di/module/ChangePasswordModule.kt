/*
 * Supplies the presenter for one change password screen, built from authentication dependencies
 * created around the activity the module holds.
 */
package core.app.base.common.presentation.shared.di.module

import app.authentication.di.AuthenticationDependencies
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenter

/**
 * Provides the change password presenter for the given screen.
 */
class ChangePasswordModule(private val activity: ChangePasswordActivity) {

    /**
     * New dependencies are made on each call, and the same activity goes to both.
     */
    fun provideChangePasswordPresenter(): ChangePasswordPresenter =
        AuthenticationDependencies(activity).changePasswordPresenter(activity)
}
