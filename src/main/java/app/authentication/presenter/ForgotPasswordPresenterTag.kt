/*
 * Holds the log tag, the simple class name of ForgotPasswordPresenterImpl.
 */
package app.authentication.presenter

object ForgotPasswordPresenterTag {
    val TAG: String = ForgotPasswordPresenterImpl::class.java.simpleName
}
