/*
 * Supplies the RecommendationsRepository, whose only dependency is the UserManagerRepository:
 * get() asks userManagerProvider for it and passes it to the module's recommendations, taking no
 * App, and a null from the module raises NullPointerException with the fixed message.
 */
package app.di.module;

import app.recommendations.RecommendationsRepository;
import app.repository.user.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the recommendations repository.
 */
public final class ApplicationModule_RecommendationsFactory implements Factory<RecommendationsRepository> {
  private final ApplicationModule module;

  private final Provider<UserManagerRepository> userManagerProvider;

  public ApplicationModule_RecommendationsFactory(ApplicationModule module, Provider<UserManagerRepository> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  public static ApplicationModule_RecommendationsFactory create(ApplicationModule module, Provider<UserManagerRepository> userManagerProvider) {
    return new ApplicationModule_RecommendationsFactory(module, userManagerProvider);
  }

  /**
   * Callers already holding a resolved UserManagerRepository can use this directly; it runs the
   * same null check as get().
   */
  public static RecommendationsRepository recommendations(ApplicationModule instance, UserManagerRepository userManager) {
    return Preconditions.checkNotNull(instance.recommendations(userManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecommendationsRepository get() {
    return recommendations(module, userManagerProvider.get());
  }
}
