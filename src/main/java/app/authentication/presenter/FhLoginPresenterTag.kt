/*
 * Holds the log tag, the simple class name of FhLoginPresenterImpl.
 */
package app.authentication.presenter

object FhLoginPresenterTag {
    val TAG: String = FhLoginPresenterImpl::class.java.simpleName
}
