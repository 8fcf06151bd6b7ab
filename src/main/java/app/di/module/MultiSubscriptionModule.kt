/*
 * Provides the subscription options dialog presenter by building its whole collaborator graph
 * inside one @Provides method instead of asking Dagger for each piece. It reads the Google IAP
 * flag once and picks matching price and subscription mappers. Those mappers, along with a single
 * CountryCurrencyInteractor2, are shared among the interactors it constructs. Each call creates a
 * new presenter and new interactors; only the injected repositories, APIs, ids and dispatchers
 * come from the graph.
 */
package app.di.module

import androidx.fragment.app.Fragment
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.interactor.CountryCurrencyInteractor2
import app.interactor.MagazineProfileInteractorImpl
import app.interactor.PurchaseConfirmationInteractorImpl
import app.interactor.RecommendationsInteractorImpl
import app.issue.presenter.SubscriptionModesDialogPresenter
import app.issue.toc.MagazineSubscriptionView
import app.issue.toc.SubscriptionPurchaseView
import app.issuelist.factory.ProductPurchaseViewMapper
import app.issues.IssueManager
import app.navigation.ActivityNavigator
import app.prefs.UserPreferences
import app.recommendations.RecommendationsRepository
import app.regions.RegionsRepository
import app.regions.ResourcesRepository
import app.remote.CatalogApi
import app.remote.IssueAccessApi
import app.remote.PaymentApi
import app.remote.SubscriptionApi
import app.repository.billing.GoogleIapRepository
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import dagger.Module
import dagger.Provides
import entitlement.NewsstandInteractorImpl
import entitlement.mapper.BraintreePriceMapper
import entitlement.mapper.BraintreeSubscriptionMapper
import entitlement.mapper.GooglePriceMapper
import entitlement.mapper.GoogleSubscriptionMapper
import entitlement.mapper.IssueMapperImpl
import entitlement.validation.ValidationInteractorImpl
import entitlement.validation.issue.AccessIssueValidationInteractorImpl
import entitlement.validation.issue.ClassicIssueValidationInteractorImpl
import entitlement.validation.subscription.AccessSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.ClassicSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.TimeSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.UnknownSubscriptionValidationInteractorImpl
import javax.inject.Named

/**
 * Bindings of the subscription options dialog. Its presenter is built with the same collaborators
 * the issue screens' graph gives the magazine profile (orders, catalog, validation and mappers,
 * with Google Play prices when the store sells through it).
 */
@Module
class MultiSubscriptionModule(private val view: SubscriptionPurchaseView) {

    @Provides
    fun providePresenter(
        fragment: Fragment,
        userPreferences: UserPreferences,
        configurationRepository: ConfigurationRepository,
        paymentApi: PaymentApi,
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        issueAccessApi: IssueAccessApi,
        subscriptionApi: SubscriptionApi,
        projectConfigurationRepository: ProjectConfigurationRepository,
        analyticsTracker: AnalyticsTracker,
        regionsRepository: RegionsRepository,
        googleIapRepository: GoogleIapRepository,
        @Named("projectId") projectId: Int,
        @Named("applicationId") applicationId: Int,
        issueManager: IssueManager,
        recommendationsRepository: RecommendationsRepository,
        resourcesRepository: ResourcesRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): MagazineSubscriptionView {
        // The purchase confirmation interactor and the newsstand interactor share this one
        // instance, so both compute country and currency with the same object.
        val countryCurrencyInteractor =
            CountryCurrencyInteractor2(catalogApi, userPreferences, projectConfigurationRepository)
        // The flag is read once per call, so the price and subscription mappers always follow the
        // same branch.
        val googlePrices = configurationRepository.isGoogleIapEnabled()
        // True selects Google prices from the IAP repository. False selects BraintreePriceMapper,
        // which takes no constructor input.
        val priceMapper = if (googlePrices) GooglePriceMapper(googleIapRepository) else BraintreePriceMapper()
        // The subscription mapper wraps the price mapper chosen above. With the flag off this
        // gives BraintreeSubscriptionMapper(BraintreePriceMapper()); with it on, both mappers also
        // hold the same GoogleIapRepository.
        val subscriptionMapper = if (googlePrices) GoogleSubscriptionMapper(priceMapper, googleIapRepository)
        else BraintreeSubscriptionMapper(priceMapper)
        // Arguments are positional. They run: the view from the constructor, preferences,
        // configuration, then the purchase confirmation, newsstand and magazine profile
        // interactors. Next come the issue mapper combining both mappers, a navigator bound to the
        // fragment's activity, the purchase view mapper and the tracker. Last are a validation
        // interactor holding six validators (access, classic, time and unknown subscription,
        // access and classic issue) and the dispatchers, which are also given to the magazine
        // profile interactor. requireActivity() throws IllegalStateException if the fragment is
        // not attached when this runs.
        return SubscriptionModesDialogPresenter(
            view,
            userPreferences,
            configurationRepository,
            PurchaseConfirmationInteractorImpl(
                paymentApi, authenticationDatabaseRepository, catalogApi, newsstandsDatabaseRepository,
                issueAccessApi, userPreferences, configurationRepository, projectConfigurationRepository,
                countryCurrencyInteractor, analyticsTracker, regionsRepository, googleIapRepository,
                projectId, applicationId
            ),
            NewsstandInteractorImpl(catalogApi, configurationRepository, newsstandsDatabaseRepository,
                countryCurrencyInteractor, userPreferences),
            MagazineProfileInteractorImpl(
                configurationRepository,
                RecommendationsInteractorImpl(recommendationsRepository, configurationRepository),
                issueManager, analyticsTracker, resourcesRepository, newsstandsDatabaseRepository,
                catalogApi, coroutineDispatchers
            ),
            IssueMapperImpl(priceMapper, configurationRepository, subscriptionMapper),
            ActivityNavigator(fragment.requireActivity()),
            ProductPurchaseViewMapper(resourcesRepository),
            analyticsTracker,
            ValidationInteractorImpl(
                userPreferences, issueAccessApi,
                AccessSubscriptionValidationInteractorImpl(issueAccessApi, subscriptionApi, userPreferences),
                ClassicSubscriptionValidationInteractorImpl(subscriptionApi, userPreferences),
                TimeSubscriptionValidationInteractorImpl(subscriptionApi, userPreferences),
                AccessIssueValidationInteractorImpl(),
                ClassicIssueValidationInteractorImpl(),
                UnknownSubscriptionValidationInteractorImpl()
            ),
            coroutineDispatchers
        )
    }
}
