/*
 * Hands out the ConnectivityServiceConnection that ConnectivityServiceModule creates: get() passes
 * the stored module to the static helper, which calls the module and rejects a null result.
 */
package app.di.module;

import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the connection to the connectivity service.
 */
public final class ConnectivityServiceModule_ConnectivityServiceConnectionFactory implements Factory<ConnectivityServiceConnection> {
  private final ConnectivityServiceModule module;

  public ConnectivityServiceModule_ConnectivityServiceConnectionFactory(ConnectivityServiceModule module) {
    this.module = module;
  }

  public static ConnectivityServiceModule_ConnectivityServiceConnectionFactory create(ConnectivityServiceModule module) {
    return new ConnectivityServiceModule_ConnectivityServiceConnectionFactory(module);
  }

  /**
   * Usable without a factory instance; throws NullPointerException with the given message if the
   * module returns null.
   */
  public static ConnectivityServiceConnection connectivityServiceConnection(ConnectivityServiceModule instance) {
    return Preconditions.checkNotNull(instance.connectivityServiceConnection(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityServiceConnection get() {
    // Builds a new connection on every call; this class keeps no instance.
    return connectivityServiceConnection(module);
  }
}
