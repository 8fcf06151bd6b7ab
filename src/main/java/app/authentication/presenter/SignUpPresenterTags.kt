/*
 * Holds SignUpPresenter's simple class name, used as its log tag.
 */
package app.authentication.presenter

internal object SignUpPresenterTags {
    val TAG = SignUpPresenter::class.java.simpleName
}
