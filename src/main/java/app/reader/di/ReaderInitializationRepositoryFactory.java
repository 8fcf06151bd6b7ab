/*
 * Dagger factory for the ReaderInitializationRepository binding. It keeps the ReaderModule and
 * five providers: user manager, configuration, resources, sharing and Firebase natural language.
 * Each get() resolves them in that order and passes them to the module's
 * provideCalnovoReaderInitializationRepository. Nothing is cached, so every get() builds through
 * the module method again.
 */
package app.reader.di;

import app.configuration.repository.ConfigurationRepository;
import app.initialization.repository.ReaderInitializationRepository;
import app.regions.ResourcesRepository;
import app.repository.sharing.SharingRepository;
import app.repository.user.UserManagerRepository;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the reader initialization repository that ReaderModule builds.
 */
public final class ReaderInitializationRepositoryFactory implements Factory<ReaderInitializationRepository> {
  /**
   * The module whose method builds each repository.
   */
  private final ReaderModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<SharingRepository> sharingRepositoryProvider;

  /**
   * The natural-language object is resolved like every other dependency on each get(), so its type
   * must be bound in the same graph.
   */
  private final Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider;

  /**
   * Only stores its arguments; no provider is called before get().
   */
  public ReaderInitializationRepositoryFactory(ReaderModule module, Provider<UserManagerRepository> userManagerRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<SharingRepository> sharingRepositoryProvider, Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.sharingRepositoryProvider = sharingRepositoryProvider;
    this.firebaseNaturalLanguageProvider = firebaseNaturalLanguageProvider;
  }

  public static ReaderInitializationRepositoryFactory create(ReaderModule module, Provider<UserManagerRepository> userManagerRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<SharingRepository> sharingRepositoryProvider, Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider) {
    return new ReaderInitializationRepositoryFactory(module, userManagerRepositoryProvider, configurationRepositoryProvider, resourcesRepositoryProvider, sharingRepositoryProvider, firebaseNaturalLanguageProvider);
  }

  /**
   * Lets a caller pass ready values instead of providers. A null result from the module method
   * becomes a NullPointerException with the message below.
   */
  public static ReaderInitializationRepository provideCalnovoReaderInitializationRepository(ReaderModule instance, UserManagerRepository userManagerRepository, ConfigurationRepository configurationRepository, ResourcesRepository resourcesRepository, SharingRepository sharingRepository, FirebaseNaturalLanguage firebaseNaturalLanguage) {
    return Preconditions.checkNotNull(instance.provideCalnovoReaderInitializationRepository(userManagerRepository, configurationRepository, resourcesRepository, sharingRepository, firebaseNaturalLanguage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReaderInitializationRepository get() {
    // The argument order matches the module method's parameters. A provider that throws stops the
    // call before the module method runs.
    return provideCalnovoReaderInitializationRepository(module, userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesRepositoryProvider.get(), sharingRepositoryProvider.get(), firebaseNaturalLanguageProvider.get());
  }
}
