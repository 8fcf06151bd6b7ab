/*
 * Makes a Navigator from a Fragment. get() takes the fragment from its provider, and the static
 * provideNavigator passes it to SearchStoriesModule.provideNavigator, throwing if that returns
 * null.
 */
package app.di.module;

import androidx.fragment.app.Fragment;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Navigator through SearchStoriesModule.provideNavigator. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SearchStoriesModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final SearchStoriesModule module;

  /**
   * This is the source of the fragment handed to the module on each get(); it is not read at
   * construction.
   */
  private final Provider<Fragment> fragmentProvider;

  public SearchStoriesModule_ProvideNavigatorFactory(SearchStoriesModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static SearchStoriesModule_ProvideNavigatorFactory create(SearchStoriesModule module, Provider<Fragment> fragmentProvider) {
    return new SearchStoriesModule_ProvideNavigatorFactory(module, fragmentProvider);
  }

  public static Navigator provideNavigator(SearchStoriesModule instance, Fragment fragment) {
    // A null Navigator from the module ends in NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNavigator(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, fragmentProvider.get());
  }
}
