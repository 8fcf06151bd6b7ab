/*
 * Builds the interactor for injection from the PresentationModule it was given at construction.
 * The constructor and create() do the same thing, and the static provider method can be called
 * without a factory instance.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.subscription.UnknownSubscriptionValidationInteractor;

/**
 * Supplies UnknownSubscriptionValidationInteractor through PresentationModule.providesUnknownSubscriptionValidationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class UnknownSubscriptionValidationInteractorFactory implements Factory<UnknownSubscriptionValidationInteractor> {
  private final PresentationModule module;

  public UnknownSubscriptionValidationInteractorFactory(PresentationModule module) {
    this.module = module;
  }

  public static UnknownSubscriptionValidationInteractorFactory create(PresentationModule module) {
    return new UnknownSubscriptionValidationInteractorFactory(module);
  }

  public static UnknownSubscriptionValidationInteractor providesUnknownSubscriptionValidationInteractor(PresentationModule instance) {
    // A null from the module is not handed to the injection site. It becomes a
    // NullPointerException carrying this fixed message.
    return Preconditions.checkNotNull(instance.providesUnknownSubscriptionValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UnknownSubscriptionValidationInteractor get() {
    return providesUnknownSubscriptionValidationInteractor(module);
  }
}
