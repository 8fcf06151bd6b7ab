/*
 * Hands out ApplicationModule.crashlytics through a Dagger Factory. Each get() yields a new
 * CrashlyticsUserTracker wrapping the Crashlytics default instance.
 */
package app.di.module;

import app.core.tracking.CrashTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the crash tracker.
 */
public final class ApplicationModule_CrashlyticsFactory implements Factory<CrashTracker> {
  private final ApplicationModule module;

  public ApplicationModule_CrashlyticsFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_CrashlyticsFactory create(ApplicationModule module) {
    return new ApplicationModule_CrashlyticsFactory(module);
  }

  /**
   * Static form usable without a factory instance. A null result becomes a NullPointerException.
   */
  public static CrashTracker crashlytics(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.crashlytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CrashTracker get() {
    return crashlytics(module);
  }
}
