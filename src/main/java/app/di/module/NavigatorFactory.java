/*
 * Obtains a Navigator for the graph from ActivityModule2.provideNavigator, feeding it the Activity
 * from the stored provider. create and the constructor just store the module and the provider.
 * get() asks the provider for the current Activity, and the static provideNavigator turns a null
 * result into a NullPointerException.
 */
package app.di.module;

import android.app.Activity;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Navigator through ActivityModule2.provideNavigator. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class NavigatorFactory implements Factory<Navigator> {
  private final ActivityModule2 module;

  private final Provider<Activity> activityProvider;

  public NavigatorFactory(ActivityModule2 module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static NavigatorFactory create(ActivityModule2 module, Provider<Activity> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  public static Navigator provideNavigator(ActivityModule2 instance, Activity activity) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // The Activity is fetched at call time, not when the factory is constructed.
    return provideNavigator(module, activityProvider.get());
  }
}
