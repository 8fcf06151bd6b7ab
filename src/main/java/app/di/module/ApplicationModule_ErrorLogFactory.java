/*
 * Wraps the module's no-argument errorLog method as a Factory, with no cache of its own: each
 * get() calls through the static errorLog, so how many ErrorReporter instances exist is decided by
 * the module, not here.
 */
package app.di.module;

import app.interactor.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the error reporter.
 */
public final class ApplicationModule_ErrorLogFactory implements Factory<ErrorReporter> {
  private final ApplicationModule module;

  public ApplicationModule_ErrorLogFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_ErrorLogFactory create(ApplicationModule module) {
    return new ApplicationModule_ErrorLogFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the fixed message.
   */
  public static ErrorReporter errorLog(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.errorLog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorReporter get() {
    return errorLog(module);
  }
}
