/*
 * Hands out ApplicationModule.auth0RemoteId through a Dagger Factory. The module method takes no
 * arguments and constructs a new formatter on every get().
 */
package app.di.module;

import app.data.remoteid.Auth0RemoteIdFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the formatter of Auth0 remote ids.
 */
public final class ApplicationModule_Auth0RemoteIdFactory implements Factory<Auth0RemoteIdFormatter> {
  private final ApplicationModule module;

  public ApplicationModule_Auth0RemoteIdFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_Auth0RemoteIdFactory create(ApplicationModule module) {
    return new ApplicationModule_Auth0RemoteIdFactory(module);
  }

  /**
   * Static form usable without a factory instance. A null result becomes a NullPointerException
   * with the message shown.
   */
  public static Auth0RemoteIdFormatter auth0RemoteId(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.auth0RemoteId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Auth0RemoteIdFormatter get() {
    return auth0RemoteId(module);
  }
}
