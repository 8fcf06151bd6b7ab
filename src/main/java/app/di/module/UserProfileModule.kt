/*
 * Builds a UserProfilePresenter by hand for one UserProfileActivity. The application component and
 * the authentication dependencies, both reached through the activity, supply the repositories and
 * collaborators. A few helpers are created fresh instead. Each call makes a new interactor and
 * presenter, and nothing is cached.
 */
package app.di.module

import app.authentication.di.AuthenticationDependencies
import app.interactor.UserProfileInteractorImpl
import com.calnovo.baseapplication.common.data.search.RecentSearchHistory
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import core.base.app.common.feature.settings.presentation.UserProfilePresenter

/**
 * Provides the user profile presenter for the given screen.
 */
class UserProfileModule(private val activity: UserProfileActivity) {

    fun provideUserProfilePresenter(): UserProfilePresenter {
        // One AuthenticationDependencies object supplies the component plus the social login, SDK
        // interactor and navigator used below.
        val dependencies = AuthenticationDependencies(activity)
        val component = dependencies.applicationComponent
        // The arguments are positional and must follow the UserProfileInteractorImpl constructor
        // order. The search history and the shortcut chain are built here on the application
        // context and are not taken from the component.
        val interactor = UserProfileInteractorImpl(
            component.authenticationDatabaseRepository(),
            component.userManagerRepository(),
            component.calnovoAnalyticsRepository(),
            component.provideLocalyticsRepository(),
            RecentSearchHistory(activity.applicationContext),
            dependencies.socialLoginInteractor,
            component.configurationRepository(),
            dependencies.calnovoSdkInteractor,
            component.newsstandsDatabaseRepository(),
            ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(activity.applicationContext))
        )
        // The presenter gets the activity itself, the navigator and the component's coroutine
        // dispatchers, while the interactor's helpers get only the application context.
        return UserProfilePresenter(activity, interactor, dependencies.navigator, component.provideCoroutineDispatchers())
    }
}
