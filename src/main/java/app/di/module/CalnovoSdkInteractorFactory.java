/*
 * Turns an IssueManager and a ShortcutController into the CalnovoSdkInteractor binding. Providers
 * are stored at construction and read only inside get(), which passes their values to the static
 * helper; that helper calls the module method and null-checks its result, and it can be called
 * directly with values already at hand.
 */
package app.di.module;

import app.interactor.CalnovoSdkInteractor;
import app.issues.IssueManager;
import app.shortcuts.presentation.ShortcutController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CalnovoSdkInteractor through ActivityModule2.provideCalnovoSdkInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CalnovoSdkInteractorFactory implements Factory<CalnovoSdkInteractor> {
  private final ActivityModule2 module;

  private final Provider<IssueManager> issueManagerProvider;

  private final Provider<ShortcutController> shortcutControllerProvider;

  public CalnovoSdkInteractorFactory(ActivityModule2 module, Provider<IssueManager> issueManagerProvider, Provider<ShortcutController> shortcutControllerProvider) {
    this.module = module;
    this.issueManagerProvider = issueManagerProvider;
    this.shortcutControllerProvider = shortcutControllerProvider;
  }

  public static CalnovoSdkInteractorFactory create(ActivityModule2 module, Provider<IssueManager> issueManagerProvider, Provider<ShortcutController> shortcutControllerProvider) {
    return new CalnovoSdkInteractorFactory(module, issueManagerProvider, shortcutControllerProvider);
  }

  /**
   * A null result throws NullPointerException with this message instead of being returned.
   */
  public static CalnovoSdkInteractor provideCalnovoSdkInteractor(ActivityModule2 instance, IssueManager issueManager, ShortcutController shortcutController) {
    return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor(issueManager, shortcutController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CalnovoSdkInteractor get() {
    // If either provider throws, the module method is never reached.
    return provideCalnovoSdkInteractor(module, issueManagerProvider.get(), shortcutControllerProvider.get());
  }
}
