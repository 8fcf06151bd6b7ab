/*
 * Wraps the module's no-argument unknownRemoteId so an UnknownRemoteIdFormatter can be injected:
 * get() forwards the stored module to the static unknownRemoteId, which throws
 * NullPointerException with the fixed message if the module returns null, in the same shape as the
 * FH and Gigya formatter factories.
 */
package app.di.module;

import app.data.remoteid.UnknownRemoteIdFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the formatter of remote ids of an unknown provider.
 */
public final class ApplicationModule_UnknownRemoteIdFactory implements Factory<UnknownRemoteIdFormatter> {
  private final ApplicationModule module;

  public ApplicationModule_UnknownRemoteIdFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_UnknownRemoteIdFactory create(ApplicationModule module) {
    return new ApplicationModule_UnknownRemoteIdFactory(module);
  }

  public static UnknownRemoteIdFormatter unknownRemoteId(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.unknownRemoteId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UnknownRemoteIdFormatter get() {
    return unknownRemoteId(module);
  }
}
