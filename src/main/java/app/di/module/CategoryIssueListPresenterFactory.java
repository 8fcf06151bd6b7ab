/*
 * Turns six dependencies, an IssueListView, an issue-list interactor, a Navigator, the App, a
 * NewsstandsConverter and a ConnectivityServiceConnection, into the CategoryIssueListPresenter
 * binding. The constructor or create stores one provider per dependency; get() reads them in that
 * order and passes the values, with the module, to the static helper. That helper calls
 * PresentationModule.provideCategoryIssueListPresenter and turns a null result into
 * NullPointerException.
 */
package app.di.module;

import app.category.presenter.CategoryIssueListPresenter;
import app.interactor.IssueListInteractor2;
import app.issue.toc.IssueListView;
import app.navigation.Navigator;
import app.presentation.App;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CategoryIssueListPresenter through PresentationModule.provideCategoryIssueListPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CategoryIssueListPresenterFactory implements Factory<CategoryIssueListPresenter> {
  private final PresentationModule module;

  /**
   * Supplies the IssueListView the presenter is given; CategoryIssueListContractFactory produces
   * that type from a PresentationModule with no other inputs.
   */
  private final Provider<IssueListView> issueListContractProvider;

  /**
   * Wildcard type, so any IssueListInteractor2 parameterization is accepted without checking its
   * type argument.
   */
  private final Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<App> applicationProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  private final Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider;

  public CategoryIssueListPresenterFactory(PresentationModule module, Provider<IssueListView> issueListContractProvider, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<Navigator> navigatorProvider, Provider<App> applicationProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    this.module = module;
    this.issueListContractProvider = issueListContractProvider;
    this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.applicationProvider = applicationProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
  }

  /**
   * Same arguments and order as the constructor; a null provider surfaces only when get() reads
   * it.
   */
  public static CategoryIssueListPresenterFactory create(PresentationModule module, Provider<IssueListView> issueListContractProvider, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<Navigator> navigatorProvider, Provider<App> applicationProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    return new CategoryIssueListPresenterFactory(module, issueListContractProvider, baseIssueListInteractorProvider, navigatorProvider, applicationProvider, newsstandsConverterProvider, connectivityServiceConnectionProvider);
  }

  /**
   * Argument order here puts navigator before application, the reverse of the campaign presenter
   * method; callers holding all six values can skip the providers.
   */
  public static CategoryIssueListPresenter provideCategoryIssueListPresenter(PresentationModule instance, IssueListView issueListContract, IssueListInteractor2<?> baseIssueListInteractor, Navigator navigator, App application, NewsstandsConverter newsstandsConverter, ConnectivityServiceConnection connectivityServiceConnection) {
    return Preconditions.checkNotNull(instance.provideCategoryIssueListPresenter(issueListContract, baseIssueListInteractor, navigator, application, newsstandsConverter, connectivityServiceConnection), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryIssueListPresenter get() {
    // Providers are read left to right, so the view contract is obtained first and a throwing
    // provider stops the ones after it.
    return provideCategoryIssueListPresenter(module, issueListContractProvider.get(), baseIssueListInteractorProvider.get(), navigatorProvider.get(), applicationProvider.get(), newsstandsConverterProvider.get(), connectivityServiceConnectionProvider.get());
  }
}
