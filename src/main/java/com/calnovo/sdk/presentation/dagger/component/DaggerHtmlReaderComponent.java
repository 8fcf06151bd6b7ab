/*
 * Wires the issue text reader: injecting an activity sets its presenter. The presenter is built
 * from the module's view, interactor, thank-you flag and story item creator, plus eight objects
 * read from the application component. Module-made objects are wrapped so one component creates
 * each at most once, while objects from the application component are fetched again on every get()
 * through small nested providers that reject null. The providers are built in initialize in
 * dependency order, and the first presenter request builds the chain. A component must come from
 * its Builder with both the module and the application component set.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHasThankYouPageFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderViewFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideStoryViewItemCreatorFactory;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the issue text reader's objects. Repositories, bookmarks, navigator, engine, tracker and
 * dispatchers come from the application component; the view, flag, interactor, item creator and
 * presenter from the module, each once per instance.
 */
public final class DaggerHtmlReaderComponent implements HtmlReaderComponent {
  /**
   * Providers are held in fields filled once in initialize, and nothing reassigns them afterwards.
   */
  private Provider<HtmlReaderContract.View> provideHtmlReaderViewProvider;

  /**
   * The providers for application-wide objects keep no instance: each get() asks the application
   * component again.
   */
  private Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Shared by the interactor and presenter factories, so both read the user repository through the
   * same provider.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  private Provider<HtmlReaderInteractor> provideHtmlReaderInteractorProvider;

  /**
   * The bookmark, navigator, engine, tracker and dispatcher providers go only to the presenter.
   */
  private Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  /**
   * Supplied by the module and cached like the other module objects, so the presenter sees one
   * flag value per component.
   */
  private Provider<Boolean> provideHasThankYouPageProvider;

  private Provider<CalnovoProEngine> calnovoProEngineProvider;

  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Cached, so the presenter keeps one item creator for the component's life.
   */
  private Provider<StoryViewItemCreator> provideStoryViewItemCreatorProvider;

  private Provider<CoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * The one provider that inject reads; every other field exists to feed it.
   */
  private Provider<HtmlReaderContract.ViewActions> provideHtmlReaderPresenterProvider;

  private DaggerHtmlReaderComponent(HtmlReaderModule module, ApplicationComponent component) {
    // Delegates all provider setup to initialize, which runs once per component.
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(HtmlReaderModule module, ApplicationComponent component) {
    // The view is cached, so the presenter built later receives a single view instance from this
    // component.
    this.provideHtmlReaderViewProvider =
        DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderViewFactory.create(module));
    // These three are made before the interactor that takes them; their order among themselves
    // does not matter.
    this.databaseRepositoryProvider = new DatabaseRepositoryProvider(component);
    this.userRepositoryProvider = new UserRepositoryProvider(component);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(component);
    // Needs the three repository providers assigned just above, because their current field values
    // are passed in; swapping the order would pass null.
    this.provideHtmlReaderInteractorProvider =
        DoubleCheck.provider(
            HtmlReaderModule_ProvideHtmlReaderInteractorFactory.create(
                module, databaseRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider));
    // The order of the application-wide providers is free; each only has to exist before the
    // presenter line.
    this.bookmarkInteractorProvider = new BookmarkInteractorProvider(component);
    this.sdkNavigatorProvider = new SdkNavigatorProvider(component);
    // The flag is a boxed Boolean, and DoubleCheck keeps the first value it gets.
    this.provideHasThankYouPageProvider =
        DoubleCheck.provider(HtmlReaderModule_ProvideHasThankYouPageFactory.create(module));
    this.calnovoProEngineProvider = new CalnovoProEngineProvider(component);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(component);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(component);
    // Only the file system repository feeds the story item creator.
    this.provideStoryViewItemCreatorProvider =
        DoubleCheck.provider(
            HtmlReaderModule_ProvideStoryViewItemCreatorFactory.create(module, fileSystemRepositoryProvider));
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(component);
    // Assigned last because it takes the module and ten providers, each of which must already be
    // set when this line runs.
    this.provideHtmlReaderPresenterProvider =
        DoubleCheck.provider(
            HtmlReaderModule_ProvideHtmlReaderPresenterFactory.create(
                module,
                provideHtmlReaderViewProvider,
                provideHtmlReaderInteractorProvider,
                bookmarkInteractorProvider,
                sdkNavigatorProvider,
                provideHasThankYouPageProvider,
                calnovoProEngineProvider,
                calnovoAnalyticsRepositoryProvider,
                userRepositoryProvider,
                provideStoryViewItemCreatorProvider,
                readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(HtmlReaderActivity activity) {
    // Calling inject again on this component gives the activity the same cached presenter.
    injectHtmlReaderActivity(activity);
  }

  /**
   * The presenter is set before inject returns, so the activity can use it as soon as inject comes
   * back.
   */
  private HtmlReaderActivity injectHtmlReaderActivity(HtmlReaderActivity instance) {
    // The first get() runs the presenter factory; later calls return that same object.
    HtmlReaderActivity_MembersInjector.injectHtmlReaderPresenter(instance, provideHtmlReaderPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; their order does not matter, and a later call
   * replaces the earlier value.
   */
  public static final class Builder {
    private HtmlReaderModule htmlReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped.
     */
    public HtmlReaderComponent build() {
      Preconditions.checkBuilderRequirement(htmlReaderModule, HtmlReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlReaderComponent(htmlReaderModule, applicationComponent);
    }

    /**
     * Rejects null with NullPointerException right away, rather than waiting for build.
     */
    public Builder htmlReaderModule(HtmlReaderModule htmlReaderModule) {
      this.htmlReaderModule = Preconditions.checkNotNull(htmlReaderModule);
      return this;
    }

    /**
     * Same null rule as the module setter.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each nested provider below follows one pattern: it keeps the application component and calls
   * one of its methods on every get(). If the result is null, it throws NullPointerException with
   * the shown message.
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

  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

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

    @Override
    public ReaderConfigurationRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.configurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BookmarkInteractorProvider implements Provider<BookmarkInteractor> {
    private final ApplicationComponent applicationComponent;

    BookmarkInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BookmarkInteractor get() {
      return Preconditions.checkNotNull(
          applicationComponent.bookmarkInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkNavigator get() {
      return Preconditions.checkNotNull(
          applicationComponent.sdkNavigator(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoProEngineProvider implements Provider<CalnovoProEngine> {
    private final ApplicationComponent applicationComponent;

    CalnovoProEngineProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProEngine get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoProEngine(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsTracker> {
    private final ApplicationComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoAnalyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FileSystemRepositoryProvider implements Provider<FileSystemRepository> {
    private final ApplicationComponent applicationComponent;

    FileSystemRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileSystemRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.fileSystemRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Dispatchers reach only the presenter, and a null from the application component fails here
   * rather than inside the presenter.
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
