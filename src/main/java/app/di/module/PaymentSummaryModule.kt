/*
 * Assembles a FreePurchasePresenter for the stored screen without Dagger annotations. Each call
 * wraps the activity in an AuthenticationDependencies, takes its applicationComponent and
 * navigator, and builds a CommerceUserRepository from five component repositories. It then passes
 * that repository and further services to the presenter.
 */
package app.di.module

import app.authentication.di.AuthenticationDependencies
import app.interactor.CommerceUserRepository
import com.calnovo.baseapplication.common.presentation.settings.presenter.FreePurchasePresenter
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity

/**
 * Provides the payment information presenter for the given screen.
 */
class PaymentSummaryModule(private val activity: PaymentSummaryActivity) {

    /**
     * Nothing is cached, so two calls create two presenters, two CommerceUserRepository objects
     * and two AuthenticationDependencies.
     */
    fun provideFreePurchasePresenter(): FreePurchasePresenter {
        val dependencies = AuthenticationDependencies(activity)
        val component = dependencies.applicationComponent
        return FreePurchasePresenter(
            activity,
            CommerceUserRepository(
                component.commerceApiRepository(),
                component.authenticationDatabaseRepository(),
                component.configurationRepository(),
                component.countriesRepository(),
                component.userManagerRepository()
            ),
            component.fulfillmentApiRepository(),
            component.userManagerRepository(),
            dependencies.navigator,
            component.calnovoAnalyticsRepository(),
            component.provideCoroutineDispatchers()
        )
    }
}
