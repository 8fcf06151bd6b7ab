/*
 * Builds the PushNotificationManager from the App, its Resources and a NotificationManagerCompat,
 * each obtained from a provider on every get(). The static pushNotification passes them to the
 * module and throws NullPointerException if the module returns null. The factory keeps no
 * instance, so repeated get() calls reach the module each time.
 */
package app.di.module;

import android.content.res.Resources;
import androidx.core.app.NotificationManagerCompat;
import app.navigation.push.PushNotificationManager;
import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the push notification manager.
 */
public final class ApplicationModule_PushNotificationFactory implements Factory<PushNotificationManager> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public ApplicationModule_PushNotificationFactory(ApplicationModule module, Provider<App> contextProvider, Provider<Resources> resourcesProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static ApplicationModule_PushNotificationFactory create(ApplicationModule module, Provider<App> contextProvider, Provider<Resources> resourcesProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new ApplicationModule_PushNotificationFactory(module, contextProvider, resourcesProvider, notificationManagerProvider);
  }

  public static PushNotificationManager pushNotification(ApplicationModule instance, App context, Resources resources, NotificationManagerCompat notificationManager) {
    return Preconditions.checkNotNull(instance.pushNotification(context, resources, notificationManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushNotificationManager get() {
    // Providers are asked left to right: context, resources, notification manager. Resources and
    // NotificationManagerCompat come through their own providers rather than being derived from
    // the App here, so their bindings decide which instances arrive.
    return pushNotification(module, contextProvider.get(), resourcesProvider.get(), notificationManagerProvider.get());
  }
}
