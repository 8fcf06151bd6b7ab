/*
 * Supplies a LocalyticsRepository built from the App and the UserManagerRepository: get() resolves
 * both providers, context first, passes them to the module's localytics, and the static localytics
 * throws NullPointerException if the result is null.
 */
package app.di.module;

import app.presentation.App;
import app.repository.localytics.LocalyticsRepository;
import app.repository.user.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Localytics repository.
 */
public final class ApplicationModule_LocalyticsFactory implements Factory<LocalyticsRepository> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  /**
   * Held as a Provider, so each get() of this factory asks for the user manager again; whether
   * that yields one shared instance is decided by the binding behind it.
   */
  private final Provider<UserManagerRepository> userManagerProvider;

  public ApplicationModule_LocalyticsFactory(ApplicationModule module, Provider<App> contextProvider, Provider<UserManagerRepository> userManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static ApplicationModule_LocalyticsFactory create(ApplicationModule module, Provider<App> contextProvider, Provider<UserManagerRepository> userManagerProvider) {
    return new ApplicationModule_LocalyticsFactory(module, contextProvider, userManagerProvider);
  }

  public static LocalyticsRepository localytics(ApplicationModule instance, App context, UserManagerRepository userManager) {
    return Preconditions.checkNotNull(instance.localytics(context, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocalyticsRepository get() {
    return localytics(module, contextProvider.get(), userManagerProvider.get());
  }
}
