/*
 * Exposes the module's fhRemoteId as a Factory with no dependencies of its own: get() only
 * forwards the stored module to the static fhRemoteId, which throws NullPointerException if the
 * module returns null.
 */
package app.di.module;

import app.data.remoteid.FhRemoteIdFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the formatter of FH remote ids.
 */
public final class ApplicationModule_FhRemoteIdFactory implements Factory<FhRemoteIdFormatter> {
  private final ApplicationModule module;

  /**
   * The module is stored as given; a null module would only fail at the first get(), when
   * fhRemoteId is called on it.
   */
  public ApplicationModule_FhRemoteIdFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_FhRemoteIdFactory create(ApplicationModule module) {
    return new ApplicationModule_FhRemoteIdFactory(module);
  }

  public static FhRemoteIdFormatter fhRemoteId(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.fhRemoteId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FhRemoteIdFormatter get() {
    return fhRemoteId(module);
  }
}
