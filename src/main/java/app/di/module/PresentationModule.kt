/*
 * Builds the Dagger graph for the issue-list screens and the magazine profile screen, wiring each
 * presenter to its view, its interactor and their collaborators. Each module instance carries one
 * screen view, given through one of its two constructors. The providers return that view under
 * named qualifiers, so each presenter provider can pair a view with the interactor of the same
 * name. Entitlement objects are built from the bottom up: the price and subscription mappers,
 * chosen by the Google IAP flag, feed the issue mapper. The validators feed the validation
 * interactor, which joins the checkout, purchase and profile interactors in the magazine profile
 * presenter. No provider carries a scope annotation, so Dagger builds a new object for each
 * request.
 */
package app.di.module

import app.presentation.App
import app.category.presenter.CategoryIssueListPresenter
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.interactor.CategoryIssueListInteractor
import app.interactor.CheckoutInteractor
import app.interactor.CheckoutInteractorImpl
import app.interactor.CountryCurrencyInteractor
import app.interactor.CountryCurrencyInteractor2 as CountryCurrencyInteractorImpl
import app.interactor.GoogleInAppPurchaseInteractor
import app.interactor.GoogleInAppPurchaseInteractorImpl
import app.interactor.IssueListInteractor
import app.cydenex.data.repository.model.response.PublicationIssue
import app.interactor.IssueListInteractor2
import app.interactor.MagazineProfileInteractor
import app.interactor.MagazineProfileInteractorImpl
import app.interactor.PublicationIssueListInteractor
import app.interactor.PurchaseConfirmationInteractorImpl
import app.interactor.PurchaseInteractor
import app.interactor.RecommendationsInteractor
import app.interactor.RecommendationsInteractorImpl
import app.interactor.CalnovoSdkInteractor
import app.issue.presenter.CompactIssueListPresenter
import app.issue.presenter.IssueListPresenter
import app.issue.presenter.MagazineProfilePresenter
import app.issue.presenter.PublicationIssueListPresenter
import app.issue.presenter.RecommendationsIssueListPresenter
import app.issue.toc.IssueDetailActionsView
import app.issue.toc.IssueListView
import app.issue.toc.IssueScreenView
import app.issuelist.factory.ProductPurchaseViewMapper
import app.issues.IssueManager
import app.navigation.Navigator
import app.prefs.UserPreferences
import app.recommendations.RecommendationsRepository
import app.remote.CatalogApi
import app.remote.IssueAccessApi
import app.remote.PaymentApi
import app.remote.SubscriptionApi
import app.remote.UserAccountApi
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import app.regions.RegionsRepository
import app.regions.ResourcesRepository
import app.repository.billing.GoogleIapRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection
import dagger.Module
import dagger.Provides
import entitlement.CydenexInteractor as NewsstandInteractor
import entitlement.NewsstandInteractorImpl
import entitlement.mapper.BraintreePriceMapper
import entitlement.mapper.BraintreeSubscriptionMapper
import entitlement.mapper.GooglePriceMapper
import entitlement.mapper.GoogleSubscriptionMapper
import entitlement.mapper.IssueDetailMapper
import entitlement.mapper.IssueMapperImpl
import entitlement.mapper.PriceMapper
import entitlement.mapper.SubscriptionMapper
import entitlement.validation.ValidationInteractor
import entitlement.validation.ValidationInteractorImpl
import entitlement.validation.issue.AccessIssueValidationInteractor
import entitlement.validation.issue.AccessIssueValidationInteractorImpl
import entitlement.validation.issue.ClassicIssueValidationInteractor
import entitlement.validation.issue.ClassicIssueValidationInteractorImpl
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor
import entitlement.validation.subscription.AccessSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.ClassicSubscriptionValidationInteractor
import entitlement.validation.subscription.ClassicSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.TimeSubscriptionValidationInteractor
import entitlement.validation.subscription.TimeSubscriptionValidationInteractorImpl
import entitlement.validation.subscription.UnknownSubscriptionValidationInteractor
import entitlement.validation.subscription.UnknownSubscriptionValidationInteractorImpl
import javax.inject.Named
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Provider methods are called from Dagger's generated factories rather than from this code, so the
 * IDE finds no direct callers; the suppression hides that warning.
 */
