/*
 * Presenter contract for changing a password from three entered fields, with a cancel action and
 * cancellable tasks.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import app.presenter.CancellableTasks

/**
 * The presenter ChangePasswordActivity holds.
 */
interface ChangePasswordPresenter : CancellableTasks {
    fun changePasswordProcess(oldPassword: String, newPassword: String, confirmPassword: String)
    fun clickOnCancel()
}
