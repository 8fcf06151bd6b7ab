/*
 * Builds and hands out the story fragment's presenter. initialize wires the graph once: a cached
 * view, an interactor fed by the database, user and file-system repositories, and a presenter that
 * also takes the navigator, the file-system repository and the dispatchers. Five nested provider
 * classes each read one object from the application component on every get and throw if it is
 * null. inject sets only the presenter, so all fragments passed to one instance share it.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.StoryViewPresenter;
import com.calnovo.sdk.presentation.reader.view.StoryViewContract;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a story page's objects. The repositories, navigator and dispatchers come from the
 * application component; the view, interactor and presenter from the module, once per instance.
 */
public final class DaggerReaderStoryComponent implements ReaderStoryComponent {
  private Provider<StoryViewContract.View> provideReadStoryViewProvider;

  private Provider<DatabaseRepository> databaseRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<StoryViewInteractor> provideReaderStoryInteractorProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<CoroutineDispatchers> readerCoroutinesDispatchersProvider;

  private Provider<StoryViewPresenter> provideReaderStoryPresenterProvider;

  private DaggerReaderStoryComponent(ReaderStoryModule module, ApplicationComponent component) {
    // All wiring happens here, before any inject call can run.
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(ReaderStoryModule module, ApplicationComponent component) {
    // Fields are assigned in dependency order because each factory captures the provider fields
    // already set. A provider assigned after the factory that uses it would be captured as null.
    this.provideReadStoryViewProvider =
        DoubleCheck.provider(ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory.create(module));
    // These are named nested classes rather than the lambdas used by the ad component, but they
    // behave the same way: uncached and null-rejecting.
    this.databaseRepositoryProvider = new DatabaseRepositoryProvider(component);
    this.userRepositoryProvider = new UserRepositoryProvider(component);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(component);
    // Here the order is database, user, file system, which differs from the ad component's
    // interactor factory. Each factory's create defines its own order.
    this.provideReaderStoryInteractorProvider =
        DoubleCheck.provider(
            ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory.create(
                module, databaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider));
    // The navigator and dispatchers are used only by the presenter, so they are set up after the
    // interactor.
    this.sdkNavigatorProvider = new SdkNavigatorProvider(component);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(component);
    // fileSystemRepositoryProvider is passed both to the interactor and directly to the presenter.
    // Because it is uncached, each get calls the application component again.
    // SdkApplicationComponent returns the same object every time.
    this.provideReaderStoryPresenterProvider =
        DoubleCheck.provider(
            ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory.create(
                module,
                provideReadStoryViewProvider,
                provideReaderStoryInteractorProvider,
                sdkNavigatorProvider,
                fileSystemRepositoryProvider,
                readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(StoryViewFragment fragment) {
    // Delegates to the helper. Its returned instance is ignored.
    injectStoryViewFragment(fragment);
  }

  private StoryViewFragment injectStoryViewFragment(StoryViewFragment instance) {
    // DoubleCheck makes every inject on this component instance receive one shared presenter.
    StoryViewFragment_MembersInjector.injectPresenter(instance, provideReaderStoryPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ReaderStoryModule readerStoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ReaderStoryComponent build() {
      // Throws IllegalStateException naming whichever of the two requirements was never set.
      Preconditions.checkBuilderRequirement(readerStoryModule, ReaderStoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryComponent(readerStoryModule, applicationComponent);
    }

    public Builder readerStoryModule(ReaderStoryModule readerStoryModule) {
      // Rejects null immediately with NullPointerException.
      this.readerStoryModule = Preconditions.checkNotNull(readerStoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Calls engineDatabaseRepository on every get without storing the result. A null result throws
   * NullPointerException with the message shown.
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
   * Like the database provider: an uncached, null-rejecting read of userRepository.
   */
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

  /**
   * An uncached, null-rejecting read of fileSystemRepository. One instance serves both the
   * interactor and the presenter.
   */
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
   * An uncached, null-rejecting read of sdkNavigator, used only by the presenter factory.
   */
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

  /**
   * An uncached, null-rejecting read of readerCoroutinesDispatchers, used only by the presenter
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
