/*
 * Wires the presenter for HowToNavigateActivity from a HowToNavigateModule and an
 * ApplicationComponent. The Builder collects both, build checks them, and the constructor runs
 * initialize, which chains providers together. The application component's user and reader
 * configuration repositories feed the module's interactor factory, and the interactor feeds the
 * presenter factory. DoubleCheck caches the interactor and the presenter, so one component
 * instance hands out a single presenter. inject is the only entry point, and it places that
 * presenter into the activity.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule_ProvideHowToNavigatePresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory;
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Two components built through the Builder hold two separate presenters, while one component
 * injected twice hands out the same presenter both times.
 */
public final class DaggerHowToNavigateComponent implements HowToNavigateComponent {
  private Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  private Provider<ReaderCustomizationInteractor> providesReaderCustomizationInteractorProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<HowToNavigateContract.ViewActions> provideHowToNavigatePresenterProvider;

  /**
   * The constructor is private so the only way in is Builder.build, which has already rejected a
   * missing module or application component.
   */
  private DaggerHowToNavigateComponent(HowToNavigateModule module, ApplicationComponent component) {
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This method only assembles providers, and nothing is constructed until inject calls get. Order
   * matters: each provider field must be assigned before it is passed to a factory, because a
   * field that is not yet assigned would be captured as null.
   */
  private void initialize(HowToNavigateModule module, ApplicationComponent component) {
    this.userRepositoryProvider =
        new UserRepositoryProvider(component);

    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(component);

    // DoubleCheck keeps the first interactor the factory returns, and each later get returns that
    // same object.
    this.providesReaderCustomizationInteractorProvider =
        DoubleCheck.provider(
            HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory.create(
                module,
                userRepositoryProvider,
                configurationRepositoryProvider));

    this.provideHowToNavigatePresenterProvider =
        DoubleCheck.provider(
            HowToNavigateModule_ProvideHowToNavigatePresenterFactory.create(
                module,
                providesReaderCustomizationInteractorProvider));
  }

  @Override
  public void inject(HowToNavigateActivity activity) {
    injectHowToNavigateActivity(activity);
  }

  /**
   * The presenter provider is cached, so repeated inject calls on one component inject the
   * identical presenter. The returned instance is discarded by inject.
   */
  private HowToNavigateActivity injectHowToNavigateActivity(HowToNavigateActivity instance) {
    HowToNavigateActivity_MembersInjector.injectPresenter(
        instance, provideHowToNavigatePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HowToNavigateModule howToNavigateModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public HowToNavigateComponent build() {
      // Fails with IllegalStateException naming the missing class if howToNavigateModule or
      // applicationComponent was never set.
      Preconditions.checkBuilderRequirement(howToNavigateModule, HowToNavigateModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHowToNavigateComponent(howToNavigateModule, applicationComponent);
    }

    public Builder howToNavigateModule(HowToNavigateModule howToNavigateModule) {
      this.howToNavigateModule = Preconditions.checkNotNull(howToNavigateModule);
      return this;
    }

    /**
     * Rejects null but stores nothing, so an ActivityModule passed here has no effect on the
     * graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Nothing is cached here, so each get asks the application component again. A null result
     * throws NullPointerException with the message below.
     */
    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ReaderConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Uses the same contract as UserRepositoryProvider: a fresh call to the application component
     * on every get, with null rejected.
     */
    @Override
    public ReaderConfigurationRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.configurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
