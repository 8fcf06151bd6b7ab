/*
 * Builds AccessSubscriptionValidationInteractor from three dependencies held as providers and
 * passed to the module's provider method. Construction only stores the module and the providers,
 * and nothing is resolved until get(). get() pulls one value from each provider and hands them to
 * the static method in the module's parameter order. The static method also lets a caller that
 * already holds the three values bypass the providers.
 */
package app.di.module;

import app.prefs.UserPreferences;
import app.remote.IssueAccessApi;
import app.remote.SubscriptionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor;
import javax.inject.Provider;

/**
 * Supplies AccessSubscriptionValidationInteractor through PresentationModule.providesAccessSubscriptionValidationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class AccessSubscriptionValidationInteractorFactory implements Factory<AccessSubscriptionValidationInteractor> {
  private final PresentationModule module;

  /**
   * Yields the IssueAccessApi passed as the module method's first argument.
   */
  private final Provider<IssueAccessApi> entitlementApiRepositoryProvider;

  /**
   * Yields the SubscriptionApi passed as the second argument.
   */
  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  /**
   * Yields the UserPreferences passed as the third argument.
   */
  private final Provider<UserPreferences> userManagerRepositoryProvider;

  public AccessSubscriptionValidationInteractorFactory(PresentationModule module, Provider<IssueAccessApi> entitlementApiRepositoryProvider, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static AccessSubscriptionValidationInteractorFactory create(PresentationModule module, Provider<IssueAccessApi> entitlementApiRepositoryProvider, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    return new AccessSubscriptionValidationInteractorFactory(module, entitlementApiRepositoryProvider, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  public static AccessSubscriptionValidationInteractor providesAccessSubscriptionValidationInteractor(PresentationModule instance, IssueAccessApi entitlementApiRepository, SubscriptionApi fullFulfillmentApiRepository, UserPreferences userManagerRepository) {
    // The three parameters have distinct types, so passing them in the wrong order fails to
    // compile rather than miswiring them. A null interactor from the module becomes a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providesAccessSubscriptionValidationInteractor(entitlementApiRepository, fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccessSubscriptionValidationInteractor get() {
    // Each provider is queried on every call. Whether the dependencies are shared or fresh
    // therefore depends on how those providers behave, not on this factory.
    return providesAccessSubscriptionValidationInteractor(module, entitlementApiRepositoryProvider.get(), fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
