/*
 * Holds the log tag, the simple class name of FhLoginButtonPresenter.
 */
package app.authentication.presenter

object FhLoginButtonPresenterTag {
    val TAG: String = FhLoginButtonPresenter::class.java.simpleName
}
