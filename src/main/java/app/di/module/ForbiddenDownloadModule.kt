/*
 * Provides the settings presenter for a fragment-hosted dialog: the Navigator and
 * CalnovoSdkInteractor built here feed providePresenter. No binding is scoped, so each injection
 * builds new objects. The first two need a Fragment that is already attached, because
 * requireActivity and requireContext throw IllegalStateException otherwise.
 */
package app.di.module

import androidx.fragment.app.Fragment
import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.interactor.CalnovoSdkInteractorImpl
import app.issue.presenter.SettingsPresenter
import app.issue.toc.SettingsNavigationView
import app.issues.IssueManager
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import dagger.Module
import dagger.Provides

/**
 * Bindings of the "download over mobile data not allowed" dialog, which can open the settings.
 */
@Module
class ForbiddenDownloadModule {

    @Provides
    fun provideNavigator(fragment: Fragment): Navigator = ActivityNavigator(fragment.requireActivity())

    /**
     * Builds the shortcut controller inline from the application context, so the shortcuts
     * repository does not keep a reference to the fragment's activity.
     */
    @Provides
    fun provideCalnovoSdkInteractor(fragment: Fragment, issueManager: IssueManager): CalnovoSdkInteractor =
        CalnovoSdkInteractorImpl(
            issueManager,
            ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(fragment.requireContext().applicationContext))
        )

    @Provides
    fun providePresenter(
        calnovoSdkInteractor: CalnovoSdkInteractor,
        navigator: Navigator,
        coroutineDispatchers: CoroutineDispatchers
    ): SettingsNavigationView = SettingsPresenter(calnovoSdkInteractor, navigator, coroutineDispatchers)
}
