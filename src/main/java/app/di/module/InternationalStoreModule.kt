/*
 * Builds the international stores presenter by hand from an AuthenticationDependencies wrapped
 * around the activity. Its application component supplies the repositories and dispatchers, and
 * the wrapper itself supplies the SDK interactor and the navigator.
 */
package app.di.module

import app.authentication.di.AuthenticationDependencies
import app.interactor.InternationalStoresInteractor
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity
import core.base.app.common.feature.settings.presentation.InternationalStoresPresenter

/**
 * Provides the international stores presenter for the given screen.
 */
class InternationalStoreModule(private val activity: InternationalStoresActivity) {

    fun provideInternationalStoresPresenter(): InternationalStoresPresenter {
        // Nothing is cached: each call builds a new dependencies object, interactor and presenter.
        val dependencies = AuthenticationDependencies(activity)
        val component = dependencies.applicationComponent
        return InternationalStoresPresenter(
            activity,
            InternationalStoresInteractor(
                component.newsstandsBackendRepository(),
                component.newsstandsDatabaseRepository(),
                dependencies.calnovoSdkInteractor,
                component.calnovoAnalyticsRepository(),
                component.userManagerRepository()
            ),
            dependencies.navigator,
            component.provideCoroutineDispatchers()
        )
    }
}
