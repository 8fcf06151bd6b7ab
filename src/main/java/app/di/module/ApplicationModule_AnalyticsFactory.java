/*
 * Adapts ApplicationModule.analytics to a Dagger Factory. get() takes the App from its provider
 * and hands it to the module, which constructs a new tracker on each call.
 */
package app.di.module;

import app.core.tracking.AnalyticsTracker;
import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application's analytics tracker.
 */
public final class ApplicationModule_AnalyticsFactory implements Factory<AnalyticsTracker> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_AnalyticsFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_AnalyticsFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_AnalyticsFactory(module, contextProvider);
  }

  public static AnalyticsTracker analytics(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.analytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker get() {
    return analytics(module, contextProvider.get());
  }
}
