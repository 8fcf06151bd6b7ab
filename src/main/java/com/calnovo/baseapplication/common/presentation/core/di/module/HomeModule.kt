/*
 * Defines how the home screen's objects are put together from smaller parts. The HomeView given to
 * the constructor is kept in a field and handed straight to the presenter. Every other provider
 * takes its inputs as parameters and builds a new object on each call, so sharing exists only
 * where the component caches results. The validation, issues and mapper providers nest several
 * implementations, passing shared inputs into more than one layer. The mapper provider also
 * chooses between two billing backends.
 */
package com.calnovo.baseapplication.common.presentation.core.di.module

import android.app.Activity
import android.app.Application
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.home.presenter.HomePresenter
import app.interactor.CalnovoSdkInteractor
import app.interactor.CalnovoSdkInteractorImpl
import app.interactor.CountryCurrencyInteractor2
import app.interactor.FetchIssuesInteractorImpl
import app.interactor.HomeInteractor
import app.interactor.HomeInteractorImpl
import app.interactor.IssuesDataSource
import app.interactor.LibraryInteractorImpl
import app.interactor.LibraryIssuesLoaderInteractorImpl
import app.interactor.LibraryIssuesSyncInteractorImpl
import app.interactor.ArchiveSyncRepository
import app.issues.IssueManager
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.prefs.UserPreferences
import app.remote.CatalogApi
import app.remote.IssueAccessApi
import app.remote.SubscriptionApi
import app.repository.billing.GoogleIapRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import app.repository.localytics.LocalyticsRepository
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView
import dagger.Module
import dagger.Provides
import entitlement.CydenexInteractor
import entitlement.NewsstandInteractorImpl
import entitlement.mapper.BraintreePriceMapper
import entitlement.mapper.BraintreeSubscriptionMapper
import entitlement.mapper.GooglePriceMapper
import entitlement.mapper.GoogleSubscriptionMapper
import entitlement.mapper.IssueDetailMapper
import entitlement.mapper.IssueMapperImpl
import entitlement.validation.ValidationInteractor
import entitlement.validation.ValidationInteractorImpl
import entitlement.validation.issue.AccessIssueValidationInteractorImpl
import entitlement.validation.issue.ClassicIssueValidationInteractorImpl
import entitlement.validation.subscription.AccessSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.ClassicSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.TimeSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.UnknownSubscriptionValidationInteractorImpl

/**
 * Bindings of the home screen. Each provider builds a new instance; HomeComponent keeps one per
 * screen.
 */
@Module
class HomeModule(private val homeView: HomeView) {

    /**
     * Gives back the very view passed to the constructor, not a copy.
     */
    @Provides
    fun provideHomeView(): HomeView = homeView

    /**
     * A new navigator around whatever activity it is given, built on each call.
     */
    @Provides
    fun provideNavigator(activity: Activity): Navigator = ActivityNavigator(activity)

    /**
     * Both repositories are passed straight through, with no defaults of its own.
     */
    @Provides
    fun provideHomeInteractor(
        userManagerRepository: UserPreferences,
        localyticsRepository: LocalyticsRepository
    ): HomeInteractor = HomeInteractorImpl(userManagerRepository, localyticsRepository)

