/*
 * Supplies the log tag, taken from SettingsPresenter's simple class name.
 */
package app.settings.presenter

internal val TAG: String = SettingsPresenter::class.java.simpleName
