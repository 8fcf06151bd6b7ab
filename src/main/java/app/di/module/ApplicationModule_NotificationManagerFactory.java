/*
 * Exposes the module's notificationManager(App) as a Factory: get() pulls the App from
 * contextProvider and passes it on, and the static notificationManager turns a null result into a
 * NullPointerException; NotificationManagerCompat is also the type the push notification factory
 * takes as a dependency.
 */
package app.di.module;

import androidx.core.app.NotificationManagerCompat;
import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the NotificationManagerCompat of the application.
 */
public final class ApplicationModule_NotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_NotificationManagerFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_NotificationManagerFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_NotificationManagerFactory(module, contextProvider);
  }

  /**
   * Static so the value can be computed from an already-resolved App without a factory instance,
   * with the same null check as get().
   */
  public static NotificationManagerCompat notificationManager(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.notificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManagerCompat get() {
    return notificationManager(module, contextProvider.get());
  }
}
