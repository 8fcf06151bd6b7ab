/*
 * Turns an IssueAccessApi, UserPreferences and a CalnovoSdkInteractor into the CheckoutInteractor
 * binding via PresentationModule.providesCheckoutInteractor. get() reads the three providers in
 * that order and routes the values, with the module, through the static helper, which null-checks
 * the result.
 */
package app.di.module;

import app.interactor.CalnovoSdkInteractor;
import app.interactor.CheckoutInteractor;
import app.prefs.UserPreferences;
import app.remote.IssueAccessApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CheckoutInteractor through PresentationModule.providesCheckoutInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CheckoutInteractorFactory implements Factory<CheckoutInteractor> {
  private final PresentationModule module;

  private final Provider<IssueAccessApi> entitlementApiRepositoryProvider;

  private final Provider<UserPreferences> userManagerRepositoryProvider;

  /**
   * CalnovoSdkInteractorFactory produces this type from an IssueManager and a ShortcutController
   * through ActivityModule2.
   */
  private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  public CheckoutInteractorFactory(PresentationModule module, Provider<IssueAccessApi> entitlementApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
  }

  /**
   * Same arguments and order as the constructor; nothing is checked until get() runs.
   */
  public static CheckoutInteractorFactory create(PresentationModule module, Provider<IssueAccessApi> entitlementApiRepositoryProvider, Provider<UserPreferences> userManagerRepositoryProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
    return new CheckoutInteractorFactory(module, entitlementApiRepositoryProvider, userManagerRepositoryProvider, calnovoSdkInteractorProvider);
  }

  /**
   * Callable directly with values already at hand; a null from the module throws
   * NullPointerException with this message.
   */
  public static CheckoutInteractor providesCheckoutInteractor(PresentationModule instance, IssueAccessApi entitlementApiRepository, UserPreferences userManagerRepository, CalnovoSdkInteractor calnovoSdkInteractor) {
    return Preconditions.checkNotNull(instance.providesCheckoutInteractor(entitlementApiRepository, userManagerRepository, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CheckoutInteractor get() {
    // The entitlement API is fetched first and the SDK interactor last; a provider that throws
    // stops the later ones and the module call.
    return providesCheckoutInteractor(module, entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), calnovoSdkInteractorProvider.get());
  }
}
