/*
 * Wires the plain, category, publication, recommendations, campaign and magazine-profile screens
 * to their presenters by assembling a graph of javax.inject Providers. ComponentBuilder collects a
 * PresentationModule, an ActivityModule2 and an ApplicationComponent2, then the private
 * constructor runs initialize, which assigns each provider field exactly once, in dependency
 * order. Objects owned by the application component reach the graph through small bridge Provider
 * classes that fetch them on every get() and, except for the two Integer ids, reject null. Objects
 * made by module factories are wrapped in DoubleCheck, so each is built at most once per component
 * instance. Within this class, get() on the graph is first called from the inject overloads.
 */
package app.di.component;

import android.app.Activity;

import app.presentation.App;
import app.category.presenter.CategoryIssueListPresenter;
import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.repository.database.AuthenticationDatabaseRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.database.ProjectConfigurationRepository;
import app.di.module.AccessIssueValidationInteractorFactory;
import app.di.module.AccessSubscriptionValidationInteractorFactory;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule2;
import app.di.module.CampaignIssueListPresenterFactory;
import app.di.module.CategoryIssueListContractFactory;
import app.di.module.CategoryIssueListInteractorFactory;
import app.di.module.CategoryIssueListPresenterFactory;
import app.di.module.CheckoutInteractorFactory;
import app.di.module.ClassicIssueValidationInteractorFactory;
import app.di.module.ClassicSubscriptionValidationInteractorFactory;
import app.di.module.CountryCurrencyInteractorFactory;
import app.di.module.IssueListContractFactory;
import app.di.module.IssueListInteractorFactory;
import app.di.module.IssueListPresenterFactory;
import app.di.module.IssueMapperFactory;
import app.di.module.LauncherShortcutsInteractorFactory;
import app.di.module.LauncherShortcutsRepositoryFactory;
import app.di.module.MagazineProfileHybridViewFactory;
import app.di.module.MagazineProfileInteractorFactory;
import app.di.module.MagazineProfilePresenterFactory;
import app.di.module.NavigatorFactory;
import app.di.module.CydenexInteractorFactory;
import app.di.module.PresentationModule;
import app.di.module.PriceMapperFactory;
import app.di.module.PublicationIssueListContractFactory;
import app.di.module.PublicationIssueListInteractorFactory;
import app.di.module.PublicationIssueListPresenterFactory;
import app.di.module.PurchaseConfirmationInteractorFactory;
import app.di.module.RecommendationsInteractorFactory;
import app.di.module.RecommendationsIssueListInteractorFactory;
import app.di.module.RecommendationsIssueListPresenterFactory;
import app.di.module.RecommendationsListContractFactory;
import app.di.module.SubscriptionMapperFactory;
import app.di.module.TimeSubscriptionValidationInteractorFactory;
import app.di.module.UnknownSubscriptionValidationInteractorFactory;
import app.di.module.ValidationInteractorFactory;
import app.di.module.CalnovoSdkInteractorFactory;
import entitlement.CydenexInteractor;
import entitlement.mapper.IssueDetailMapper;
import entitlement.mapper.PriceMapper;
import entitlement.mapper.SubscriptionMapper;
import entitlement.validation.ValidationInteractor;
import entitlement.validation.issue.AccessIssueValidationInteractor;
import entitlement.validation.issue.ClassicIssueValidationInteractor;
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor;
import entitlement.validation.subscription.ClassicSubscriptionValidationInteractor;
import entitlement.validation.subscription.TimeSubscriptionValidationInteractor;
import entitlement.validation.subscription.UnknownSubscriptionValidationInteractor;
import app.repository.billing.GoogleIapRepository;
import app.interactor.CheckoutInteractor;
import app.interactor.CountryCurrencyInteractor;
import app.interactor.IssueListInteractor2;
import app.interactor.MagazineProfileInteractor;
import app.interactor.PurchaseInteractor;
import app.interactor.RecommendationsInteractor;
import app.interactor.CalnovoSdkInteractor;
import app.issue.presenter.CompactIssueListPresenter;
import app.issue.presenter.IssueListPresenter;
import app.issue.presenter.PublicationIssueListPresenter;
import app.issue.presenter.RecommendationsIssueListPresenter;
import app.issue.toc.IssueDetailActionsView;
import app.issue.toc.IssueListView;
import app.issue.toc.IssueScreenView;
import app.issuelist.factory.ProductPurchaseViewMapper;
import app.issuelist.factory.ProductPurchaseViewMapperFactory;
import app.issues.IssueManager;
import app.navigation.Navigator;
import app.prefs.UserPreferences;
import app.recommendations.RecommendationsRepository;
import app.regions.RegionsRepository;
import app.regions.ResourcesRepository;
import app.remote.CatalogApi;
import app.remote.IssueAccessApi;
import app.remote.PaymentApi;
import app.remote.SubscriptionApi;
import app.shortcuts.data.LauncherShortcutsRepository;
import app.shortcuts.presentation.ShortcutController;

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity;
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance owns its own memoized objects: two components built from the same
 * ApplicationComponent2 share whatever that component returns, but hold separate presenters,
 * interactors, mappers and navigators. The fields are not final because they are assigned in
 * initialize rather than directly in the constructor.
 */
