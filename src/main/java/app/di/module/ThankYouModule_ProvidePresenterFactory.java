/*
 * Produces the thank-you page's presenter from six resolved values through
 * ThankYouModule.providePresenter. Not all values reach the presenter as they are. The module
 * combines the recommendations repository and the configuration into one
 * RecommendationsInteractorImpl, and turns user preferences into a PurchaseTrackerImpl. The result
 * is typed SingleIssueOrderView, and a null from the module is rejected.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.coroutines.CoroutineDispatchers;
import app.interactor.CalnovoSdkInteractor;
import app.issue.toc.SingleIssueOrderView;
import app.navigation.Navigator;
import app.prefs.UserPreferences;
import app.recommendations.RecommendationsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SingleIssueOrderView through ThankYouModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ThankYouModule_ProvidePresenterFactory implements Factory<SingleIssueOrderView> {
  /**
   * Holds the status view the presenters are built around, so every presenter from this factory
   * talks to that one view.
   */
  private final ThankYouModule module;

  /**
   * Its value feeds a new PurchaseTrackerImpl inside the module, not the presenter directly.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  /**
   * Paired with configurationRepositoryProvider inside the module to build the recommendations
   * interactor. Both must resolve for get() to succeed.
   */
  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public ThankYouModule_ProvidePresenterFactory(ThankYouModule module, Provider<UserPreferences> userPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<RecommendationsRepository> recommendationsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static ThankYouModule_ProvidePresenterFactory create(ThankYouModule module, Provider<UserPreferences> userPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<RecommendationsRepository> recommendationsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ThankYouModule_ProvidePresenterFactory(module, userPreferencesProvider, navigatorProvider, calnovoSdkInteractorProvider, recommendationsRepositoryProvider, configurationRepositoryProvider, coroutineDispatchersProvider);
  }

  public static SingleIssueOrderView providePresenter(ThankYouModule instance, UserPreferences userPreferences, Navigator navigator, CalnovoSdkInteractor calnovoSdkInteractor, RecommendationsRepository recommendationsRepository, ConfigurationRepository configurationRepository, CoroutineDispatchers coroutineDispatchers) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(userPreferences, navigator, calnovoSdkInteractor, recommendationsRepository, configurationRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SingleIssueOrderView get() {
    // All six providers are asked in declaration order on every call, and each call yields a new
    // presenter.
    return providePresenter(module, userPreferencesProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), recommendationsRepositoryProvider.get(), configurationRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }
}
