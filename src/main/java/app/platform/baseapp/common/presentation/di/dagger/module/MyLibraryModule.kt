/*
 * Builds the library tab's collaborators for one fragment. A single, lazily created
 * AuthenticationDependencies, made from the fragment's activity, feeds every provider, so
 * everything one module hands out reads from the same holder. The issues presenter and the
 * bookmarks presenter both take the fragment as their view. They also take the SDK and common
 * interactors read from that holder.
 */
package app.platform.baseapp.common.presentation.di.dagger.module

import app.authentication.di.AuthenticationDependencies
import app.interactor.FetchIssuesInteractorImpl
import app.interactor.MyLibraryBookmarksInteractorImpl
import app.mylibrary.bookmarks.presenter.MyLibraryBookmarksPresenter
import app.mylibrary.presenter.MyLibraryPresenterImpl
import app.navigation.Navigator
import app.navigation.push.PushNotificationManager
import app.settings.di.SettingsDependencies
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryPresenter
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.LibraryFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.MyLibraryBookmarksPresenterContract

/**
 * Provides the library tab's presenters (issues and bookmarks), navigator and push notification
 * manager.
 */
class MyLibraryModule(private val fragment: LibraryFragment) {

    /**
     * Created on first use rather than at construction because requireActivity throws while the
     * fragment is detached. The first provider call must therefore come after the fragment is
     * attached.
     */
    private val dependencies by lazy { AuthenticationDependencies(fragment.requireActivity()) }

    fun provideNavigator(): Navigator = dependencies.navigator

    fun provideMyLibraryPresenter(): MyLibraryPresenter {
        val component = dependencies.applicationComponent
        // The library interactor comes from SettingsDependencies, not from the holder. It is
        // passed twice: once wrapped in FetchIssuesInteractorImpl and once on its own, so both
        // paths share this one instance.
        val libraryInteractor = SettingsDependencies.libraryInteractor(fragment.requireActivity())
        return MyLibraryPresenterImpl(
            fragment,
            FetchIssuesInteractorImpl(libraryInteractor, dependencies.calnovoSdkInteractor),
            dependencies.calnovoSdkInteractor,
            component.archiveInteractor(),
            component.newsstandsDatabaseRepository(),
            component.provideCoroutineDispatchers(),
            libraryInteractor,
            dependencies.aycrCommonInteractor
        )
    }

    /**
     * The bookmarks interactor receives its analytics event name from the string resources.
     * Fragment.getString needs an attached fragment, just as requireActivity does.
     */
    fun provideMyLibraryBookmarksPresenter(): MyLibraryBookmarksPresenterContract {
        val component = dependencies.applicationComponent
        return MyLibraryBookmarksPresenter(
            MyLibraryBookmarksInteractorImpl(
                component.userManagerRepository(),
                component.newsstandsDatabaseRepository(),
                component.calnovoAnalyticsRepository(),
                component.connectivityRepository(),
                dependencies.calnovoSdkInteractor,
                fragment.getString(R.string.an_event_bookmarks)
            ),
            dependencies.aycrCommonInteractor,
            fragment,
            dependencies.navigator,
            dependencies.calnovoSdkInteractor,
            component.calnovoAnalyticsRepository(),
            component.provideCoroutineDispatchers()
        )
    }

    fun providePushNotificationManager(): PushNotificationManager =
        dependencies.applicationComponent.pushNotificationManager()
}
