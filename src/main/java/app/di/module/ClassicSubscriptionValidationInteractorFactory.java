/*
 * Turns a SubscriptionApi and UserPreferences into the ClassicSubscriptionValidationInteractor
 * binding via PresentationModule.providesClassicSubscriptionValidationInteractor. The constructor
 * or create stores the module and both providers; get() reads them in that order and routes the
 * values through the static helper, which calls the module method and null-checks its result.
 */
package app.di.module;

import app.prefs.UserPreferences;
import app.remote.SubscriptionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.subscription.ClassicSubscriptionValidationInteractor;
import javax.inject.Provider;

/**
 * Supplies ClassicSubscriptionValidationInteractor through PresentationModule.providesClassicSubscriptionValidationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ClassicSubscriptionValidationInteractorFactory implements Factory<ClassicSubscriptionValidationInteractor> {
  private final PresentationModule module;

  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  /**
   * Also the UserPreferences type CheckoutInteractorFactory reads; whether both see one instance
   * depends on how the component scopes it.
   */
  private final Provider<UserPreferences> userManagerRepositoryProvider;

  public ClassicSubscriptionValidationInteractorFactory(PresentationModule module, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    this.module = module;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static ClassicSubscriptionValidationInteractorFactory create(PresentationModule module, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider) {
    return new ClassicSubscriptionValidationInteractorFactory(module, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Usable directly when both values are already held; a null from the module throws
   * NullPointerException with this message.
   */
  public static ClassicSubscriptionValidationInteractor providesClassicSubscriptionValidationInteractor(PresentationModule instance, SubscriptionApi fullFulfillmentApiRepository, UserPreferences userManagerRepository) {
    return Preconditions.checkNotNull(instance.providesClassicSubscriptionValidationInteractor(fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClassicSubscriptionValidationInteractor get() {
    // The subscription API provider is read before the preferences provider, matching the module
    // method's parameter order.
    return providesClassicSubscriptionValidationInteractor(module, fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
