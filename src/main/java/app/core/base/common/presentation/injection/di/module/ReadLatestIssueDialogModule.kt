/*
 * Tells the graph how to make the dialog's navigator, interactor and presenter from the fragment
 * and from objects supplied by the application component. Each method builds a new object on every
 * call; any caching is up to the caller.
 */
package app.core.base.common.presentation.injection.di.module

import androidx.fragment.app.Fragment
import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.interactor.CalnovoSdkInteractorImpl
import app.issues.IssueManager
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.presenter.ReadLatestIssueDialogPresenter
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import com.calnovo.baseapplication.common.presentation.common.view.LatestIssueContract
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogView
import dagger.Module
import dagger.Provides

/**
 * Bindings of the "read the latest issue" dialog. The view is the dialog given at construction.
 */
@Module
class ReadLatestIssueDialogModule(private val view: ReadLatestIssueDialogView) {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    @Provides
    fun provideNavigator(fragment: Fragment): Navigator = ActivityNavigator(fragment.requireActivity())

    /**
     * The shortcut repository is given the application context rather than the fragment's
     * activity, so it keeps no reference to that activity.
     */
    @Provides
    fun provideCalnovoSdkInteractor(fragment: Fragment, issueManager: IssueManager): CalnovoSdkInteractor =
        CalnovoSdkInteractorImpl(
            issueManager,
            ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(fragment.requireContext().applicationContext))
        )

    /**
     * Only the view comes from the module itself; the other three arguments arrive from the graph.
     */
    @Provides
    fun providePresenter(
        navigator: Navigator,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): LatestIssueContract = ReadLatestIssueDialogPresenter(view, navigator, calnovoSdkInteractor, coroutineDispatchers)
}
