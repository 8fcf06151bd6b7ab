/*
 * Turns a Fragment into the Navigator binding by passing it to CategoriesModule.provideNavigator,
 * which builds an ActivityNavigator from the fragment's activity. get() reads the fragment
 * provider and routes the value through the static helper.
 */
package app.di.module;

import androidx.fragment.app.Fragment;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Navigator through CategoriesModule.provideNavigator. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CategoriesModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final CategoriesModule module;

  private final Provider<Fragment> fragmentProvider;

  public CategoriesModule_ProvideNavigatorFactory(CategoriesModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static CategoriesModule_ProvideNavigatorFactory create(CategoriesModule module, Provider<Fragment> fragmentProvider) {
    return new CategoriesModule_ProvideNavigatorFactory(module, fragmentProvider);
  }

  /**
   * Throws IllegalStateException from requireActivity if the fragment is detached, and
   * NullPointerException if the module returns null.
   */
  public static Navigator provideNavigator(CategoriesModule instance, Fragment fragment) {
    return Preconditions.checkNotNull(instance.provideNavigator(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, fragmentProvider.get());
  }
}
