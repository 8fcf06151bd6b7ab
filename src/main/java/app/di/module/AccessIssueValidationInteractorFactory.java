/*
 * Wraps the module's no-argument provider method for AccessIssueValidationInteractor in a Dagger
 * Factory. get() forwards to the static method, which calls the module and rejects a null result,
 * so callers receive whatever the module returns on that call.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.issue.AccessIssueValidationInteractor;

/**
 * Supplies AccessIssueValidationInteractor through PresentationModule.providesAccessIssueValidationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class AccessIssueValidationInteractorFactory implements Factory<AccessIssueValidationInteractor> {
  /**
   * The module is the only state; it is fixed at construction and used by every get().
   */
  private final PresentationModule module;

  public AccessIssueValidationInteractorFactory(PresentationModule module) {
    this.module = module;
  }

  public static AccessIssueValidationInteractorFactory create(PresentationModule module) {
    return new AccessIssueValidationInteractorFactory(module);
  }

  /**
   * Static, so a caller holding only the module can obtain the interactor without a factory
   * object. A null from the module becomes a NullPointerException carrying the given message.
   */
  public static AccessIssueValidationInteractor providesAccessIssueValidationInteractor(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.providesAccessIssueValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccessIssueValidationInteractor get() {
    return providesAccessIssueValidationInteractor(module);
  }
}
