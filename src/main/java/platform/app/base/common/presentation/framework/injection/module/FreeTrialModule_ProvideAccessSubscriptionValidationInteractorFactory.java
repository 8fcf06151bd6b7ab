/*
 * Lets Dagger obtain an AccessSubscriptionValidationInteractor from FreeTrialModule. The factory
 * holds the module and providers for the issue-access API, the subscription API and user
 * preferences. Its get() resolves the three and passes them to the static method, which calls the
 * module and rejects a null result.
 */
package platform.app.base.common.presentation.framework.injection.module;

import app.prefs.UserPreferences;
import app.remote.IssueAccessApi;
import app.remote.SubscriptionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor;
import javax.inject.Provider;

/**
 * Supplies AccessSubscriptionValidationInteractor through FreeTrialModule.provideAccessSubscriptionValidationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class FreeTrialModule_ProvideAccessSubscriptionValidationInteractorFactory implements Factory<AccessSubscriptionValidationInteractor> {
  /**
   * The module method reads no module state, but it is an instance method, so the instance is
   * kept.
   */
  private final FreeTrialModule module;

  private final Provider<IssueAccessApi> issueAccessApiProvider;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Only stores the providers; none is asked for a value until get().
   */
  public FreeTrialModule_ProvideAccessSubscriptionValidationInteractorFactory(FreeTrialModule module, Provider<IssueAccessApi> issueAccessApiProvider, Provider<SubscriptionApi> subscriptionApiProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.issueAccessApiProvider = issueAccessApiProvider;
    this.subscriptionApiProvider = subscriptionApiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static FreeTrialModule_ProvideAccessSubscriptionValidationInteractorFactory create(FreeTrialModule module, Provider<IssueAccessApi> issueAccessApiProvider, Provider<SubscriptionApi> subscriptionApiProvider, Provider<UserPreferences> userPreferencesProvider) {
    return new FreeTrialModule_ProvideAccessSubscriptionValidationInteractorFactory(module, issueAccessApiProvider, subscriptionApiProvider, userPreferencesProvider);
  }

  /**
   * Callable without a factory when the arguments are at hand; a null from the module raises
   * NullPointerException carrying the message below.
   */
  public static AccessSubscriptionValidationInteractor provideAccessSubscriptionValidationInteractor(FreeTrialModule instance, IssueAccessApi issueAccessApi, SubscriptionApi subscriptionApi, UserPreferences userPreferences) {
    return Preconditions.checkNotNull(instance.provideAccessSubscriptionValidationInteractor(issueAccessApi, subscriptionApi, userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccessSubscriptionValidationInteractor get() {
    // Providers are resolved in parameter order: issue access, then subscription, then
    // preferences.
    return provideAccessSubscriptionValidationInteractor(module, issueAccessApiProvider.get(), subscriptionApiProvider.get(), userPreferencesProvider.get());
  }
}
