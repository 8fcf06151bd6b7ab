/*
 * Supplies the Resources by calling the module's resources with the App from contextProvider and
 * rejecting null; the push notification factory takes Resources through its own provider rather
 * than reading them from the App.
 */
package app.di.module;

import android.content.res.Resources;
import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application's Resources.
 */
public final class ApplicationModule_ResourcesFactory implements Factory<Resources> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_ResourcesFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_ResourcesFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_ResourcesFactory(module, contextProvider);
  }

  public static Resources resources(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.resources(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Resources get() {
    // The App is fetched on every get(); any reuse of one App instance belongs to contextProvider.
    return resources(module, contextProvider.get());
  }
}