public final class IssueListComponentImpl implements IssueComponent {
  /**
   * Bridge to entitlementApiRepository(). It is handed to the checkout, purchase confirmation,
   * access subscription validation and combined validation factories, so all four read through the
   * same bridge object.
   */
  private Provider<IssueAccessApi> entitlementApiRepositoryProvider;

  private Provider<RegionsRepository> countriesRepositoryProvider;

  private Provider<GoogleIapRepository> googleIapRepositoryProvider;

  /**
   * Project id, forwarded from getProjectId() with no null check and no caching. The purchase
   * confirmation interactor is its only consumer here, and it also receives the application id
   * from getApplicationIdProvider.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;

  private Provider<CountryCurrencyInteractor> provideCountryCurrencyInteractor$app_releaseProvider;

  private Provider<Integer> getApplicationIdProvider;

  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider;

  /**
   * Bridge to userManagerRepository(), the most widely shared input: checkout, country currency,
   * purchase confirmation, cydenex, the access, classic and time subscription validators, the
   * combined validator and the magazine profile presenter all receive it.
   */
  private Provider<UserPreferences> userManagerRepositoryProvider;

  private Provider<PurchaseInteractor> provideInteractorPurchaseConfirmationInteractor$app_releaseProvider;

  private Provider<SubscriptionApi> fulfillmentApiRepositoryProvider;

  private Provider<AccessSubscriptionValidationInteractor> providesAccessSubscriptionValidationInteractorProvider;

  private Provider<ClassicSubscriptionValidationInteractor> providesClassicSubscriptionValidationInteractorProvider;

  private Provider<TimeSubscriptionValidationInteractor> providesTimeSubscriptionValidationInteractorProvider;

  private Provider<AccessIssueValidationInteractor> providesAccessIssueValidationInteractorProvider;

  private Provider<ClassicIssueValidationInteractor> providesClassicIssueValidationInteractorProvider;

  private Provider<UnknownSubscriptionValidationInteractor> providesUnknownSubscriptionValidationInteractorProvider;

  /**
   * Combines the access, classic and time subscription validators, the access and classic issue
   * validators and the unknown-subscription validator with user preferences and the issue access
   * API. The magazine profile presenter is its only consumer in this component.
   */
  private Provider<ValidationInteractor> providesValidationInteractorProvider;

  private Provider<PriceMapper> providesPriceMapperProvider;

  private Provider<SubscriptionMapper> providesSubscriptionMapperProvider;

  /**
   * Built from the memoized price mapper and subscription mapper. The subscription mapper itself
   * also takes the price mapper, so both mappers share one PriceMapper instance per component.
   */
  private Provider<IssueDetailMapper> providesIssueMapperProvider;

  /**
   * Bridge to app(). It goes to all five list presenters and to the launcher shortcuts repository.
   */
  private Provider<App> appProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<IssueManager> calnovoSdkRepositoryProvider;

  private Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() on this field goes straight to the factory's own
   * get(). It is built from the resources bridge alone.
   */
  private Provider<ProductPurchaseViewMapper> productPurchaseViewMapperProvider;

