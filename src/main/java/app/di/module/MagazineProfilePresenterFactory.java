/*
 * Assembles the magazine profile presenter, exposed as IssueDetailActionsView, by resolving twelve
 * collaborators and passing them in order to PresentationModule.provideMagazineProfilePresenter.
 * Three of its input types match the outputs of other factories in this package. IssueScreenView
 * matches MagazineProfileHybridViewFactory, MagazineProfileInteractor matches
 * MagazineProfileInteractorFactory, and IssueDetailMapper matches IssueMapperFactory. Each get()
 * resolves everything afresh.
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.CheckoutInteractor;
import app.interactor.MagazineProfileInteractor;
import app.interactor.PurchaseInteractor;
import app.issue.toc.IssueDetailActionsView;
import app.issue.toc.IssueScreenView;
import app.issuelist.factory.ProductPurchaseViewMapper;
import app.navigation.Navigator;
import app.prefs.UserPreferences;
import app.regions.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.CydenexInteractor;
import entitlement.mapper.IssueDetailMapper;
import entitlement.validation.ValidationInteractor;
import javax.inject.Provider;

/**
 * Supplies IssueDetailActionsView through PresentationModule.provideMagazineProfilePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class MagazineProfilePresenterFactory implements Factory<IssueDetailActionsView> {
  private final PresentationModule module;

  /**
   * The view is the first module argument and is resolved anew on each get().
   */
  private final Provider<IssueScreenView> viewProvider;

  /**
   * The magazine profile interactor is the second argument.
   */
  private final Provider<MagazineProfileInteractor> magazineProfileInteractorProvider;

  /**
   * The checkout and purchase interactors are separate inputs, passed third and fourth.
   */
  private final Provider<CheckoutInteractor> checkoutInteractorProvider;

  private final Provider<PurchaseInteractor> purchaseInteractorProvider;

  /**
   * Supplies UserPreferences, the fifth module argument.
   */
  private final Provider<UserPreferences> userManagerRepositoryProvider;

  /**
   * The CydenexInteractor is passed sixth, between the preferences and the validation interactor.
   */
  private final Provider<CydenexInteractor> cydenexInteractorProvider;

  /**
   * The validation interactor is passed seventh. MultiSubscriptionModule shows one concrete form:
   * a ValidationInteractorImpl composed of subscription and issue validators.
   */
  private final Provider<ValidationInteractor> validationInteractorProvider;

  /**
   * Which price and subscription mappers this issue detail mapper holds depends on whoever
   * supplies the provider.
   */
  private final Provider<IssueDetailMapper> issueMapperProvider;

  /**
   * The ProductPurchaseViewMapper is passed ninth. MultiSubscriptionModule builds one directly
   * from a ResourcesRepository.
   */
  private final Provider<ProductPurchaseViewMapper> productPurchaseViewMapperProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The ResourcesRepository is passed eleventh. MagazineProfileInteractor depends on the same
   * type, but here it is drawn from its own provider.
   */
  private final Provider<ResourcesRepository> resourcesProvider;

  /**
   * The dispatchers are the twelfth and last argument.
   */
  private final Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider;

  /**
   * Only stores the module and the twelve providers; nothing is resolved until get().
   */
  public MagazineProfilePresenterFactory(PresentationModule module, Provider<IssueScreenView> viewProvider, Provider<MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<CheckoutInteractor> checkoutInteractorProvider, Provider<PurchaseInteractor> purchaseInteractorProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<CydenexInteractor> cydenexInteractorProvider, Provider<ValidationInteractor> validationInteractorProvider, Provider<IssueDetailMapper> issueMapperProvider, Provider<ProductPurchaseViewMapper> productPurchaseViewMapperProvider, Provider<Navigator> navigatorProvider, Provider<ResourcesRepository> resourcesProvider, Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.magazineProfileInteractorProvider = magazineProfileInteractorProvider;
    this.checkoutInteractorProvider = checkoutInteractorProvider;
    this.purchaseInteractorProvider = purchaseInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.cydenexInteractorProvider = cydenexInteractorProvider;
    this.validationInteractorProvider = validationInteractorProvider;
    this.issueMapperProvider = issueMapperProvider;
    this.productPurchaseViewMapperProvider = productPurchaseViewMapperProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
  }

  public static MagazineProfilePresenterFactory create(PresentationModule module, Provider<IssueScreenView> viewProvider, Provider<MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<CheckoutInteractor> checkoutInteractorProvider, Provider<PurchaseInteractor> purchaseInteractorProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<CydenexInteractor> cydenexInteractorProvider, Provider<ValidationInteractor> validationInteractorProvider, Provider<IssueDetailMapper> issueMapperProvider, Provider<ProductPurchaseViewMapper> productPurchaseViewMapperProvider, Provider<Navigator> navigatorProvider, Provider<ResourcesRepository> resourcesProvider, Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider) {
    return new MagazineProfilePresenterFactory(module, viewProvider, magazineProfileInteractorProvider, checkoutInteractorProvider, purchaseInteractorProvider, userManagerRepositoryProvider, cydenexInteractorProvider, validationInteractorProvider, issueMapperProvider, productPurchaseViewMapperProvider, navigatorProvider, resourcesProvider, readerCoroutineDispatchersProvider);
  }

  public static IssueDetailActionsView provideMagazineProfilePresenter(PresentationModule instance, IssueScreenView view, MagazineProfileInteractor magazineProfileInteractor, CheckoutInteractor checkoutInteractor, PurchaseInteractor purchaseInteractor, UserPreferences userManagerRepository, CydenexInteractor cydenexInteractor, ValidationInteractor validationInteractor, IssueDetailMapper issueMapper, ProductPurchaseViewMapper productPurchaseViewMapper, Navigator navigator, ResourcesRepository resources, CoroutineDispatchers readerCoroutineDispatchers) {
    // The module's result is checked for null, and a NullPointerException with this message is
    // thrown instead of returning null.
    return Preconditions.checkNotNull(instance.provideMagazineProfilePresenter(view, magazineProfileInteractor, checkoutInteractor, purchaseInteractor, userManagerRepository, cydenexInteractor, validationInteractor, issueMapper, productPurchaseViewMapper, navigator, resources, readerCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueDetailActionsView get() {
    // Each call resolves all twelve providers left to right and then runs the module. So each
    // get() can return a new presenter with freshly resolved inputs, unless the providers or the
    // module reuse instances.
    return provideMagazineProfilePresenter(module, viewProvider.get(), magazineProfileInteractorProvider.get(), checkoutInteractorProvider.get(), purchaseInteractorProvider.get(), userManagerRepositoryProvider.get(), cydenexInteractorProvider.get(), validationInteractorProvider.get(), issueMapperProvider.get(), productPurchaseViewMapperProvider.get(), navigatorProvider.get(), resourcesProvider.get(), readerCoroutineDispatchersProvider.get());
  }
}
