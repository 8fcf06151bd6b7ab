/*
 * Builds and hands out the thank-you fragment's presenter. initialize wires a cached view, an
 * interactor that takes only the database repository, and a cached presenter built from the view,
 * the interactor, the SDK preferences and the dispatchers. Three nested provider classes read the
 * database, preferences and dispatchers from the application component on every get and reject
 * null. inject sets only the presenter, so all fragments injected through one instance share it.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingViewFactory;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the thank-you page's objects: the database, preferences and dispatchers come from the
 * application component; the view, interactor and presenter from the module, once per instance.
 */
public final class DaggerThankYouForReadingComponent implements ThankYouForReadingComponent {
  private Provider<ThankYouForReadingContract.View> provideThankYouForReadingViewProvider;

  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<ThankYouForReadingInteractor> provideThankYouForReadingInteractorProvider;

  private Provider<CalnovoProPreferences> calnovoProPreferencesProvider;

  private Provider<CoroutineDispatchers> readerCoroutinesDispatchersProvider;

  private Provider<ThankYouForReadingContract.ViewActions> provideThankYouForReadingPresenterProvider;

  private DaggerThankYouForReadingComponent(ThankYouForReadingModule module, ApplicationComponent component) {
    // All wiring happens in initialize, before inject can be called.
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(ThankYouForReadingModule module, ApplicationComponent component) {
    // Set first because the presenter factory at the end captures this provider field; later
    // assignments depend on earlier ones.
    this.provideThankYouForReadingViewProvider =
        DoubleCheck.provider(ThankYouForReadingModule_ProvideThankYouForReadingViewFactory.create(module));
    this.engineDatabaseRepositoryProvider = new DatabaseRepositoryProvider(component);
    // The interactor depends on the database alone. DoubleCheck creates it once, the first time
    // the presenter is built.
    this.provideThankYouForReadingInteractorProvider =
        DoubleCheck.provider(
            ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory.create(
                module, engineDatabaseRepositoryProvider));
    // Preferences and dispatchers are set up after the interactor, which does not need them; only
    // the presenter does.
    this.calnovoProPreferencesProvider = new CalnovoProPreferencesProvider(component);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(component);
    // The argument order view, interactor, preferences, dispatchers must match this factory's
    // create.
    this.provideThankYouForReadingPresenterProvider =
        DoubleCheck.provider(
            ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory.create(
                module,
                provideThankYouForReadingViewProvider,
                provideThankYouForReadingInteractorProvider,
                calnovoProPreferencesProvider,
                readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(ThankYouForReadingFragment fragment) {
    // Delegates to the helper and drops its return value.
    injectThankYouForReadingFragment(fragment);
  }

  private ThankYouForReadingFragment injectThankYouForReadingFragment(ThankYouForReadingFragment instance) {
    // The presenter is cached, so every fragment injected by this component instance receives the
    // same object.
    ThankYouForReadingFragment_MembersInjector.injectPresenter(instance, provideThankYouForReadingPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ThankYouForReadingModule thankYouForReadingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ThankYouForReadingComponent build() {
      // Throws IllegalStateException naming the missing class if thankYouForReadingModule was
      // never set; the next line does the same for the application component.
      Preconditions.checkBuilderRequirement(thankYouForReadingModule, ThankYouForReadingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerThankYouForReadingComponent(thankYouForReadingModule, applicationComponent);
    }

    public Builder thankYouForReadingModule(ThankYouForReadingModule thankYouForReadingModule) {
      // A null module fails here with NullPointerException rather than later in build.
      this.thankYouForReadingModule = Preconditions.checkNotNull(thankYouForReadingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Calls engineDatabaseRepository on every get without caching. A null result throws
   * NullPointerException.
   */
  private static class DatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    DatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.engineDatabaseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * An uncached, null-rejecting read of calnovoProPreferences, passed only to the presenter
   * factory.
   */
  private static class CalnovoProPreferencesProvider implements Provider<CalnovoProPreferences> {
    private final ApplicationComponent applicationComponent;

    CalnovoProPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProPreferences get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoProPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * An uncached, null-rejecting read of readerCoroutinesDispatchers, passed only to the presenter
   * factory.
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(
          applicationComponent.readerCoroutinesDispatchers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
