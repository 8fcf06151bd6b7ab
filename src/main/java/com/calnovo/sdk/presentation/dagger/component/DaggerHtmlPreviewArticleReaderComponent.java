/*
 * Wires the presenter for HtmlPreviewArticleReaderActivity from an HtmlPreviewArticleReaderModule
 * and an ApplicationComponent. The interactor factory receives the application component's
 * UserRepository and AnalyticsTracker. The presenter factory then combines that interactor with
 * the application component's SdkNavigator. DoubleCheck caches the interactor and the presenter
 * per component instance, while the three providers backed by the application component ask it
 * again on every get. The Builder requires the module and the application component before build,
 * and inject passes the cached presenter to the activity.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.core.tracking.AnalyticsTracker;

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory;
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Two built components yield two distinct presenters, while repeated injection through one
 * component reuses a single presenter.
 */
public final class DaggerHtmlPreviewArticleReaderComponent implements HtmlPreviewArticleReaderComponent {
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds the application component's AnalyticsTracker, which is handed to the interactor factory
   * alongside the user repository.
   */
  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<HtmlPreviewArticleReaderInteractor> providePreviewArticleReaderInteractorProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<HtmlPreviewArticleContract.ViewActions> providePreviewArticleReaderPresenterProvider;

  /**
   * The constructor is private so instances come only from Builder.build, which checks both inputs
   * first.
   */
  private DaggerHtmlPreviewArticleReaderComponent(HtmlPreviewArticleReaderModule module,
      ApplicationComponent component) {
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only providers are created here, not objects. The user repository and tracker providers must
   * be assigned before the interactor factory receives them, and the interactor and navigator
   * before the presenter factory. A field not yet assigned would be passed as null.
   */
  private void initialize(HtmlPreviewArticleReaderModule module, ApplicationComponent component) {
    this.userRepositoryProvider =
        new UserRepositoryProvider(component);

    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(component);

    // DoubleCheck keeps the first interactor made, so all later gets within this component return
    // it.
    this.providePreviewArticleReaderInteractorProvider =
        DoubleCheck.provider(
            HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory.create(
                module,
                userRepositoryProvider,
                calnovoAnalyticsRepositoryProvider));

    this.sdkNavigatorProvider =
        new SdkNavigatorProvider(component);

    // Cached too, so inject always supplies the same presenter from a given component.
    this.providePreviewArticleReaderPresenterProvider =
        DoubleCheck.provider(
            HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory.create(
                module,
                providePreviewArticleReaderInteractorProvider,
                sdkNavigatorProvider));
  }

  @Override
  public void inject(HtmlPreviewArticleReaderActivity activity) {
    injectHtmlPreviewArticleReaderActivity(activity);
  }

  /**
   * The first call obtains the presenter through the cached chain, and every later call on this
   * component injects that same object. The returned activity is ignored by inject.
   */
  private HtmlPreviewArticleReaderActivity injectHtmlPreviewArticleReaderActivity(HtmlPreviewArticleReaderActivity instance) {
    HtmlPreviewArticleReaderActivity_MembersInjector.injectHtmlPreviewArticleReaderPresenter(instance, providePreviewArticleReaderPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HtmlPreviewArticleReaderModule htmlPreviewArticleReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever required input, module or application
     * component, is still null.
     */
    public HtmlPreviewArticleReaderComponent build() {
      Preconditions.checkBuilderRequirement(htmlPreviewArticleReaderModule, HtmlPreviewArticleReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlPreviewArticleReaderComponent(htmlPreviewArticleReaderModule, applicationComponent);
    }

    public Builder htmlPreviewArticleReaderModule(HtmlPreviewArticleReaderModule htmlPreviewArticleReaderModule) {
      this.htmlPreviewArticleReaderModule = Preconditions.checkNotNull(htmlPreviewArticleReaderModule);
      return this;
    }

    /**
     * Accepts an ActivityModule only to reject null; nothing is kept, so it changes no binding.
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

    @Override
    public UserRepository get() {
      // Not cached: each get calls userRepository anew and throws NullPointerException with the
      // message below on a null result.
      return Preconditions.checkNotNull(
          applicationComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsTracker> {
    private final ApplicationComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Each get asks the application component for calnovoAnalyticsRepository again, and a null
     * tracker fails at once rather than reaching the interactor.
     */
    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoAnalyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Follows the same pattern: an uncached request to the application component on every get,
     * with null rejected.
     */
    @Override
    public SdkNavigator get() {
      return Preconditions.checkNotNull(
          applicationComponent.sdkNavigator(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
