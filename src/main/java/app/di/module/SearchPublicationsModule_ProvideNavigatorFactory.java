/*
 * Adapts SearchPublicationsModule.provideNavigator to Dagger's Factory interface. get() reads a
 * Fragment from its provider and passes it with the stored module to the static provideNavigator.
 * That method wraps fragment.requireActivity() in a new ActivityNavigator and checks the result
 * for null. Because requireActivity throws for a detached fragment, get() fails then instead of
 * returning a navigator.
 */
package app.di.module;

import androidx.fragment.app.Fragment;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Navigator through SearchPublicationsModule.provideNavigator. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SearchPublicationsModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final SearchPublicationsModule module;

  /**
   * Supplies the fragment whose host activity the navigator uses.
   */
  private final Provider<Fragment> fragmentProvider;

  public SearchPublicationsModule_ProvideNavigatorFactory(SearchPublicationsModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static SearchPublicationsModule_ProvideNavigatorFactory create(SearchPublicationsModule module, Provider<Fragment> fragmentProvider) {
    return new SearchPublicationsModule_ProvideNavigatorFactory(module, fragmentProvider);
  }

  public static Navigator provideNavigator(SearchPublicationsModule instance, Fragment fragment) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNavigator(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // The fragment is fetched again on each call, so every navigator targets the activity current
    // at that moment.
    return provideNavigator(module, fragmentProvider.get());
  }
}
