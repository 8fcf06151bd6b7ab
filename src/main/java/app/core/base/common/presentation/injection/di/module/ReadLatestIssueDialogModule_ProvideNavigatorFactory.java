/*
 * Turns ReadLatestIssueDialogModule.provideNavigator into a Factory over a fragment provider.
 * create stores the module and the provider, and get() fetches the fragment and passes it to the
 * static provideNavigator, which calls the module and rejects a null result.
 */
package app.core.base.common.presentation.injection.di.module;

import androidx.fragment.app.Fragment;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Navigator through ReadLatestIssueDialogModule.provideNavigator. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class ReadLatestIssueDialogModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ReadLatestIssueDialogModule module;

  private final Provider<Fragment> fragmentProvider;

  public ReadLatestIssueDialogModule_ProvideNavigatorFactory(ReadLatestIssueDialogModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ReadLatestIssueDialogModule_ProvideNavigatorFactory create(ReadLatestIssueDialogModule module, Provider<Fragment> fragmentProvider) {
    return new ReadLatestIssueDialogModule_ProvideNavigatorFactory(module, fragmentProvider);
  }

  public static Navigator provideNavigator(ReadLatestIssueDialogModule instance, Fragment fragment) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNavigator(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // Calls the module each time, so each call makes a new navigator; the component's DoubleCheck
    // wrapper is what keeps one.
    return provideNavigator(module, fragmentProvider.get());
  }
}
