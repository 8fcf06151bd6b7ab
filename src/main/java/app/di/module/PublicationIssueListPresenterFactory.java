/*
 * Builds a PublicationIssueListPresenter from six dependencies through
 * PresentationModule.providePublicationIssueListPresenter: an IssueListView, the wildcard
 * interactor, the App, a Navigator, a NewsstandsConverter and a ConnectivityServiceConnection. The
 * component passes one provider per dependency. get() asks each provider for a value in that
 * order, and the static method makes the module call, turning a null result into a
 * NullPointerException. Because the view and interactor arrive through providers, each presenter
 * gets whatever instances those bindings yield at that moment.
 */
package app.di.module;

import app.interactor.IssueListInteractor2;
import app.issue.presenter.PublicationIssueListPresenter;
import app.issue.toc.IssueListView;
import app.navigation.Navigator;
import app.presentation.App;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PublicationIssueListPresenter through PresentationModule.providePublicationIssueListPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class PublicationIssueListPresenterFactory implements Factory<PublicationIssueListPresenter> {
  private final PresentationModule module;

  /**
   * Queried first in get(). If it throws, no other dependency is requested and no presenter is
   * built.
   */
  private final Provider<IssueListView> issueListContractProvider;

  /**
   * Wildcard-typed, so any IssueListInteractor2 binding fits, whatever its type argument.
   */
  private final Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider;

  private final Provider<App> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  /**
   * Asked on every get(). Whether presenters share one connection depends on how the component
   * scopes this binding.
   */
  private final Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider;

  public PublicationIssueListPresenterFactory(PresentationModule module, Provider<IssueListView> issueListContractProvider, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<App> applicationProvider, Provider<Navigator> navigatorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    this.module = module;
    this.issueListContractProvider = issueListContractProvider;
    this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
  }

  public static PublicationIssueListPresenterFactory create(PresentationModule module, Provider<IssueListView> issueListContractProvider, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<App> applicationProvider, Provider<Navigator> navigatorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    return new PublicationIssueListPresenterFactory(module, issueListContractProvider, baseIssueListInteractorProvider, applicationProvider, navigatorProvider, newsstandsConverterProvider, connectivityServiceConnectionProvider);
  }

  /**
   * Usable without providers by code that already holds all six values. The module's object is
   * returned unchanged once it is non-null.
   */
  public static PublicationIssueListPresenter providePublicationIssueListPresenter(PresentationModule instance, IssueListView issueListContract, IssueListInteractor2<?> baseIssueListInteractor, App application, Navigator navigator, NewsstandsConverter newsstandsConverter, ConnectivityServiceConnection connectivityServiceConnection) {
    return Preconditions.checkNotNull(instance.providePublicationIssueListPresenter(issueListContract, baseIssueListInteractor, application, navigator, newsstandsConverter, connectivityServiceConnection), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PublicationIssueListPresenter get() {
    return providePublicationIssueListPresenter(module, issueListContractProvider.get(), baseIssueListInteractorProvider.get(), applicationProvider.get(), navigatorProvider.get(), newsstandsConverterProvider.get(), connectivityServiceConnectionProvider.get());
  }
}
