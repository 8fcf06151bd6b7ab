/*
 * Supplies the UserRepository by passing a SharedPreferences from preferencesProvider to the
 * module's userRepository, taking no App directly; the static userRepository throws
 * NullPointerException with the fixed message if the module returns null.
 */
package app.di.module;

import android.content.SharedPreferences;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the reader's user repository over the reader preferences.
 */
public final class ApplicationModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ApplicationModule_UserRepositoryFactory(ApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ApplicationModule_UserRepositoryFactory create(ApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ApplicationModule_UserRepositoryFactory(module, preferencesProvider);
  }

  public static UserRepository userRepository(ApplicationModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.userRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserRepository get() {
    // The preferences are fetched on each get(); which of the two SharedPreferences-producing
    // factories backs preferencesProvider is fixed where this factory is created, through create
    // or the constructor.
    return userRepository(module, preferencesProvider.get());
  }
}
