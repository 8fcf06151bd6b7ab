/*
 * Callbacks the profile presenter drives: user details, change password visibility, loading,
 * errors, and the logout steps of stopping library sync and Gigya sign-out.
 */
package core.base.app.common.feature.settings.presentation

import android.content.Context

interface UserProfileView {
    fun getViewContext(): Context
    fun showLoading(visible: Boolean)
    fun hideLoading()
    fun showError(error: Throwable)
    fun showUserName(userName: String)
    fun showEmail(email: String)
    fun showUserId(userId: String)
    fun showChangePasswordAction()
    fun hideChangePasswordAction()
    fun stopLibrarySync(): Boolean
    fun gigyaLogout()
    fun onLogoutSucceed()
}
