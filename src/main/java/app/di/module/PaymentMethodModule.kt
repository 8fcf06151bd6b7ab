/*
 * Builds an AddPaymentMethodPresenter by plain construction, with no Dagger annotations. On each
 * providePresenter call it pulls six services from the ApplicationComponent and wraps the
 * configuration repository in a new PaymentMethodSupport. It then passes all of them, with the
 * stored activity, to the presenter. Every call yields a new presenter and a new
 * PaymentMethodSupport.
 */
package app.di.module

import app.di.component.ApplicationComponent
import app.interactor.PaymentMethodSupport
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity
import core.base.app.common.feature.settings.presentation.AddPaymentMethodPresenter

/**
 * Provides the payment method screen's presenter for the given screen, built from the application
 * graph.
 */
class PaymentMethodModule(private val activity: AddPaymentMethodActivity) {

    fun providePresenter(applicationComponent: ApplicationComponent): AddPaymentMethodPresenter =
        AddPaymentMethodPresenter(
            activity,
            applicationComponent.paymentProfileService(),
            PaymentMethodSupport(applicationComponent.configurationRepository()),
            applicationComponent.countriesRepository(),
            applicationComponent.countryCurrencyInteractor(),
            applicationComponent.userManagerRepository(),
            applicationComponent.provideCoroutineDispatchers()
        )
}
