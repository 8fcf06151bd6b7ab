/*
 * Produces the ClassicIssueValidationInteractor binding from the module alone: no providers are
 * held, so get() just passes the module to the static helper, which null-checks what
 * providesClassicIssueValidationInteractor returns.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.validation.issue.ClassicIssueValidationInteractor;

/**
 * Supplies ClassicIssueValidationInteractor through PresentationModule.providesClassicIssueValidationInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ClassicIssueValidationInteractorFactory implements Factory<ClassicIssueValidationInteractor> {
  private final PresentationModule module;

  public ClassicIssueValidationInteractorFactory(PresentationModule module) {
    this.module = module;
  }

  public static ClassicIssueValidationInteractorFactory create(PresentationModule module) {
    return new ClassicIssueValidationInteractorFactory(module);
  }

  /**
   * Takes only the module, so any caller holding a PresentationModule can obtain the interactor
   * without the graph; a null result throws NullPointerException.
   */
  public static ClassicIssueValidationInteractor providesClassicIssueValidationInteractor(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.providesClassicIssueValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClassicIssueValidationInteractor get() {
    return providesClassicIssueValidationInteractor(module);
  }
}