  /**
   * One of four IssueListView providers, for the plain, category, publication and recommendations
   * lists. Each comes from its own module factory, is memoized separately, and is handed to
   * exactly one presenter factory.
   */
  private Provider<IssueListView> provideIssueListContract$app_releaseProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  /**
   * One of four IssueListInteractor2 providers, all built from the same backend and database
   * bridges. This one is passed to both the plain list presenter and the campaign presenter, so in
   * one component they share a single interactor instance.
   */
  private Provider<IssueListInteractor2<?>> provideIssueListInteractor$app_releaseProvider;

  /**
   * Activity taken from ActivityModule2 and memoized; the navigator is built from this provider,
   * so it always sees the same Activity for this component.
   */
  private Provider<Activity> activity$app_releaseProvider;

  /**
   * One memoized Navigator shared by all five list presenters and the magazine profile presenter
   * of this component.
   */
  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  /**
   * Bridge to connectivityServiceConnection(); passed to the five list presenters but not to the
   * magazine profile presenter.
   */
  private Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider;

  private Provider<CompactIssueListPresenter> provideIssueListPresenter$app_releaseProvider;

  private Provider<IssueListView> provideCategoryIssueListContract$app_releaseProvider;

  private Provider<IssueListInteractor2<?>> provideCategoryIssueListInteractor$app_releaseProvider;

  private Provider<CategoryIssueListPresenter> provideCategoryIssueListPresenter$app_releaseProvider;

  private Provider<IssueListView> providePublicationIssueListContract$app_releaseProvider;

  private Provider<IssueListInteractor2<?>> providePublicationIssueListInteractor$app_releaseProvider;

  private Provider<PublicationIssueListPresenter> providePublicationIssueListPresenter$app_releaseProvider;

  /**
   * Built from the configuration and recommendations repositories. The same memoized instance
   * feeds both the recommendations list presenter and the magazine profile interactor.
   */
  private Provider<RecommendationsInteractor> provideRecommendationsInteractor$app_releaseProvider;

  private Provider<IssueListView> providesRecommendationsListContract$app_releaseProvider;

  private Provider<IssueListInteractor2<?>> provideRecommendationsIssueListInteractor$app_releaseProvider;

  private Provider<RecommendationsIssueListPresenter> provideRecommendationsIssueListPresenter$app_releaseProvider;

  private Provider<IssueListPresenter> provideCampaignIssueListPresenter$app_releaseProvider;

  private Provider<IssueScreenView> provideMagazineProfileHybridView$app_releaseProvider;

  /**
   * Gathers configuration, the recommendations interactor, the issue manager, analytics,
   * resources, the database and backend repositories and the coroutine dispatchers into one
   * memoized interactor for the magazine profile presenter.
   */
  private Provider<MagazineProfileInteractor> provideMagazineProfileInteractor$app_releaseProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<LauncherShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ShortcutController> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<CheckoutInteractor> providesCheckoutInteractor$app_releaseProvider;

  private Provider<CydenexInteractor> providesCydenexInteractorProvider;

  /**
   * Declared as IssueDetailActionsView, yet filled from MagazineProfilePresenterFactory;
   * injectMagazineProfileActivity hands its value to the activity as the presenter.
   */
  private Provider<IssueDetailActionsView> provideMagazineProfilePresenter$app_releaseProvider;

  /**
   * Bridge to provideCoroutineDispatchers(); consumed by the recommendations presenter, the
   * magazine profile interactor and the magazine profile presenter.
   */
  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Private, so the only way in is ComponentBuilder.build(), which has already checked that all
   * three arguments were set and non-null.
   */
  private IssueListComponentImpl(PresentationModule issueModuleParam,
      ActivityModule2 activityModuleParam, ApplicationComponent2 applicationComponentParam) {

    // Construction only builds provider objects: the bridges just store the component reference,
    // and DoubleCheck defers building until its first get().
    initialize(issueModuleParam, activityModuleParam, applicationComponentParam);

  }

