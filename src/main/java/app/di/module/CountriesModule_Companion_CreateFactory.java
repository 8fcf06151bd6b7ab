/*
 * Produces the RegionsRepository by calling createCountriesRepository on the stored
 * ResourcesModule with the Resources from its provider. get() resolves the Resources first, then
 * the static helper makes the module call and throws NullPointerException if the module returns
 * null.
 */
package app.di.module;

import android.content.res.Resources;
import app.regions.RegionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the repository of countries and their states.
 */
public final class CountriesModule_Companion_CreateFactory implements Factory<RegionsRepository> {
  private final ResourcesModule module;

  /**
   * Read on every get(), so the repository is built from whatever Resources the provider gives at
   * that moment.
   */
  private final Provider<Resources> resourcesProvider;

  public CountriesModule_Companion_CreateFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static CountriesModule_Companion_CreateFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new CountriesModule_Companion_CreateFactory(module, resourcesProvider);
  }

  public static RegionsRepository createCountriesRepository(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.createCountriesRepository(resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegionsRepository get() {
    return createCountriesRepository(module, resourcesProvider.get());
  }
}
