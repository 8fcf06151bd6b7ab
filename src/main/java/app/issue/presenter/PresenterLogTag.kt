/*
 * Supplies one shared log tag, taken from ThankYouPresenter's simple class name.
 */
package app.issue.presenter

internal object PresenterLogTag {
    val TAG: String = ThankYouPresenter::class.java.simpleName
}
