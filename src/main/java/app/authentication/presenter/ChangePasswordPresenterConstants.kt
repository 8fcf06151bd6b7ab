/*
 * Holds the log tag for ChangePasswordPresenter, taken from its simple class name.
 */
package app.authentication.presenter

object ChangePasswordPresenterConstants {
    val TAG: String = ChangePasswordPresenter::class.java.simpleName
}
