/*
 * Supplies the ThankYouForReadingContract.ViewActions that ThankYouForReadingModule builds from a
 * view contract, a ThankYouForReadingInteractor, CalnovoProPreferences and the coroutine
 * dispatchers. The result is typed as the contract's ViewActions, so callers see only that
 * interface, whatever class the module returns. Each get resolves all four Providers anew, in
 * parameter order, and passes the values through the static method. That method calls the module
 * and turns a null result into a NullPointerException.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory implements Factory<ThankYouForReadingContract.ViewActions> {
  private final ThankYouForReadingModule module;

  private final Provider<ThankYouForReadingContract.View> contractProvider;

  private final Provider<ThankYouForReadingInteractor> interactorProvider;

  private final Provider<CalnovoProPreferences> calnovoProPreferencesProvider;

  private final Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  /**
   * Only stores the module and the four Providers; no Provider is asked for a value until get
   * runs.
   */
  public ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory(ThankYouForReadingModule module, Provider<ThankYouForReadingContract.View> contractProvider, Provider<ThankYouForReadingInteractor> interactorProvider, Provider<CalnovoProPreferences> calnovoProPreferencesProvider, Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.calnovoProPreferencesProvider = calnovoProPreferencesProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory create(ThankYouForReadingModule module, Provider<ThankYouForReadingContract.View> contractProvider, Provider<ThankYouForReadingInteractor> interactorProvider, Provider<CalnovoProPreferences> calnovoProPreferencesProvider, Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory(module, contractProvider, interactorProvider, calnovoProPreferencesProvider, calnovoCoroutineDispatchersProvider);
  }

  /**
   * Lets a caller that already has the four values skip the Providers, with the same non-null rule
   * as get.
   */
  public static ThankYouForReadingContract.ViewActions provideThankYouForReadingPresenter(ThankYouForReadingModule instance, ThankYouForReadingContract.View contract, ThankYouForReadingInteractor interactor, CalnovoProPreferences calnovoProPreferences, CoroutineDispatchers calnovoCoroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideThankYouForReadingPresenter(contract, interactor, calnovoProPreferences, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThankYouForReadingContract.ViewActions get() {
    // A fresh call into the module on every get; the factory holds no instance of its own.
    return provideThankYouForReadingPresenter(module, contractProvider.get(), interactorProvider.get(), calnovoProPreferencesProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
