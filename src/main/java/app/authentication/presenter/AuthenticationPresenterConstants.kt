/*
 * Holds the log tag for AuthenticationPresenter, taken from its simple class name.
 */
package app.authentication.presenter

object AuthenticationPresenterConstants {
    val TAG: String = AuthenticationPresenter::class.java.simpleName
}
