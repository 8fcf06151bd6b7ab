/*
 * Navigation contract with a single action that opens preferences.
 */
package app.issue.toc

interface SettingsNavigationView {
    fun openPreferences()
}
