/*
 * Builds a ThirdPartyLicenseRepository from Android Resources by calling
 * createThirdPartyLicenseRepository on a stored ResourcesModule. get() asks the Resources provider
 * again and calls the module each time, and a null result is turned into a NullPointerException.
 */
package app.di.module;

import android.content.res.Resources;
import app.regions.ThirdPartyLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the repository of third-party licenses.
 */
public final class ThirdPartyLicenseModule_Companion_CreateFactory implements Factory<ThirdPartyLicenseRepository> {
  private final ResourcesModule module;

  /**
   * Resolved on every get(). The repository receives whichever Resources object the provider
   * returns at that time.
   */
  private final Provider<Resources> resourcesProvider;

  public ThirdPartyLicenseModule_Companion_CreateFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ThirdPartyLicenseModule_Companion_CreateFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ThirdPartyLicenseModule_Companion_CreateFactory(module, resourcesProvider);
  }

  public static ThirdPartyLicenseRepository createThirdPartyLicenseRepository(ResourcesModule instance, Resources resources) {
    // The module's result passes through checkNotNull, which throws with this message on null.
    return Preconditions.checkNotNull(instance.createThirdPartyLicenseRepository(resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThirdPartyLicenseRepository get() {
    return createThirdPartyLicenseRepository(module, resourcesProvider.get());
  }
}
