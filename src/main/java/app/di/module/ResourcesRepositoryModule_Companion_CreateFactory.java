/*
 * Adapts ResourcesModule.createResourcesRepository to Dagger's Factory interface. get() reads a
 * Resources from its provider and passes it with the stored module to the static
 * createResourcesRepository, which rejects a null result. The factory keeps nothing itself, so
 * each direct get() builds a new ResourcesRepositoryImpl.
 */
package app.di.module;

import android.content.res.Resources;
import app.regions.ResourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the repository of the application's resources.
 */
public final class ResourcesRepositoryModule_Companion_CreateFactory implements Factory<ResourcesRepository> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesRepositoryModule_Companion_CreateFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourcesRepositoryModule_Companion_CreateFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesRepositoryModule_Companion_CreateFactory(module, resourcesProvider);
  }

  public static ResourcesRepository createResourcesRepository(ResourcesModule instance, Resources resources) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.createResourcesRepository(resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResourcesRepository get() {
    // The Resources is fetched anew from the provider on each call.
    return createResourcesRepository(module, resourcesProvider.get());
  }
}
