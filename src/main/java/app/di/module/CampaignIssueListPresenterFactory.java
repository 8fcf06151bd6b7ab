/*
 * Turns five dependencies, an issue-list interactor, the App, a Navigator, a NewsstandsConverter
 * and a ConnectivityServiceConnection, into the IssueListPresenter binding. The constructor or
 * create stores one provider per dependency; get() reads them in that order and hands the values,
 * with the module, to the static helper. The helper calls
 * PresentationModule.provideCampaignIssueListPresenter and turns a null result into
 * NullPointerException.
 */
package app.di.module;

import app.interactor.IssueListInteractor2;
import app.issue.presenter.IssueListPresenter;
import app.navigation.Navigator;
import app.presentation.App;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies IssueListPresenter through PresentationModule.provideCampaignIssueListPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CampaignIssueListPresenterFactory implements Factory<IssueListPresenter> {
  private final PresentationModule module;

  /**
   * Wildcard type: any IssueListInteractor2 parameterization is accepted, and nothing here checks
   * its type argument.
   */
  private final Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider;

  private final Provider<App> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  private final Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider;

  public CampaignIssueListPresenterFactory(PresentationModule module, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<App> applicationProvider, Provider<Navigator> navigatorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    this.module = module;
    this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
    this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
  }

  /**
   * Static twin of the constructor with the same argument order; nothing is validated, so a null
   * provider fails only at the first get().
   */
  public static CampaignIssueListPresenterFactory create(PresentationModule module, Provider<IssueListInteractor2<?>> baseIssueListInteractorProvider, Provider<App> applicationProvider, Provider<Navigator> navigatorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider) {
    return new CampaignIssueListPresenterFactory(module, baseIssueListInteractorProvider, applicationProvider, navigatorProvider, newsstandsConverterProvider, connectivityServiceConnectionProvider);
  }

  /**
   * Callers holding all five values can skip the providers; argument order must match the module
   * method, with application before navigator.
   */
  public static IssueListPresenter provideCampaignIssueListPresenter(PresentationModule instance, IssueListInteractor2<?> baseIssueListInteractor, App application, Navigator navigator, NewsstandsConverter newsstandsConverter, ConnectivityServiceConnection connectivityServiceConnection) {
    return Preconditions.checkNotNull(instance.provideCampaignIssueListPresenter(baseIssueListInteractor, application, navigator, newsstandsConverter, connectivityServiceConnection), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListPresenter get() {
    // A provider that throws stops the call before the module method runs, and the providers after
    // it are not read.
    return provideCampaignIssueListPresenter(module, baseIssueListInteractorProvider.get(), applicationProvider.get(), navigatorProvider.get(), newsstandsConverterProvider.get(), connectivityServiceConnectionProvider.get());
  }
}
