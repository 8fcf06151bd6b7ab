/*
 * Hands out ApplicationModule.coroutineDispatchers through a Dagger Factory. The module method
 * takes no arguments and returns a newly constructed CoroutineDispatchers on every get().
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the coroutine dispatchers.
 */
public final class ApplicationModule_CoroutineDispatchersFactory implements Factory<CoroutineDispatchers> {
  private final ApplicationModule module;

  public ApplicationModule_CoroutineDispatchersFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_CoroutineDispatchersFactory create(ApplicationModule module) {
    return new ApplicationModule_CoroutineDispatchersFactory(module);
  }

  /**
   * Static form usable without a factory instance. A null result becomes a NullPointerException
   * with the message shown.
   */
  public static CoroutineDispatchers coroutineDispatchers(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.coroutineDispatchers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CoroutineDispatchers get() {
    return coroutineDispatchers(module);
  }
}
