/*
 * Builds the splash presenter by hand. It pulls repositories from the application component, wires
 * them into a SplashInteractorImpl together with helper interactors built on the spot, and hands
 * that interactor to SplashPresenterImpl with the activity as view. Nothing is cached, so each
 * call builds a new interactor and presenter.
 */
package app.splash.di

import app.di.component.ApplicationComponent
import app.interactor.CalnovoSdkInteractorImpl
import app.interactor.CommerceUserRepository
import app.interactor.GuestUserMigrationInteractorImpl
import app.interactor.PaymentInfoStorageInteractorImpl
import app.interactor.PaymentProfileCountryMatcher
import app.interactor.RemoteIdFormatterImpl
import app.interactor.SplashInteractorImpl
import app.navigation.ActivityNavigator
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import app.splash.presentation.SplashPresenter
import app.splash.presentation.SplashPresenterImpl
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity

/**
 * Builds the splash screen's presenter from the application component, for SplashActivity_MembersInjector.
 */
class SplashModule(private val activity: SplashActivity, private val component: ApplicationComponent) {

    fun provideSplashPresenter(): SplashPresenter {
        // Fetched once and passed to the interactor, the payment matcher, the payment storage
        // interactor and the guest migration; CommerceUserRepository gets its own
        // userManagerRepository() call.
        val userPreferences = component.userManagerRepository()
        val catalogApi = component.newsstandsBackendRepository()
        val userAccountApi = component.authenticationBackendRepository()
        // The arguments are positional, so they must keep the order of the SplashInteractorImpl
        // constructor.
        val interactor = SplashInteractorImpl(
            catalogApi,
            userAccountApi,
            component.settingsApiRepository(),
            component.newsstandsDatabaseRepository(),
            CalnovoSdkInteractorImpl(
                component.calnovoSdkRepository(),
                ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(activity.applicationContext))
            ),
            userPreferences,
            component.configurationRepository(),
            component.calnovoAnalyticsRepository(),
            component.projectConfigurationRepository(),
            PaymentProfileCountryMatcher(
                catalogApi,
                PaymentInfoStorageInteractorImpl(
                    CommerceUserRepository(
                        component.commerceApiRepository(),
                        component.authenticationDatabaseRepository(),
                        component.configurationRepository(),
                        component.countriesRepository(),
                        component.userManagerRepository()
                    ),
                    userPreferences
                ),
                userPreferences
            ),
            component.resourcesRepository(),
            GuestUserMigrationInteractorImpl(userAccountApi, userPreferences, component.getApplicationId()),
            RemoteIdFormatterImpl(component.provideFhRemoteIdFormatter()),
            component.provideAppInformationRepository(),
            component.getProjectId()
        )
        // The activity serves as the presenter's view and also backs the ActivityNavigator.
        return SplashPresenterImpl(activity, interactor, ActivityNavigator(activity), component.provideCoroutineDispatchers())
    }
}
