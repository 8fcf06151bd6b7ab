/*
 * Supplies activity-level bindings from the Activity passed at construction. The SDK interactor is
 * built from an IssueManager plus a ShortcutController, which in turn wraps a
 * LauncherShortcutsRepository made from the App. No method carries a scope annotation, so Dagger
 * calls these methods whenever the binding is requested. Each of those calls builds a new object,
 * except activity(), which returns the held instance every time.
 */
package app.di.module

import android.app.Activity
import app.interactor.CalnovoSdkInteractor
import app.interactor.CalnovoSdkInteractorImpl
import app.issues.IssueManager
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.presentation.App
import app.shortcuts.data.LauncherShortcutsRepository
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutController
import app.shortcuts.presentation.ShortcutControllerImpl
import dagger.Module
import dagger.Provides

/**
 * Bindings tied to the activity that builds the component: the activity itself, a navigator
 * starting screens from it, and the reader SDK facade with its launcher shortcuts.
 */
@Module
class ActivityModule2(private val activity: Activity) {

    @Provides
    fun activity(): Activity = activity

    /**
     * Dagger satisfies the Activity parameter from activity() above, so the navigator wraps the
     * same instance this module was constructed with.
     */
    @Provides
    fun provideNavigator(activity: Activity): Navigator = ActivityNavigator(activity)

    /**
     * Built from the App rather than the held Activity, so the repository does not depend on this
     * activity's instance.
     */
    @Provides
    fun provideLauncherShortcutsRepository(application: App): LauncherShortcutsRepository =
        LauncherShortcutsRepositoryImpl(application)

    @Provides
    fun provideLauncherShortcutsInteractor(launcherShortcutsRepository: LauncherShortcutsRepository): ShortcutController =
        ShortcutControllerImpl(launcherShortcutsRepository)

    /**
     * Requesting this resolves the shortcut chain first: LauncherShortcutsRepository, then
     * ShortcutController, then this interactor.
     */
    @Provides
    fun provideCalnovoSdkInteractor(issueManager: IssueManager, shortcutController: ShortcutController): CalnovoSdkInteractor =
        CalnovoSdkInteractorImpl(issueManager, shortcutController)
}