@Suppress("unused")
@Module
class PresentationModule {

    /**
     * Only the IssueListView constructor sets this field, and the four issue-list view providers
     * read it. Reading it on a module built with the other constructor throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    lateinit var issueListContract: IssueListView

    /**
     * Only the IssueScreenView constructor sets this field, and provideMagazineProfileHybridView
     * reads it. On a module built for an issue list it stays uninitialized and throws when read.
     */
    lateinit var magazineProfileHybridView: IssueScreenView

    /**
     * Use this constructor for issue-list screens. It leaves magazineProfileHybridView unset, so
     * the component must not resolve IssueScreenView or anything built from it, such as
     * IssueDetailActionsView.
     */
    constructor(issueListContract: IssueListView) {
        this.issueListContract = issueListContract
    }

    /**
     * Use this constructor for the magazine profile screen. It leaves issueListContract unset, so
     * resolving any named IssueListView binding, or a list presenter that needs one, throws at
     * that point.
     */
    constructor(magazineProfileHybridView: IssueScreenView) {
        this.magazineProfileHybridView = magazineProfileHybridView
    }

    /**
     * All four named view providers return the same object. The qualifier exists so each presenter
     * provider can ask for a view and an interactor under one shared name.
     */
    @Provides
    @Named("PublicationIssueList")
    fun providePublicationIssueListContract(): IssueListView = issueListContract

    /**
     * Same view object, bound under the recommendations qualifier so it matches the
     * "RecommendationsIssueList" interactor below.
     */
    @Provides
    @Named("RecommendationsIssueList")
    fun providesRecommendationsListContract(): IssueListView = issueListContract

    /**
     * Same view object, paired with the "IssueList" interactor used by the compact list presenter.
     */
    @Provides
    @Named("IssueList")
    fun provideIssueListContract(): IssueListView = issueListContract

    /**
     * Same view object, paired with the category interactor used by the category presenter.
     */
    @Provides
    @Named("CategoryIssueList")
    fun provideCategoryIssueListContract(): IssueListView = issueListContract

