/*
 * Gives out a Navigator by passing the Fragment from its provider to
 * ForbiddenDownloadModule.provideNavigator, which wraps the fragment's activity in an
 * ActivityNavigator. The static helper rejects a null result with NullPointerException.
 */
package app.di.module;

import androidx.fragment.app.Fragment;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Navigator through ForbiddenDownloadModule.provideNavigator. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ForbiddenDownloadModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ForbiddenDownloadModule module;

  private final Provider<Fragment> fragmentProvider;

  public ForbiddenDownloadModule_ProvideNavigatorFactory(ForbiddenDownloadModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ForbiddenDownloadModule_ProvideNavigatorFactory create(ForbiddenDownloadModule module, Provider<Fragment> fragmentProvider) {
    return new ForbiddenDownloadModule_ProvideNavigatorFactory(module, fragmentProvider);
  }

  public static Navigator provideNavigator(ForbiddenDownloadModule instance, Fragment fragment) {
    return Preconditions.checkNotNull(instance.provideNavigator(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // Throws IllegalStateException from requireActivity if the provided fragment is not attached
    // to an activity.
    return provideNavigator(module, fragmentProvider.get());
  }
}
