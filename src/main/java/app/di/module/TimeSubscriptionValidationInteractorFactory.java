/*
 * Produces a TimeSubscriptionValidationInteractor from a SubscriptionApi and UserPreferences
 * through PresentationModule.providesTimeSubscriptionValidationInteractor.
 * fullFulfillmentApiRepositoryProvider supplies the SubscriptionApi and
 * userManagerRepositoryProvider supplies the UserPreferences; the module receives them in that
 * order. A null from the module is rejected with a NullPointerException.
 */
package app.di.module;

import app.prefs.UserPreferences;
import app.remote.SubscriptionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.subscription.TimeSubscriptionValidationInteractor;
import javax.inject.Provider;

/**
 * Supplies TimeSubscriptionValidationInteractor through PresentationModule.providesTimeSubscriptionValidationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class TimeSubscriptionValidationInteractorFactory implements Factory<TimeSubscriptionValidationInteractor> {
  private final PresentationModule module;

  /**
   * Asked first on each get(), before the UserPreferences provider.
   */
  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserPreferences> userManagerRepositoryProvider;

  public TimeSubscriptionValidationInteractorFactory(PresentationModule module, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    this.module = module;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static TimeSubscriptionValidationInteractorFactory create(PresentationModule module, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    return new TimeSubscriptionValidationInteractorFactory(module, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  public static TimeSubscriptionValidationInteractor providesTimeSubscriptionValidationInteractor(PresentationModule instance, SubscriptionApi fullFulfillmentApiRepository, UserPreferences userManagerRepository) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // see a null interactor.
    return Preconditions.checkNotNull(instance.providesTimeSubscriptionValidationInteractor(fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimeSubscriptionValidationInteractor get() {
    // Both providers are asked again on every call, so the next interactor is built from whatever
    // they return at that time.
    return providesTimeSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
