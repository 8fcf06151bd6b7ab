/*
 * Wraps the module's no-argument gigyaRemoteId so a GigyaRemoteIdFormatter can be injected: get()
 * forwards the stored module to the static gigyaRemoteId, which throws NullPointerException with
 * the fixed message if the module returns null rather than handing null on to a consumer.
 */
package app.di.module;

import app.data.remoteid.GigyaRemoteIdFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the formatter of Gigya remote ids.
 */
public final class ApplicationModule_GigyaRemoteIdFactory implements Factory<GigyaRemoteIdFormatter> {
  private final ApplicationModule module;

  public ApplicationModule_GigyaRemoteIdFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_GigyaRemoteIdFactory create(ApplicationModule module) {
    return new ApplicationModule_GigyaRemoteIdFactory(module);
  }

  public static GigyaRemoteIdFormatter gigyaRemoteId(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.gigyaRemoteId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GigyaRemoteIdFormatter get() {
    return gigyaRemoteId(module);
  }
}
