/*
 * Wires the purchase confirmation screen. providePresenter hands the activity, the navigator and
 * objects taken from the ApplicationComponent to a new PurchaseConfirmationPresenter. The internal
 * extension functions below build the interactors it needs from the component's repositories. Each
 * extension function constructs a new object on every call and keeps nothing. Because
 * purchaseInteractor calls countryCurrencyInteractor itself, one presenter ends up holding two
 * separate CountryCurrencyInteractor2 instances. Being internal, the extension functions are
 * visible only inside this Kotlin module.
 */
package app.di.module

import app.di.component.ApplicationComponent
import app.interactor.AddPaymentProfileInteractor
import app.interactor.CountryCurrencyInteractor2
import app.interactor.PaymentInfoStorageInteractorImpl
import app.interactor.PaymentProfileCountryMatcher
import app.interactor.PaymentProfileService
import app.interactor.PurchaseConfirmationInteractorImpl
import app.interactor.PurchaseInteractor
import app.interactor.CommerceUserRepository
import app.issue.presenter.PurchaseConfirmationPresenter
import app.issue.toc.CheckoutView
import app.issuelist.factory.ProductPurchaseViewMapper
import app.navigation.Navigator
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity

/**
 * Provides the purchase summary's presenter for the given screen, built from the application graph.
 */
class PurchaseConfirmationModule(private val activity: PurchaseConfirmationActivity) {

    /**
     * Builds a new presenter on every call, along with a new ProductPurchaseViewMapper over the
     * component's resources repository. The arguments are positional, so their order must match
     * the presenter's constructor. The result is typed as CheckoutView, so callers reach only that
     * interface's members.
     */
    fun providePresenter(applicationComponent: ApplicationComponent, navigator: Navigator): CheckoutView =
        PurchaseConfirmationPresenter(
            activity,
            applicationComponent.purchaseInteractor(),
            applicationComponent.paymentProfileService(),
            applicationComponent.countryCurrencyInteractor(),
            applicationComponent.userManagerRepository(),
            applicationComponent.configurationRepository(),
            applicationComponent.authenticationConfigurationInteractor(),
            ProductPurchaseViewMapper(applicationComponent.resourcesRepository()),
            navigator,
            applicationComponent.provideCoroutineDispatchers()
        )
}

/**
 * Creates a new CountryCurrencyInteractor2 from three component repositories on each call. Nothing
 * is cached here, so a caller that needs one shared instance must keep it itself.
 */
internal fun ApplicationComponent.countryCurrencyInteractor() = CountryCurrencyInteractor2(
    newsstandsBackendRepository(),
    userManagerRepository(),
    projectConfigurationRepository()
)

/**
 * Creates a new PurchaseConfirmationInteractorImpl on every call from fourteen positional
 * arguments. These include the values of getProjectId() and getApplicationId() and a freshly built
 * country-currency interactor.
 */
internal fun ApplicationComponent.purchaseInteractor(): PurchaseInteractor = PurchaseConfirmationInteractorImpl(
    commerceApiRepository(),
    authenticationDatabaseRepository(),
    newsstandsBackendRepository(),
    newsstandsDatabaseRepository(),
    entitlementApiRepository(),
    userManagerRepository(),
    configurationRepository(),
    projectConfigurationRepository(),
    countryCurrencyInteractor(),
    calnovoAnalyticsRepository(),
    countriesRepository(),
    googleIapRepository(),
    getProjectId(),
    getApplicationId()
)

/**
 * The user's payment profile and Braintree token from the commerce backend; an added profile also
 * becomes the user's matched payment country.
 */
internal fun ApplicationComponent.paymentProfileService(): PaymentProfileService = AddPaymentProfileInteractor(
    commerceApiRepository(),
    authenticationDatabaseRepository(),
    calnovoAnalyticsRepository(),
    PaymentProfileCountryMatcher(
        newsstandsBackendRepository(),
        PaymentInfoStorageInteractorImpl(
            CommerceUserRepository(
                commerceApiRepository(),
                authenticationDatabaseRepository(),
                configurationRepository(),
                countriesRepository(),
                userManagerRepository()
            ),
            userManagerRepository()
        ),
        userManagerRepository()
    ),
    configurationRepository(),
    countriesRepository(),
    0,
    userManagerRepository()
)
