/*
 * Adapts PresentationModule's recommendations presenter method to Dagger's Factory interface. The
 * constructor stores the module and eight providers without calling any of them. Each get()
 * resolves all eight in parameter order and passes the values to the static
 * provideRecommendationsIssueListPresenter, which calls the module and rejects a null result. Two
 * of the inputs have the same types that RecommendationsInteractorFactory and
 * RecommendationsIssueListInteractorFactory produce in this package.
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.IssueListInteractor2;
import app.interactor.RecommendationsInteractor;
import app.issue.presenter.RecommendationsIssueListPresenter;
import app.issue.toc.IssueListView;
import app.navigation.Navigator;
import app.presentation.App;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecommendationsIssueListPresenter through PresentationModule.provideRecommendationsIssueListPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class RecommendationsIssueListPresenterFactory implements Factory<RecommendationsIssueListPresenter> {
  /**
   * Module whose provideRecommendationsIssueListPresenter builds each presenter.
   */
  private final PresentationModule module;

  /**
   * Supplies the RecommendationsInteractor, the type RecommendationsInteractorFactory returns.
   */
  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  /**
   * Supplies the IssueListView passed as the module's second argument.
   */
  private final Provider<IssueListView> issueListContractProvider;

  /**
   * Supplies the wildcard-typed IssueListInteractor2, the same type
   * RecommendationsIssueListInteractorFactory returns.
   */
  private final Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider;

  /**
   * Supplies the App instance passed through to the module unchanged.
   */
  private final Provider<App> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  /**
   * Supplies the CoroutineDispatchers passed as the module's seventh argument.
   */
  private final Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider;

  /**
   * Supplies the ConnectivityServiceConnection passed as the module's last argument.
   */
  private final Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider;

  /**
   * Stores references only, so building the factory costs nothing and no dependency is resolved
   * until get().
   */
  public RecommendationsIssueListPresenterFactory(PresentationModule module, Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<IssueListView> issueListContractProvider, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<App> applicationProvider, Provider<Navigator> navigatorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    this.module = module;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.issueListContractProvider = issueListContractProvider;
    this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
    this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
  }

  /**
   * Equivalent to the constructor; the nine arguments must be given in the same order.
   */
  public static RecommendationsIssueListPresenterFactory create(PresentationModule module, Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<IssueListView> issueListContractProvider, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<App> applicationProvider, Provider<Navigator> navigatorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    return new RecommendationsIssueListPresenterFactory(module, recommendationsInteractorProvider, issueListContractProvider, baseIssueListInteractorProvider, applicationProvider, navigatorProvider, newsstandsConverterProvider, readerCoroutineDispatchersProvider, connectivityServiceConnectionProvider);
  }

  /**
   * The eight values go to the module positionally in this order; a null result raises a
   * NullPointerException with the message shown.
   */
  public static RecommendationsIssueListPresenter provideRecommendationsIssueListPresenter(PresentationModule instance, RecommendationsInteractor recommendationsInteractor, IssueListView issueListContract, IssueListInteractor2<?> baseIssueListInteractor, App application, Navigator navigator, NewsstandsConverter newsstandsConverter, CoroutineDispatchers readerCoroutineDispatchers, ConnectivityServiceConnection connectivityServiceConnection) {
    return Preconditions.checkNotNull(instance.provideRecommendationsIssueListPresenter(recommendationsInteractor, issueListContract, baseIssueListInteractor, application, navigator, newsstandsConverter, readerCoroutineDispatchers, connectivityServiceConnection), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecommendationsIssueListPresenter get() {
    // All eight providers are asked again on every call, left to right. An exception from any of
    // them stops the call before the module runs.
    return provideRecommendationsIssueListPresenter(module, recommendationsInteractorProvider.get(), issueListContractProvider.get(), baseIssueListInteractorProvider.get(), applicationProvider.get(), navigatorProvider.get(), newsstandsConverterProvider.get(), readerCoroutineDispatchersProvider.get(), connectivityServiceConnectionProvider.get());
  }
}
