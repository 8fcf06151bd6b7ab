/*
 * Wraps the module's no-argument sdkRepository as a Factory<SdkRepository>, the type the user
 * manager factory takes as a dependency; the static sdkRepository turns a null result into a
 * NullPointerException with the fixed message, so no consumer receives null through this path.
 */
package app.di.module;

import app.repository.sdk.SdkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the reader SDK repository. Every get() asks the module again.
 */
public final class ApplicationModule_SdkRepositoryFactory implements Factory<SdkRepository> {
  private final ApplicationModule module;

  public ApplicationModule_SdkRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_SdkRepositoryFactory create(ApplicationModule module) {
    return new ApplicationModule_SdkRepositoryFactory(module);
  }

  public static SdkRepository sdkRepository(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.sdkRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SdkRepository get() {
    return sdkRepository(module);
  }
}
