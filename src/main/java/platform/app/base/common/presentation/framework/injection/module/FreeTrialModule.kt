/*
 * Dagger module for the free-trial page that holds the page's view and builds the objects behind
 * its presenter. A FreeTrialInteractor gets its price mapper chosen from the store configuration,
 * and an AccessSubscriptionValidationInteractor wires the access and subscription APIs. The
 * presenter takes both of these, plus a ProductPurchaseViewMapper over ResourcesRepository. The
 * view passed to the constructor goes into every presenter this module builds, so a module
 * instance belongs to one view.
 */
package platform.app.base.common.presentation.framework.injection.module

import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.interactor.FreeTrialInteractor
import app.interactor.FreeTrialInteractorImpl
import app.issue.presenter.FreeTrialPresenter
import app.issue.toc.FreeTrialActionView
import app.issue.toc.FreeTrialView
import app.issuelist.factory.ProductPurchaseViewMapper
import app.navigation.Navigator
import app.prefs.UserPreferences
import app.regions.ResourcesRepository
import app.remote.CatalogApi
import app.remote.IssueAccessApi
import app.remote.SubscriptionApi
import app.repository.billing.GoogleIapRepository
import app.repository.database.NewsstandsDatabaseRepository
import dagger.Module
import dagger.Provides
import entitlement.mapper.BraintreePriceMapper
import entitlement.mapper.GooglePriceMapper
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor
import entitlement.validation.subscription.AccessSubscriptionValidationInteractorImpl

/**
 * Bindings of the free-trial (access bundle) page. Prices come from Google Play when the store
 * sells through it, as in the issue screens' graph.
 */
@Module
class FreeTrialModule(private val view: FreeTrialView) {

    /**
     * isGoogleIapEnabled is read on every call, so each new interactor follows the configuration
     * at that moment; googleIapRepository is injected in both cases but only passed on when the
     * Google Play mapper is chosen.
     */
    @Provides
    fun provideFreeTrialInteractor(
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        userPreferences: UserPreferences,
        configurationRepository: ConfigurationRepository,
        googleIapRepository: GoogleIapRepository
    ): FreeTrialInteractor = FreeTrialInteractorImpl(
        catalogApi,
        newsstandsDatabaseRepository,
        userPreferences,
        if (configurationRepository.isGoogleIapEnabled()) GooglePriceMapper(googleIapRepository) else BraintreePriceMapper()
    )

    @Provides
    fun provideAccessSubscriptionValidationInteractor(
        issueAccessApi: IssueAccessApi,
        subscriptionApi: SubscriptionApi,
        userPreferences: UserPreferences
    ): AccessSubscriptionValidationInteractor =
        AccessSubscriptionValidationInteractorImpl(issueAccessApi, subscriptionApi, userPreferences)

    /**
     * The ProductPurchaseViewMapper is built here, one per presenter, rather than taken from the
     * graph.
     */
    @Provides
    fun providePresenter(
        freeTrialInteractor: FreeTrialInteractor,
        resourcesRepository: ResourcesRepository,
        navigator: Navigator,
        accessSubscriptionValidationInteractor: AccessSubscriptionValidationInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): FreeTrialActionView = FreeTrialPresenter(
        view,
        freeTrialInteractor,
        ProductPurchaseViewMapper(resourcesRepository),
        navigator,
        accessSubscriptionValidationInteractor,
        coroutineDispatchers
    )
}
