/*
 * Supplies a SharedPreferences by calling the module's preferences with the App from
 * contextProvider and rejecting a null result with NullPointerException. The user preferences
 * factory also produces SharedPreferences from the App, through the module's userPreferences, so
 * the two bindings cannot be told apart by type alone.
 */
package app.di.module;

import android.content.SharedPreferences;
import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SharedPreferences store of the reader's user repository.
 */
public final class ApplicationModule_PreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_PreferencesFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_PreferencesFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences preferences(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.preferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return preferences(module, contextProvider.get());
  }
}
