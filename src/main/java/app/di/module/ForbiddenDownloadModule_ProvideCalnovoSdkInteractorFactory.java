/*
 * Feeds the Fragment and IssueManager from their providers into
 * ForbiddenDownloadModule.provideCalnovoSdkInteractor. The constructor only stores the module and
 * providers. get() resolves the fragment and then the issue manager, and the static helper calls
 * the module and turns a null result into NullPointerException. The module reads the fragment's
 * context, so get() throws IllegalStateException if the fragment is not yet attached.
 */
package app.di.module;

import androidx.fragment.app.Fragment;
import app.interactor.CalnovoSdkInteractor;
import app.issues.IssueManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CalnovoSdkInteractor through ForbiddenDownloadModule.provideCalnovoSdkInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ForbiddenDownloadModule_ProvideCalnovoSdkInteractorFactory implements Factory<CalnovoSdkInteractor> {
  private final ForbiddenDownloadModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<IssueManager> issueManagerProvider;

  public ForbiddenDownloadModule_ProvideCalnovoSdkInteractorFactory(ForbiddenDownloadModule module, Provider<Fragment> fragmentProvider, Provider<IssueManager> issueManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.issueManagerProvider = issueManagerProvider;
  }

  public static ForbiddenDownloadModule_ProvideCalnovoSdkInteractorFactory create(ForbiddenDownloadModule module, Provider<Fragment> fragmentProvider, Provider<IssueManager> issueManagerProvider) {
    return new ForbiddenDownloadModule_ProvideCalnovoSdkInteractorFactory(module, fragmentProvider, issueManagerProvider);
  }

  /**
   * Static, so a caller already holding the fragment and issue manager can skip the providers.
   */
  public static CalnovoSdkInteractor provideCalnovoSdkInteractor(ForbiddenDownloadModule instance, Fragment fragment, IssueManager issueManager) {
    return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor(fragment, issueManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CalnovoSdkInteractor get() {
    return provideCalnovoSdkInteractor(module, fragmentProvider.get(), issueManagerProvider.get());
  }
}
