/*
 * Exposes the module's no-argument naturalLanguage method as a Factory<FirebaseNaturalLanguage>:
 * the factory keeps only the module, and each get() calls it again through the static
 * naturalLanguage, where a null result raises NullPointerException with the fixed message.
 */
package app.di.module;

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FirebaseNaturalLanguage instance handed to the reader.
 */
public final class ApplicationModule_NaturalLanguageFactory implements Factory<FirebaseNaturalLanguage> {
  private final ApplicationModule module;

  public ApplicationModule_NaturalLanguageFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_NaturalLanguageFactory create(ApplicationModule module) {
    return new ApplicationModule_NaturalLanguageFactory(module);
  }

  public static FirebaseNaturalLanguage naturalLanguage(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.naturalLanguage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseNaturalLanguage get() {
    return naturalLanguage(module);
  }
}