    /**
     * Opening an issue also sets the "last read issue" launcher shortcut.
     */
    @Provides
    fun provideCalnovoSdkInteractor(activity: Activity, issueManager: IssueManager): CalnovoSdkInteractor =
        CalnovoSdkInteractorImpl(issueManager,
            ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(activity.applicationContext)))

    /**
     * Builds four layers from the inside out: a sync layer over the catalog API and the database,
     * a loader that adds archive sync and preferences, a library layer that adds analytics, and
     * the outer fetch layer with the SDK interactor. The same database repository goes into three
     * of those layers, and the same preferences into two.
     */
    @Provides
    fun provideIssuesDataSource(
        newsstandsApiRepository: CatalogApi,
        archiveInteractor: ArchiveSyncRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        userManagerRepository: UserPreferences,
        analyticsTracker: AnalyticsTracker,
        calnovoSdkInteractor: CalnovoSdkInteractor
    ): IssuesDataSource = FetchIssuesInteractorImpl(
        LibraryInteractorImpl(
            LibraryIssuesLoaderInteractorImpl(
                LibraryIssuesSyncInteractorImpl(newsstandsApiRepository, newsstandsDatabaseRepository), archiveInteractor,
                newsstandsDatabaseRepository, userManagerRepository),
            userManagerRepository, analyticsTracker, newsstandsDatabaseRepository),
        calnovoSdkInteractor)

    /**
     * The arguments are positional, so their order has to match ValidationInteractorImpl's
     * constructor. The subscription validators share the preferences and the subscription API, and
     * the access validator also gets the issue access API. Both issue validators and the
     * unknown-subscription validator take no inputs.
     */
    @Provides
    fun provideValidationInteractor(
        userManagerRepository: UserPreferences,
        entitlementApiRepository: IssueAccessApi,
        fulfillmentApiRepository: SubscriptionApi
    ): ValidationInteractor = ValidationInteractorImpl(
        userManagerRepository,
        entitlementApiRepository,
        AccessSubscriptionValidationInteractorImpl(entitlementApiRepository, fulfillmentApiRepository, userManagerRepository),
        ClassicSubscriptionValidationInteractorImpl(fulfillmentApiRepository, userManagerRepository),
        TimeSubscriptionValidationInteractorImpl(fulfillmentApiRepository, userManagerRepository),
        AccessIssueValidationInteractorImpl(),
        ClassicIssueValidationInteractorImpl(),
        UnknownSubscriptionValidationInteractorImpl()
    )

    /**
     * The catalog API and the preferences reach the interactor twice: directly, and through the
     * country and currency helper built here.
     */
    @Provides
    fun provideCydenexInteractor(
        newsstandsApiRepository: CatalogApi,
        configurationRepository: ConfigurationRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        projectConfigurationRepository: ProjectConfigurationRepository,
        userManagerRepository: UserPreferences
    ): CydenexInteractor = NewsstandInteractorImpl(
        newsstandsApiRepository,
        configurationRepository,
        newsstandsDatabaseRepository,
        CountryCurrencyInteractor2(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository),
        userManagerRepository
    )

    /**
     * Prices and subscriptions are mapped for Google in-app billing when it is enabled, for
     * Braintree otherwise.
     */
    @Provides
    fun provideIssueMapper(
        configurationRepository: ConfigurationRepository,
        googleIapRepository: GoogleIapRepository
    ): IssueDetailMapper {
        // Read once per call. If it is true, both mappers are Google ones backed by the IAP
        // repository; if it is false, both are Braintree ones.
        val googleIap = configurationRepository.isGoogleIapEnabled()
        val priceMapper = if (googleIap) GooglePriceMapper(googleIapRepository) else BraintreePriceMapper()
        // The subscription mapper is given the price mapper from the line above, so prices and
        // subscriptions always use the same backend.
        val subscriptionMapper = if (googleIap) GoogleSubscriptionMapper(priceMapper, googleIapRepository)
        else BraintreeSubscriptionMapper(priceMapper)
        // The configuration repository goes into the mapper as well as into the choice made above.
        return IssueMapperImpl(priceMapper, configurationRepository, subscriptionMapper)
    }

    /**
     * The view comes from the module's field, not from a parameter, so callers cannot replace it.
     * The arguments are positional and must stay in the order of HomePresenter's constructor.
     */
    @Provides
    fun provideHomePresenter(
        homeInteractor: HomeInteractor,
        connectivityServiceConnection: ConnectivityServiceConnection,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        validationInteractor: ValidationInteractor,
        userManagerRepository: UserPreferences,
        fetchIssuesInteractor: IssuesDataSource,
        cydenexInteractor: CydenexInteractor,
        configurationRepository: ConfigurationRepository,
        issueMapper: IssueDetailMapper,
        coroutineDispatchers: CoroutineDispatchers,
        navigator: Navigator,
        application: Application
    ): HomePresenter = HomePresenter(homeView, homeInteractor, connectivityServiceConnection,
        calnovoSdkInteractor, validationInteractor, userManagerRepository, fetchIssuesInteractor,
        cydenexInteractor, configurationRepository, issueMapper, coroutineDispatchers, navigator,
        application)
}