  /**
   * Returns a fresh builder each time; all three setters must be called before build() succeeds.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Each field is assigned only after every field it reads. Java passes the field's current value
   * into create, so moving a line above one of its inputs would hand that factory null instead of
   * the intended provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PresentationModule issueModuleParam,
      final ActivityModule2 activityModuleParam,
      final ApplicationComponent2 applicationComponentParam) {
    // DoubleCheck.provider returns a wrapper whose first get() calls the inner provider and caches
    // the result; later calls return the cached object, and concurrent first calls still yield one
    // instance.
    this.provideIssueListContract$app_releaseProvider = DoubleCheck.provider(IssueListContractFactory
        .create(issueModuleParam));
    // Bridges are not wrapped in DoubleCheck: each get() asks the application component again, so
    // any caching of these repositories is up to that component.
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    // The same two bridge objects are reused by all four list interactors rather than creating new
    // bridges per interactor.
    this.provideIssueListInteractor$app_releaseProvider = DoubleCheck.provider(IssueListInteractorFactory
        .create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    // Assigned before the first presenter that needs it and reused later by the launcher shortcuts
    // repository.
    this.appProvider = new AppProvider(applicationComponentParam);
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    // The navigator captures the memoized activity provider, which is why the activity line must
    // come first.
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));
    this.provideCydenexConverterProvider = new CydenexConverterProvider(applicationComponentParam);
    this.connectivityServiceConnectionProvider = new ConnectivityServiceConnectionProvider(applicationComponentParam);
    // Arguments run contract, interactor, app, navigator, converter, connectivity. The category
    // and publication factories below order some of these differently, so copying a line between
    // them needs care.
    this.provideIssueListPresenter$app_releaseProvider = DoubleCheck.provider(IssueListPresenterFactory
        .create(issueModuleParam, provideIssueListContract$app_releaseProvider, provideIssueListInteractor$app_releaseProvider, appProvider, provideNavigator$app_releaseProvider, provideCydenexConverterProvider, connectivityServiceConnectionProvider));
    this.provideCategoryIssueListContract$app_releaseProvider = DoubleCheck.provider(CategoryIssueListContractFactory
        .create(issueModuleParam));
    this.provideCategoryIssueListInteractor$app_releaseProvider = DoubleCheck.provider(CategoryIssueListInteractorFactory
        .create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    // Here the navigator comes before app, the reverse of the plain list and publication
    // presenters.
    this.provideCategoryIssueListPresenter$app_releaseProvider = DoubleCheck.provider(CategoryIssueListPresenterFactory
        .create(issueModuleParam, provideCategoryIssueListContract$app_releaseProvider, provideCategoryIssueListInteractor$app_releaseProvider, provideNavigator$app_releaseProvider, appProvider, provideCydenexConverterProvider, connectivityServiceConnectionProvider));
    this.providePublicationIssueListContract$app_releaseProvider = DoubleCheck.provider(PublicationIssueListContractFactory
        .create(issueModuleParam));
    this.providePublicationIssueListInteractor$app_releaseProvider = DoubleCheck.provider(PublicationIssueListInteractorFactory
        .create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    this.providePublicationIssueListPresenter$app_releaseProvider = DoubleCheck.provider(PublicationIssueListPresenterFactory
        .create(issueModuleParam, providePublicationIssueListContract$app_releaseProvider, providePublicationIssueListInteractor$app_releaseProvider, appProvider, provideNavigator$app_releaseProvider, provideCydenexConverterProvider, connectivityServiceConnectionProvider));
    // Configuration bridge, assigned here because the recommendations interactor is its first
    // consumer; later the mappers, magazine, purchase and cydenex interactors reuse it.
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponentParam);
    // Memoized so the magazine profile interactor later receives this same instance instead of a
    // second one.
    this.provideRecommendationsInteractor$app_releaseProvider = DoubleCheck.provider(RecommendationsInteractorFactory
        .create(issueModuleParam, configurationRepositoryProvider, recommendationsRepositoryProvider));
    this.providesRecommendationsListContract$app_releaseProvider = DoubleCheck.provider(RecommendationsListContractFactory
        .create(issueModuleParam));
    this.provideRecommendationsIssueListInteractor$app_releaseProvider = DoubleCheck.provider(RecommendationsIssueListInteractorFactory
        .create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    // Dispatchers are assigned just before their first consumer, the recommendations presenter.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Unlike the other list presenters, this one also takes the recommendations interactor and the
    // coroutine dispatchers, nine arguments in all.
    this.provideRecommendationsIssueListPresenter$app_releaseProvider = DoubleCheck.provider(RecommendationsIssueListPresenterFactory
        .create(issueModuleParam, provideRecommendationsInteractor$app_releaseProvider, providesRecommendationsListContract$app_releaseProvider, provideRecommendationsIssueListInteractor$app_releaseProvider, appProvider, provideNavigator$app_releaseProvider, provideCydenexConverterProvider, provideCoroutineDispatchersProvider, connectivityServiceConnectionProvider));
    // No contract provider is passed here. The interactor is the plain list's one, so both
    // presenters in a component work on the same interactor object.
    this.provideCampaignIssueListPresenter$app_releaseProvider = DoubleCheck.provider(CampaignIssueListPresenterFactory
        .create(issueModuleParam, provideIssueListInteractor$app_releaseProvider, appProvider, provideNavigator$app_releaseProvider, provideCydenexConverterProvider, connectivityServiceConnectionProvider));
    // The hybrid view depends only on the module, so it can be built before any of the
    // repositories below.
    this.provideMagazineProfileHybridView$app_releaseProvider = DoubleCheck.provider(MagazineProfileHybridViewFactory
        .create(issueModuleParam));
    // Issue manager, analytics and resources bridges are assigned together because the magazine
    // profile interactor on the next statement needs all three.
    this.calnovoSdkRepositoryProvider = new IssueManagerProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsTrackerProvider(applicationComponentParam);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);
    // Nine inputs; the recommendations interactor passed here is the same memoized one the
    // recommendations list presenter uses.
    this.provideMagazineProfileInteractor$app_releaseProvider = DoubleCheck.provider(MagazineProfileInteractorFactory
        .create(issueModuleParam, configurationRepositoryProvider, provideRecommendationsInteractor$app_releaseProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, provideCoroutineDispatchersProvider));
    // Shortcut chain: repository, then ShortcutController, then CalnovoSdkInteractor. The checkout
    // interactor depends on the last of these. Each step must be assigned before the next one
    // captures it.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModuleParam, provideLauncherShortcutsRepository$app_releaseProvider));
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModuleParam, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    // The issue access API and user preferences bridges are first needed by the checkout
    // interactor just below.
    this.entitlementApiRepositoryProvider = new IssueAccessApiProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserPreferencesProvider(applicationComponentParam);
    this.providesCheckoutInteractor$app_releaseProvider = DoubleCheck.provider(CheckoutInteractorFactory
        .create(issueModuleParam, entitlementApiRepositoryProvider, userManagerRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider));
    // Billing, project id, countries and project configuration inputs are assigned here, ahead of
    // the country currency and purchase confirmation interactors that read them.
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponentParam);
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponentParam);
    this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponentParam);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);
    // One memoized CountryCurrencyInteractor is shared by the purchase confirmation interactor and
    // the cydenex interactor. Both must be assigned after this line.
    this.provideCountryCurrencyInteractor$app_releaseProvider = DoubleCheck.provider(CountryCurrencyInteractorFactory
        .create(issueModuleParam, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    // Application id, like the project id, is forwarded without a null check.
    this.getApplicationIdProvider = new ApplicationIdProvider(applicationComponentParam);
    this.commerceApiRepositoryProvider = new PaymentApiProvider(applicationComponentParam);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    // Fifteen arguments, more than any other factory in this component; it receives the project
    // and application ids, the country currency interactor and both the backend and database
    // repositories.
    this.provideInteractorPurchaseConfirmationInteractor$app_releaseProvider = DoubleCheck.provider(PurchaseConfirmationInteractorFactory
        .create(issueModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, countriesRepositoryProvider, googleIapRepositoryProvider, getProjectIdProvider, getApplicationIdProvider));
    this.providesCydenexInteractorProvider = DoubleCheck.provider(CydenexInteractorFactory
        .create(issueModuleParam, newsstandsBackendRepositoryProvider, configurationRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, userManagerRepositoryProvider));
    // The fulfillment API bridge is read only by the access, classic and time subscription
    // validators that follow.
    this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(applicationComponentParam);
    // The access subscription validator is the only subscription validator that also receives the
    // issue access API.
    this.providesAccessSubscriptionValidationInteractorProvider = DoubleCheck.provider(AccessSubscriptionValidationInteractorFactory
        .create(issueModuleParam, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
    this.providesClassicSubscriptionValidationInteractorProvider = DoubleCheck.provider(ClassicSubscriptionValidationInteractorFactory
        .create(issueModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
    this.providesTimeSubscriptionValidationInteractorProvider = DoubleCheck.provider(TimeSubscriptionValidationInteractorFactory
        .create(issueModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
    // These three validators take nothing but the module, so their position only matters relative
    // to the combined validator.
    this.providesAccessIssueValidationInteractorProvider = DoubleCheck.provider(AccessIssueValidationInteractorFactory.create(issueModuleParam));
    this.providesClassicIssueValidationInteractorProvider = DoubleCheck.provider(ClassicIssueValidationInteractorFactory.create(issueModuleParam));
    this.providesUnknownSubscriptionValidationInteractorProvider = DoubleCheck.provider(UnknownSubscriptionValidationInteractorFactory.create(issueModuleParam));
    // Must come after all six validators because it captures each of their providers.
    this.providesValidationInteractorProvider = DoubleCheck.provider(ValidationInteractorFactory
        .create(issueModuleParam, userManagerRepositoryProvider, entitlementApiRepositoryProvider, providesAccessSubscriptionValidationInteractorProvider, providesClassicSubscriptionValidationInteractorProvider, providesTimeSubscriptionValidationInteractorProvider, providesAccessIssueValidationInteractorProvider, providesClassicIssueValidationInteractorProvider, providesUnknownSubscriptionValidationInteractorProvider));
    // Built from configuration and the billing repository; the memoized PriceMapper is then shared
    // by the subscription and issue mappers.
    this.providesPriceMapperProvider = DoubleCheck.provider(PriceMapperFactory
        .create(issueModuleParam, configurationRepositoryProvider, googleIapRepositoryProvider));
    this.providesSubscriptionMapperProvider = DoubleCheck.provider(SubscriptionMapperFactory
        .create(issueModuleParam, configurationRepositoryProvider, providesPriceMapperProvider, googleIapRepositoryProvider));
    // Last link of the mapper chain: price, then subscription, then issue mapper, each capturing
    // the one before.
    this.providesIssueMapperProvider = DoubleCheck.provider(IssueMapperFactory
        .create(issueModuleParam, providesPriceMapperProvider, configurationRepositoryProvider, providesSubscriptionMapperProvider));
    // Left unwrapped, so any reuse of the mapper depends on ProductPurchaseViewMapperFactory
    // itself.
    this.productPurchaseViewMapperProvider = ProductPurchaseViewMapperFactory
        .create(resourcesRepositoryProvider);
    // Widest graph in the component. The first get() here builds, if not already built, the hybrid
    // view, profile, checkout, purchase confirmation, cydenex and validation interactors and the
    // mapper chain. Any null from the application component along that path throws at this point.
    this.provideMagazineProfilePresenter$app_releaseProvider = DoubleCheck.provider(MagazineProfilePresenterFactory
        .create(issueModuleParam, provideMagazineProfileHybridView$app_releaseProvider, provideMagazineProfileInteractor$app_releaseProvider, providesCheckoutInteractor$app_releaseProvider, provideInteractorPurchaseConfirmationInteractor$app_releaseProvider, userManagerRepositoryProvider, providesCydenexInteractorProvider, providesValidationInteractorProvider, providesIssueMapperProvider, productPurchaseViewMapperProvider, provideNavigator$app_releaseProvider, resourcesRepositoryProvider, provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(IssueListActivity activity) {
    injectIssueListActivity(activity);
  }

  /**
   * The presenter comes from a memoized provider, so injecting a second IssueListActivity through
   * the same component gives it the same presenter object. The returned instance is ignored by
   * inject.
   */
  private IssueListActivity injectIssueListActivity(IssueListActivity instance) {
    IssueListActivityMembersInjector.injectIssueListPresenter(instance, provideIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(CategoryIssueListActivity activity) {
    injectCategoryIssueListActivity(activity);
  }

  /**
   * Only the category presenter is set; its view and interactor providers are separate from the
   * plain list's ones.
   */
  private CategoryIssueListActivity injectCategoryIssueListActivity(CategoryIssueListActivity instance) {
    CategoryIssueListActivityMembersInjector.injectIssueListPresenter(instance, provideCategoryIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(PublicationIssueListActivity activity) {
    injectPublicationIssueListActivity(activity);
  }

  private PublicationIssueListActivity injectPublicationIssueListActivity(
      PublicationIssueListActivity instance) {
    // Sets the publication presenter, built from the publication-specific view and interactor
    // providers.
    PublicationIssueListActivityMembersInjector.injectPublicationIssueListPresenter(instance, providePublicationIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(RecommendedIssuesListActivity activity) {
    injectRecommendedIssuesListActivity(activity);
  }

  private RecommendedIssuesListActivity injectRecommendedIssuesListActivity(
      RecommendedIssuesListActivity instance) {
    // Sets the recommendations presenter; this is its first get() in the component unless an
    // earlier injection already built it.
    RecommendedIssuesListActivityMembersInjector.injectRecommendationsPresenter(instance, provideRecommendationsIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(CampaignIssueListActivity activity) {
    injectCampaignIssueListActivity(activity);
  }

  /**
   * Injects two presenters in turn: first the plain list presenter through
   * IssueListActivityMembersInjector, then the campaign presenter. Both read the same memoized
   * interactor.
   */
  private CampaignIssueListActivity injectCampaignIssueListActivity(CampaignIssueListActivity instance) {
    IssueListActivityMembersInjector.injectIssueListPresenter(instance, provideIssueListPresenter$app_releaseProvider.get());
    CampaignIssueListActivityMembersInjector.injectCampaignIssueListPresenter(instance, provideCampaignIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(MagazineProfileActivity activity) {
    injectMagazineProfileActivity(activity);
  }

  private MagazineProfileActivity injectMagazineProfileActivity(MagazineProfileActivity instance) {
    // Injecting another MagazineProfileActivity through this component reuses the cached presenter
    // instead of building a new graph.
    MagazineProfileActivityMembersInjector.injectPresenter(instance, provideMagazineProfilePresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Keeps the three required inputs between calls. build() does not clear them, so calling it
   * twice yields two components, each with its own memoized graph, over the same modules.
   */
  public static final class ComponentBuilder {
    private PresentationModule issueModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private ComponentBuilder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once, so a null module fails here
     * rather than at build(); calling the setter again replaces the earlier value.
     */
    public ComponentBuilder issueModule(PresentationModule issueModule) {
      this.issueModule = Preconditions.checkNotNull(issueModule);
      return this;
    }

    public ComponentBuilder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ComponentBuilder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public IssueComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class of any input never
      // set; the issue module is checked first, then the activity module, then the application
      // component.
      Preconditions.checkBuilderRequirement(issueModule, PresentationModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      // Only reached once all three checks pass, so the constructor never receives null.
      return new IssueListComponentImpl(issueModule, activityModule, applicationComponent);
    }
  }

  /**
   * Holds only the component reference, so every get() calls fulfillmentApiRepository() again.
   */
  private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionApi> {
    private final ApplicationComponent2 applicationComponent;

    FulfillmentApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionApi get() {
      SubscriptionApi provided = applicationComponent.fulfillmentApiRepository();
      // checkNotNull with a message throws NullPointerException carrying that message when the
      // component returns null; the same pattern repeats in the other bridges that check.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The authentication database repository is read only by the purchase confirmation interactor.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<AuthenticationDatabaseRepository> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthenticationDatabaseRepository get() {
      AuthenticationDatabaseRepository provided = applicationComponent.authenticationDatabaseRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes commerceApiRepository() as a PaymentApi; the purchase confirmation interactor is its
   * only consumer.
   */
  private static class PaymentApiProvider implements Provider<PaymentApi> {
    private final ApplicationComponent2 applicationComponent;

    PaymentApiProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      PaymentApi provided = applicationComponent.commerceApiRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads app() on each call; the presenters and the launcher shortcuts repository receive it
   * through this bridge.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      App provided = applicationComponent.app();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Project configuration goes to the country currency interactor and the purchase confirmation
   * interactor.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<ProjectConfigurationRepository> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProjectConfigurationRepository get() {
      ProjectConfigurationRepository provided = applicationComponent.projectConfigurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The billing repository feeds the purchase confirmation interactor, the price mapper and the
   * subscription mapper.
   */
  private static class GoogleIapRepositoryProvider implements Provider<GoogleIapRepository> {
    private final ApplicationComponent2 applicationComponent;

    GoogleIapRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GoogleIapRepository get() {
      GoogleIapRepository provided = applicationComponent.googleIapRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes countriesRepository() as a RegionsRepository, used only by the purchase confirmation
   * interactor.
   */
  private static class CountriesRepositoryProvider implements Provider<RegionsRepository> {
    private final ApplicationComponent2 applicationComponent;

    CountriesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RegionsRepository get() {
      RegionsRepository provided = applicationComponent.countriesRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other bridges, this one has no null check, so whatever getProjectId() returns is
   * passed on as is.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    ProjectIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Same shape as ProjectIdProvider: no null check and no caching of getApplicationId().
   */
  private static class ApplicationIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    ApplicationIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getApplicationId();
    }
  }

  /**
   * Exposes userManagerRepository() as UserPreferences; its many consumers each hold this one
   * bridge object.
   */
  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final ApplicationComponent2 applicationComponent;

    UserPreferencesProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences provided = applicationComponent.userManagerRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes provideCydenexConverter() as a NewsstandsConverter; all five list presenters receive
   * it.
   */
  private static class CydenexConverterProvider implements Provider<NewsstandsConverter> {
    private final ApplicationComponent2 applicationComponent;

    CydenexConverterProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      NewsstandsConverter provided = applicationComponent.provideCydenexConverter();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes entitlementApiRepository() as an IssueAccessApi.
   */
  private static class IssueAccessApiProvider implements Provider<IssueAccessApi> {
    private final ApplicationComponent2 applicationComponent;

    IssueAccessApiProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessApi get() {
      IssueAccessApi provided = applicationComponent.entitlementApiRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Connectivity connection for the list presenters, fetched from the component on every get().
   */
  private static class ConnectivityServiceConnectionProvider implements Provider<ConnectivityServiceConnection> {
    private final ApplicationComponent2 applicationComponent;

    ConnectivityServiceConnectionProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityServiceConnection get() {
      ConnectivityServiceConnection provided = applicationComponent.connectivityServiceConnection();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Resources feed the magazine profile interactor, the product purchase view mapper and the
   * magazine profile presenter.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final ApplicationComponent2 applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      ResourcesRepository provided = applicationComponent.resourcesRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns an AnalyticsTracker, read from calnovoAnalyticsRepository().
   */
  private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsTrackerProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker get() {
      // Consumers are the magazine profile interactor and the purchase confirmation interactor.
      AnalyticsTracker provided = applicationComponent.calnovoAnalyticsRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Dispatchers are fetched on each call; the memoized interactors and presenters keep whichever
   * instance they received first.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      CoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The database repository goes to all four list interactors, the magazine profile, purchase
   * confirmation and cydenex interactors.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<NewsstandsDatabaseRepository> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsDatabaseRepository get() {
      NewsstandsDatabaseRepository provided = applicationComponent.newsstandsDatabaseRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns an IssueManager, read from calnovoSdkRepository().
   */
  private static class IssueManagerProvider implements Provider<IssueManager> {
    private final ApplicationComponent2 applicationComponent;

    IssueManagerProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueManager get() {
      // The issue manager is read by the magazine profile interactor and by the CalnovoSdk
      // interactor in the shortcut chain.
      IssueManager provided = applicationComponent.calnovoSdkRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the recommendations interactor.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsRepository> {
    private final ApplicationComponent2 applicationComponent;

    RecommendationsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsRepository get() {
      RecommendationsRepository provided = applicationComponent.recommendationsRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes newsstandsBackendRepository() as a CatalogApi for the four list interactors and the
   * magazine profile, country currency, purchase confirmation and cydenex interactors.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      CatalogApi provided = applicationComponent.newsstandsBackendRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Configuration goes to the recommendations, magazine profile, purchase confirmation and cydenex
   * interactors and to all three mappers.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository provided = applicationComponent.configurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }
}
