/*
 * Handles the settings screen's navigation through constructor injection. openPreferences simply
 * forwards to the navigator's preferences screen.
 */
package app.issue.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.issue.toc.SettingsNavigationView
import app.navigation.Navigator
import javax.inject.Inject

class SettingsPresenter @Inject constructor(
        val calnovoSdkInteractor: CalnovoSdkInteractor,
        val navigator: Navigator,
        val coroutineDispatchers: CoroutineDispatchers
) : SettingsNavigationView {
    override fun openPreferences() {
        navigator.navigateToPreferences()
    }

}
