/*
 * Supplies a SharedPreferences by passing the App from contextProvider to the module's
 * userPreferences and rejecting null with NullPointerException. It returns the same type as the
 * preferences factory through a different module method, yet consumers such as the user manager
 * factory take a plain Provider<SharedPreferences>, so type alone does not say which store they
 * get.
 */
package app.di.module;

import android.content.SharedPreferences;
import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SharedPreferences store of the user manager.
 */
public final class ApplicationModule_UserPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_UserPreferencesFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_UserPreferencesFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_UserPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences userPreferences(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.userPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return userPreferences(module, contextProvider.get());
  }
}
