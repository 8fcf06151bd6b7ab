/*
 * Builds a TimeRepository from Android Resources through ResourcesModule.createTimeRepository,
 * asking the Resources provider and the module anew on every get().
 */
package app.di.module;

import android.content.res.Resources;
import app.regions.TimeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the repository of time values.
 */
public final class TimesModule_Companion_CreateFactory implements Factory<TimeRepository> {
  private final ResourcesModule module;

  /**
   * Asked once per get(). Its value is passed straight to the module.
   */
  private final Provider<Resources> resourcesProvider;

  public TimesModule_Companion_CreateFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static TimesModule_Companion_CreateFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new TimesModule_Companion_CreateFactory(module, resourcesProvider);
  }

  public static TimeRepository createTimeRepository(ResourcesModule instance, Resources resources) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createTimeRepository(resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimeRepository get() {
    return createTimeRepository(module, resourcesProvider.get());
  }
}
