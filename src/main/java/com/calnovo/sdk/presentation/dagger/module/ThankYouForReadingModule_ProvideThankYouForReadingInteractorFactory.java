/*
 * Hands out the ThankYouForReadingInteractor that ThankYouForReadingModule makes from a
 * DatabaseRepository. get takes the repository from its Provider on each call and passes it to the
 * static method. That method calls the module and throws a NullPointerException with the message
 * shown if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory implements Factory<ThankYouForReadingInteractor> {
  private final ThankYouForReadingModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory(ThankYouForReadingModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory create(ThankYouForReadingModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory(module, databaseRepositoryProvider);
  }

  /**
   * Callable without a factory when the caller already holds the repository; it keeps the same
   * non-null rule as get.
   */
  public static ThankYouForReadingInteractor provideThankYouForReadingInteractor(ThankYouForReadingModule instance, DatabaseRepository databaseRepository) {
    return Preconditions.checkNotNull(instance.provideThankYouForReadingInteractor(databaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThankYouForReadingInteractor get() {
    return provideThankYouForReadingInteractor(module, databaseRepositoryProvider.get());
  }
}
