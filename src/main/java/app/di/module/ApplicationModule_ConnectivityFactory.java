/*
 * Adapts ApplicationModule.connectivity to a Dagger Factory. get() takes the App from its
 * provider, and the module builds a new ConnectivityRepositoryImpl over it on every call.
 */
package app.di.module;

import app.presentation.App;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the connectivity repository.
 */
public final class ApplicationModule_ConnectivityFactory implements Factory<ConnectivityRepository> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_ConnectivityFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_ConnectivityFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_ConnectivityFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold the module and the App. A null result becomes a
   * NullPointerException with the message shown.
   */
  public static ConnectivityRepository connectivity(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.connectivity(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityRepository get() {
    return connectivity(module, contextProvider.get());
  }
}