    /**
     * Only the publication qualifier is backed by PublicationIssueListInteractor. The star
     * projection hides the element type, so presenters receive an interactor whose result type
     * they cannot see.
     */
    @Provides
    @Named("PublicationIssueList")
    fun providePublicationIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository
    ): IssueListInteractor2<*> = PublicationIssueListInteractor(
        newsstandsApiRepository,
        newsstandsDatabaseRepository
    )

    /**
     * Builds the same class as the "IssueList" binding, but as a separate instance because the
     * provider is unscoped. The recommendations presenter provider asserts its element type with a
     * cast.
     */
    @Provides
    @Named("RecommendationsIssueList")
    fun provideRecommendationsIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository
    ): IssueListInteractor2<*> = IssueListInteractor(
        newsstandsApiRepository,
        newsstandsDatabaseRepository
    )

    /**
     * Plain IssueListInteractor over the catalog API and the local database. The compact list
     * presenter and provideCampaignIssueListPresenter both take it.
     */
    @Provides
    @Named("IssueList")
    fun provideIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository
    ): IssueListInteractor2<*> = IssueListInteractor(newsstandsApiRepository, newsstandsDatabaseRepository)

    /**
     * Only the category qualifier is backed by CategoryIssueListInteractor, built from the same
     * two data sources as the other list interactors.
     */
    @Provides
    @Named("CategoryIssueList")
    fun provideCategoryIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository
    ): IssueListInteractor2<*> = CategoryIssueListInteractor(newsstandsApiRepository, newsstandsDatabaseRepository)

    /**
     * Passes the field issueListContract directly instead of taking a named view parameter, and
     * pairs it with the "IssueList" interactor. The main-thread and io schedulers sit third and
     * fourth, as in every other list presenter here.
     */
    fun provideCampaignIssueListPresenter(
        @Named("IssueList") baseIssueListInteractor: IssueListInteractor2<*>,
        application: App,
        navigator: Navigator,
        newsstandsConverter: NewsstandsConverter,
        connectivityServiceConnection: ConnectivityServiceConnection
    ): IssueListPresenter = IssueListPresenter(
        issueListContract,
        baseIssueListInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        application,
        navigator,
        newsstandsConverter,
        connectivityServiceConnection
    )

    /**
     * The parameter issueListContract shadows the field, so the presenter gets the injected
     * "PublicationIssueList" view; that provider returns the same field value, so the object is
     * the same.
     */
    @Provides
    fun providePublicationIssueListPresenter(
        @Named("PublicationIssueList") issueListContract: IssueListView,
        @Named("PublicationIssueList") baseIssueListInteractor: IssueListInteractor2<*>,
        application: App,
        navigator: Navigator,
        newsstandsConverter: NewsstandsConverter,
        connectivityServiceConnection: ConnectivityServiceConnection
    ): PublicationIssueListPresenter = PublicationIssueListPresenter(
        issueListContract,
        baseIssueListInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        application,
        navigator,
        newsstandsConverter,
        connectivityServiceConnection
    )

    /**
     * Only this list presenter also takes RecommendationsInteractor and CoroutineDispatchers
     * alongside the Rx schedulers, and it receives navigator before application. The cast is
     * unchecked: generic types are erased, so nothing is checked at the cast. A wrong element type
     * shows up as ClassCastException only where an element is read.
     */
    @Provides
    fun provideRecommendationsIssueListPresenter(
        recommendationsInteractor: RecommendationsInteractor,
        @Named("RecommendationsIssueList") issueListContract: IssueListView,
        @Named("RecommendationsIssueList") baseIssueListInteractor: IssueListInteractor2<*>,
        application: App,
        navigator: Navigator,
        newsstandsConverter: NewsstandsConverter,
        readerCoroutineDispatchers: CoroutineDispatchers,
        connectivityServiceConnection: ConnectivityServiceConnection
    ): RecommendationsIssueListPresenter = RecommendationsIssueListPresenter(
        recommendationsInteractor,
        issueListContract,
        @Suppress("UNCHECKED_CAST")
        (baseIssueListInteractor as IssueListInteractor2<List<PublicationIssue>?>),
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        navigator,
        application,
        newsstandsConverter,
        readerCoroutineDispatchers,
        connectivityServiceConnection
    )

    /**
     * Despite its name, this provider returns a CompactIssueListPresenter, built from the view and
     * interactor bound under "IssueList".
     */
    @Provides
    fun provideIssueListPresenter(
        @Named("IssueList") issueListContract: IssueListView,
        @Named("IssueList") baseIssueListInteractor: IssueListInteractor2<*>,
        application: App,
        navigator: Navigator,
        newsstandsConverter: NewsstandsConverter,
        connectivityServiceConnection: ConnectivityServiceConnection
    ): CompactIssueListPresenter = CompactIssueListPresenter(
        issueListContract,
        baseIssueListInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        application,
        navigator,
        newsstandsConverter,
        connectivityServiceConnection
    )

    /**
     * Parameters declare navigator before application, but the call passes application first, the
     * same order as the publication and compact presenters.
     */
    @Provides
    fun provideCategoryIssueListPresenter(
        @Named("CategoryIssueList") issueListContract: IssueListView,
        @Named("CategoryIssueList") baseIssueListInteractor: IssueListInteractor2<*>,
        navigator: Navigator,
        application: App,
        newsstandsConverter: NewsstandsConverter,
        connectivityServiceConnection: ConnectivityServiceConnection
    ): CategoryIssueListPresenter = CategoryIssueListPresenter(
        issueListContract,
        baseIssueListInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        application,
        navigator,
        newsstandsConverter,
        connectivityServiceConnection
    )

    /**
     * Consumes the price and subscription mappers chosen below, so the issue mapper always uses
     * the same payment backend as those two mappers.
     */
    @Provides
    fun providesIssueMapper(
        priceMapper: PriceMapper,
        configurationRepository: ConfigurationRepository,
        subscriptionMapper: SubscriptionMapper
    ): IssueDetailMapper = IssueMapperImpl(priceMapper, configurationRepository, subscriptionMapper)

    /**
     * Takes no dependencies; each request gets a new instance.
     */
    @Provides
    fun providesClassicIssueValidationInteractor(): ClassicIssueValidationInteractor =
        ClassicIssueValidationInteractorImpl()

    /**
     * Takes no dependencies, like the classic issue validator; unscoped, so each request gets a
     * new instance.
     */
    @Provides
    fun providesAccessIssueValidationInteractor(): AccessIssueValidationInteractor =
        AccessIssueValidationInteractorImpl()

    /**
     * When isGoogleIapEnabled() returns true, this builds GoogleSubscriptionMapper with the Google
     * price mapper. Otherwise it builds BraintreeSubscriptionMapper with BraintreePriceMapper. The
     * flag is read on every request, not cached.
     */
    @Provides
    fun providesSubscriptionMapper(
        configurationRepository: ConfigurationRepository,
        priceMapper: PriceMapper,
        googleIapRepository: GoogleIapRepository
    ): SubscriptionMapper = if (configurationRepository.isGoogleIapEnabled())
        /**
         * The priceMapper given here comes from providesPriceMapper, which reads the same flag, so
         * a Google subscription mapper gets a Google price mapper as long as the flag does not
         * change between the two calls.
         */
        GoogleSubscriptionMapper(priceMapper, googleIapRepository)
    else
        BraintreeSubscriptionMapper(priceMapper)

    /**
     * Dagger resolves googleIapRepository before the body runs, so the graph must be able to
     * provide it even when the flag is false and the Braintree mapper is returned.
     */
    @Provides
    fun providesPriceMapper(
        configurationRepository: ConfigurationRepository,
        googleIapRepository: GoogleIapRepository
    ): PriceMapper = if (configurationRepository.isGoogleIapEnabled())
        /**
         * Only the Google branch uses googleIapRepository; the Braintree price mapper takes no
         * arguments.
         */
        GooglePriceMapper(googleIapRepository)
    else
        BraintreePriceMapper()

    /**
     * Built from the subscription API and user preferences, with the same two arguments as the
     * time-based validator.
     */
    @Provides
    fun providesClassicSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserPreferences
    ): ClassicSubscriptionValidationInteractor =
        ClassicSubscriptionValidationInteractorImpl(
            fullFulfillmentApiRepository,
            userManagerRepository
        )

    /**
     * Same dependencies and argument order as the classic subscription validator; the concrete
     * class is the only difference.
     */
    @Provides
    fun providesTimeSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserPreferences
    ): TimeSubscriptionValidationInteractor =
        TimeSubscriptionValidationInteractorImpl(
            fullFulfillmentApiRepository,
            userManagerRepository
        )

    /**
     * Only subscription validator that also uses IssueAccessApi, passed first, ahead of the
     * subscription API and the preferences.
     */
    @Provides
    fun providesAccessSubscriptionValidationInteractor(
        entitlementApiRepository: IssueAccessApi,
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserPreferences
    ): AccessSubscriptionValidationInteractor =
        AccessSubscriptionValidationInteractorImpl(
            entitlementApiRepository,
            fullFulfillmentApiRepository,
            userManagerRepository
        )

    /**
     * Takes no dependencies.
     */
    @Provides
    fun providesUnknownSubscriptionValidationInteractor(): UnknownSubscriptionValidationInteractor =
        UnknownSubscriptionValidationInteractorImpl()

    /**
     * Combines the six specific validators (access, classic and time subscription; access and
     * classic issue; unknown subscription) with user preferences and IssueAccessApi. Each
     * validator is freshly built for this request, because their providers are unscoped.
     */
    @Provides
    fun providesValidationInteractor(
        userManagerRepository: UserPreferences,
        entitlementApiRepository: IssueAccessApi,
        accessSubscriptionValidationInteractor: AccessSubscriptionValidationInteractor,
        classicSubscriptionValidationInteractor: ClassicSubscriptionValidationInteractor,
        timeSubscriptionValidationInteractor: TimeSubscriptionValidationInteractor,
        accessIssueValidationInteractor: AccessIssueValidationInteractor,
        classicIssueValidationInteractor: ClassicIssueValidationInteractor,
        unknownSubscriptionValidationInteractor: UnknownSubscriptionValidationInteractor
    ): ValidationInteractor =
        ValidationInteractorImpl(
            userManagerRepository,
            entitlementApiRepository,
            accessSubscriptionValidationInteractor,
            classicSubscriptionValidationInteractor,
            timeSubscriptionValidationInteractor,
            accessIssueValidationInteractor,
            classicIssueValidationInteractor,
            unknownSubscriptionValidationInteractor
        )

    /**
     * The return type NewsstandInteractor is an import alias of CydenexInteractor. Its
     * CountryCurrencyInteractor comes from provideCountryCurrencyInteractor, and arguments are
     * passed in parameter order.
     */
    @Provides
    fun providesCydenexInteractor(
        newsstandsApiRepository: CatalogApi,
        configurationRepository: ConfigurationRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        countryCurrencyInteractor: CountryCurrencyInteractor,
        userManagerRepository: UserPreferences
    ): NewsstandInteractor =
        NewsstandInteractorImpl(
            newsstandsApiRepository,
            configurationRepository,
            newsstandsDatabaseRepository,
            countryCurrencyInteractor,
            userManagerRepository
        )

    /**
     * Combines IssueAccessApi, user preferences and CalnovoSdkInteractor in parameter order. The
     * magazine profile presenter is one consumer.
     */
    @Provides
    fun providesCheckoutInteractor(
        entitlementApiRepository: IssueAccessApi,
        userManagerRepository: UserPreferences,
        calnovoSdkInteractor: CalnovoSdkInteractor
    ): CheckoutInteractor =
        CheckoutInteractorImpl(entitlementApiRepository, userManagerRepository, calnovoSdkInteractor)

    /**
     * The presenter is exposed as IssueDetailActionsView, not as its concrete type. The view
     * parameter is resolved through provideMagazineProfileHybridView, so this needs the
     * IssueScreenView constructor. Constructor order differs from parameter order:
     * cydenexInteractor comes before magazineProfileInteractor, and validationInteractor after
     * navigator.
     */
    @Provides
    fun provideMagazineProfilePresenter(
        view: IssueScreenView,
        magazineProfileInteractor: MagazineProfileInteractor,
        checkoutInteractor: CheckoutInteractor,
        purchaseInteractor: PurchaseInteractor,
        userManagerRepository: UserPreferences,
        cydenexInteractor: NewsstandInteractor,
        validationInteractor: ValidationInteractor,
        issueMapper: IssueDetailMapper,
        productPurchaseViewMapper: ProductPurchaseViewMapper,
        navigator: Navigator,
        resources: ResourcesRepository,
        readerCoroutineDispatchers: CoroutineDispatchers
    ): IssueDetailActionsView =
        MagazineProfilePresenter(
            view,
            cydenexInteractor,
            magazineProfileInteractor,
            checkoutInteractor,
            purchaseInteractor,
            userManagerRepository,
            issueMapper,
            productPurchaseViewMapper,
            navigator,
            validationInteractor,
            resources,
            readerCoroutineDispatchers
        )

    /**
     * Reads the field set by the IssueScreenView constructor. The magazine profile presenter
     * resolves its view through this provider.
     */
    @Provides
    fun provideMagazineProfileHybridView(): IssueScreenView = magazineProfileHybridView

    /**
     * Arguments go to the constructor in the same order as the parameters. The
     * RecommendationsInteractor is the instance built by provideRecommendationsInteractor for this
     * request.
     */
    @Provides
    fun provideMagazineProfileInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsInteractor: RecommendationsInteractor,
        calnovoSdkRepository: IssueManager,
        calnovoAnalyticsRepository: AnalyticsTracker,
        resourcesRepository: ResourcesRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        newsstandsApiRepository: CatalogApi,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): MagazineProfileInteractor =
        MagazineProfileInteractorImpl(
            configurationRepository,
            recommendationsInteractor,
            calnovoSdkRepository,
            calnovoAnalyticsRepository,
            resourcesRepository,
            newsstandsDatabaseRepository,
            newsstandsApiRepository,
            calnovoCoroutineDispatchers
        )

    /**
     * The constructor takes the repository first, so the two parameters are passed in reverse of
     * their declared order.
     */
    @Provides
    fun provideRecommendationsInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsRepository: RecommendationsRepository
    ): RecommendationsInteractor =
        RecommendationsInteractorImpl(
            recommendationsRepository,
            configurationRepository
        )

    /**
     * CountryCurrencyInteractorImpl is an import alias of CountryCurrencyInteractor2, which is the
     * class built and returned under the CountryCurrencyInteractor interface.
     */
    @Provides
    fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserPreferences,
        projectConfigurationRepository: ProjectConfigurationRepository
    ): CountryCurrencyInteractor =
        CountryCurrencyInteractorImpl(
            newsstandsApiRepository,
            userManagerRepository,
            projectConfigurationRepository
        )

    @Provides
    fun provideInteractorPurchaseConfirmationInteractor(
        commerceApiRepository: PaymentApi,
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        entitlementApiRepository: IssueAccessApi,
        userManagerRepository: UserPreferences,
        configurationRepository: ConfigurationRepository,
        projectConfigurationRepository: ProjectConfigurationRepository,
        countryCurrencyInteractor: CountryCurrencyInteractor,
        calnovoAnalyticsRepository: AnalyticsTracker,
        regionsRepository: RegionsRepository,
        googleIapRepository: GoogleIapRepository,
        @Named("projectId") projectId: Int,
        @Named("applicationId") applicationId: Int
    ): PurchaseInteractor =
        PurchaseConfirmationInteractorImpl(
            commerceApiRepository,
            authenticationDatabaseRepository,
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            entitlementApiRepository,
            userManagerRepository,
            configurationRepository,
            projectConfigurationRepository,
            countryCurrencyInteractor,
            calnovoAnalyticsRepository,
            regionsRepository,
            googleIapRepository,
            projectId,
            applicationId
        )

    /**
     * Arguments are passed in parameter order. This interactor and the purchase confirmation
     * interactor both use GoogleIapRepository, PaymentApi and the country-currency interactor.
     */
    @Provides
    fun provideGoogleInAppPurchaseInteractor(
        countryCurrencyInteractor: CountryCurrencyInteractor,
        authenticationApiRepository: UserAccountApi,
        googleIapRepository: GoogleIapRepository,
        userManagerRepository: UserPreferences,
        commerceApiRepository: PaymentApi
    ): GoogleInAppPurchaseInteractor =
        GoogleInAppPurchaseInteractorImpl(
            countryCurrencyInteractor,
            authenticationApiRepository,
            googleIapRepository,
            userManagerRepository,
            commerceApiRepository
        )
}
