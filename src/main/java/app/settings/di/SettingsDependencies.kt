/*
 * Assembles the settings screens' presenters by hand from the application component and from an
 * AuthenticationDependencies built for the same activity, which also supplies the navigator and
 * the SDK interactor. The menu data source and library interactor are lazy and shared by every
 * presenter this instance creates. Each factory method builds a new presenter, and the
 * preferences, notification and purchase-restore methods also build a new interactor each time.
 * The companion function can build the library interactor without an instance.
 */
package app.settings.di

import android.app.Activity
import app.authentication.di.AuthenticationDependencies
import app.interactor.AppSettingsManager
import app.interactor.DeviceAndPurchaseInteractorImpl
import app.interactor.LibraryInteractor
import app.interactor.LibraryInteractorImpl
import app.interactor.LibraryIssuesLoaderInteractorImpl
import app.interactor.LibraryIssuesSyncInteractorImpl
import app.interactor.MenuDataSource
import app.interactor.MenuDataSourceImpl
import app.interactor.NotificationPreferencesInteractorImpl
import app.reader.base.common.presentation.settings.presenter.RestorePurchasePresenter
import app.reader.base.common.presentation.settings.presenter.RestorePurchaseView
import app.settings.presenter.SettingsPresenter
import app.settings.presenter.SyncLibraryPresenter
import app.settings.presenter.ThirdPartyLicensePresenter
import app.settings.view.SettingsView
import app.settings.view.SyncLibraryView
import app.settings.view.ThirdPartyLicenseView
import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper
import core.base.app.common.feature.settings.presentation.LegalInformationPresenter
import core.base.app.common.feature.settings.presentation.NotificationPreferencesPresenter
import core.base.app.common.feature.settings.presentation.NotificationPreferencesView
import core.base.app.common.feature.settings.presentation.PreferencesPresenter

/**
 * Builds the settings presenters and interactors of one screen from the application graph.
 */
class SettingsDependencies(val activity: Activity) {

    /**
     * Private, but its application component and navigator are republished below, so all
     * presenters share them.
     */
    private val authenticationDependencies = AuthenticationDependencies(activity)
    val applicationComponent = authenticationDependencies.applicationComponent
    val navigator = authenticationDependencies.navigator
    /**
     * A getter, so the component is asked for dispatchers on every use rather than once.
     */
    private val dispatchers get() = applicationComponent.provideCoroutineDispatchers()

    /**
     * Built on first use, then shared by the settings and sync-library presenters.
     */
    val menuDataSource: MenuDataSource by lazy {
        MenuDataSourceImpl(
            activity.applicationContext,
            applicationComponent.authenticationDatabaseRepository(),
            applicationComponent.userManagerRepository(),
            applicationComponent.configurationRepository(),
            applicationComponent.settingsConfigurationInteractor(),
            applicationComponent.provideAppInformationRepository(),
            applicationComponent.calnovoAnalyticsRepository()
        )
    }

    /**
     * Built on first use from the companion function and reused by every restorePurchasePresenter
     * call.
     */
    val libraryInteractor: LibraryInteractor by lazy { libraryInteractor(activity) }

    fun settingsPresenter(view: SettingsView) = SettingsPresenter(
        view,
        menuDataSource,
        navigator,
        applicationComponent.calnovoAnalyticsRepository(),
        DeviceMetadataMapper(),
        dispatchers
    )

    fun syncLibraryPresenter(view: SyncLibraryView) = SyncLibraryPresenter(view, menuDataSource, navigator, dispatchers)

    fun thirdPartyLicensePresenter(view: ThirdPartyLicenseView) =
        ThirdPartyLicensePresenter(view, applicationComponent.thirdPartyLicenseRepository(), dispatchers)

    fun legalInformationPresenter() = LegalInformationPresenter(
        applicationComponent.configurationRepository(),
        applicationComponent.resourcesRepository(),
        navigator
    )

    /**
     * The AppSettingsManager is created anew for each call and takes the SDK interactor from
     * authenticationDependencies, not from the component.
     */
    fun preferencesPresenter() = PreferencesPresenter(
        AppSettingsManager(
            applicationComponent.userManagerRepository(),
            authenticationDependencies.calnovoSdkInteractor,
            applicationComponent.calnovoAnalyticsRepository(),
            applicationComponent.resourcesRepository(),
            applicationComponent.configurationRepository()
        ),
        navigator
    )

    fun notificationPreferencesPresenter(view: NotificationPreferencesView) = NotificationPreferencesPresenter(
        view,
        NotificationPreferencesInteractorImpl(
            applicationComponent.userManagerRepository(),
            applicationComponent.authenticationBackendRepository(),
            applicationComponent.calnovoAnalyticsRepository(),
            applicationComponent.configurationRepository()
        ),
        dispatchers
    )

    fun restorePurchasePresenter(view: RestorePurchaseView) = RestorePurchasePresenter(
        view,
        libraryInteractor,
        DeviceAndPurchaseInteractorImpl(
            applicationComponent.authenticationBackendRepository(),
            applicationComponent.googleIapRepository(),
            applicationComponent.userManagerRepository(),
            applicationComponent.commerceApiRepository()
        ),
        applicationComponent.userManagerRepository(),
        dispatchers
    )

    companion object {
        /**
         * The library as the backend holds it, copied into the local database on each fetch.
         */
        fun libraryInteractor(activity: android.content.Context): LibraryInteractor {
            // The context's applicationContext must be a CalnovoApplication; any other application
            // class makes this cast throw ClassCastException.
            val component = (activity.applicationContext as com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication)
                .applicationComponent
            // Three layers share the same newsstands database repository. The sync interactor
            // pairs it with the backend, the loader adds the archive interactor and the user
            // settings, and the outer interactor adds analytics.
            return LibraryInteractorImpl(
                LibraryIssuesLoaderInteractorImpl(
                    LibraryIssuesSyncInteractorImpl(
                        component.newsstandsBackendRepository(),
                        component.newsstandsDatabaseRepository()
                    ),
                    component.archiveInteractor(),
                    component.newsstandsDatabaseRepository(),
                    component.userManagerRepository()
                ),
                component.userManagerRepository(),
                component.calnovoAnalyticsRepository(),
                component.newsstandsDatabaseRepository()
            )
        }
    }
}
