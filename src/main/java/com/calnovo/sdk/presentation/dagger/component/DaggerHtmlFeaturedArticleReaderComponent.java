/*
 * Wires the presenter for HtmlFeaturedArticleReaderActivity from an
 * HtmlFeaturedArticleReaderModule and an ApplicationComponent. In initialize, the presenter
 * factory receives three providers: the module's reader view, an interactor built from the
 * application component's user repository, and the application component's SdkNavigator. The view,
 * interactor and presenter are each cached by DoubleCheck for the life of one component instance.
 * The repository and navigator providers instead ask the application component on every get. The
 * Builder must be given the module and the application component before build, and inject then
 * hands the cached presenter to the activity.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance has its own cached view, interactor and presenter, so separate components never
 * share them.
 */
public final class DaggerHtmlFeaturedArticleReaderComponent implements HtmlFeaturedArticleReaderComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<HtmlFeaturedArticleReaderInteractor> provideHtmlFeaturedArticleReaderInteractorProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<BaseHtmlReaderContract.View> provideHtmlReaderViewProvider;

  private Provider<BaseHtmlReaderContract.ViewActions> provideHtmlFeaturedArticleReaderPresenterProvider;

  /**
   * The constructor is private because only Builder.build, after its null checks, creates
   * instances.
   */
  private DaggerHtmlFeaturedArticleReaderComponent(HtmlFeaturedArticleReaderModule module,
      ApplicationComponent component) {
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is constructed here. Assignment order follows dependencies: the user repository
   * provider is set before the interactor factory, and the view, interactor and navigator
   * providers are set before the presenter factory. A factory handed a field that is not yet
   * assigned would capture null.
   */
  private void initialize(HtmlFeaturedArticleReaderModule module, ApplicationComponent component) {
    // Depends only on the module, so it can be assigned first. Caching means the presenter factory
    // sees a single view object per component.
    this.provideHtmlReaderViewProvider =
        DoubleCheck.provider(
            HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory.create(
                module));

    this.userRepositoryProvider =
        new UserRepositoryProvider(component);

    this.provideHtmlFeaturedArticleReaderInteractorProvider =
        DoubleCheck.provider(
            HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory.create(
                module,
                userRepositoryProvider));

    // Left uncached, unlike the three providers built from module factories.
    this.sdkNavigatorProvider =
        new SdkNavigatorProvider(component);

    this.provideHtmlFeaturedArticleReaderPresenterProvider =
        DoubleCheck.provider(
            HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory.create(
                module,
                provideHtmlReaderViewProvider,
                provideHtmlFeaturedArticleReaderInteractorProvider,
                sdkNavigatorProvider));
  }

  @Override
  public void inject(HtmlFeaturedArticleReaderActivity activity) {
    injectHtmlFeaturedArticleReaderActivity(activity);
  }

  /**
   * The first call gets the presenter through the provider chain. Later calls on the same
   * component inject that same presenter, because its provider is cached.
   */
  private HtmlFeaturedArticleReaderActivity injectHtmlFeaturedArticleReaderActivity(HtmlFeaturedArticleReaderActivity instance) {
    HtmlFeaturedArticleReaderActivity_MembersInjector.injectHtmlFeaturedArticleReaderPresenter(instance, provideHtmlFeaturedArticleReaderPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HtmlFeaturedArticleReaderModule htmlFeaturedArticleReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the class if either the module or the application
     * component was not supplied.
     */
    public HtmlFeaturedArticleReaderComponent build() {
      Preconditions.checkBuilderRequirement(htmlFeaturedArticleReaderModule, HtmlFeaturedArticleReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlFeaturedArticleReaderComponent(htmlFeaturedArticleReaderModule, applicationComponent);
    }

    public Builder htmlFeaturedArticleReaderModule(HtmlFeaturedArticleReaderModule htmlFeaturedArticleReaderModule) {
      this.htmlFeaturedArticleReaderModule = Preconditions.checkNotNull(htmlFeaturedArticleReaderModule);
      return this;
    }

    /**
     * Only rejects null; the ActivityModule is neither stored nor used.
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
     * Not cached, so every get calls userRepository on the application component and throws
     * NullPointerException if it returns null.
     */
    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Behaves like UserRepositoryProvider: each get is a new request to the application component,
     * and a null result fails.
     */
    @Override
    public SdkNavigator get() {
      return Preconditions.checkNotNull(
          applicationComponent.sdkNavigator(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
