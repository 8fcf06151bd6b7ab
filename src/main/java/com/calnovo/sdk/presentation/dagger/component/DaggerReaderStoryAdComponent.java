/*
 * Builds and hands out the ad fragment's presenter. The constructor wires all providers once, and
 * inject gives the fragment the presenter at the end of that chain. Repositories and dispatchers
 * are read lazily from the application component through lambdas that reject null. View,
 * interactor and presenter are wrapped in DoubleCheck, so each is created at most once per
 * component instance and then reused. build needs both the module and the application component.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReadAdViewFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReaderStoryInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReaderStoryPresenterFactory;
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an ad page's objects. The repositories and dispatchers come from the application
 * component; the view, interactor and presenter from the module, once per instance.
 */
public final class DaggerReaderStoryAdComponent implements ReaderStoryAdComponent {
  private Provider<StoryAdViewContract.View> provideReadAdViewProvider;

  private Provider<StoryAdViewInteractor> provideReaderStoryInteractorProvider;

  private Provider<StoryAdViewContract.ViewActions> provideReaderStoryPresenterProvider;

  private DaggerReaderStoryAdComponent(ReaderStoryAdModule module, final ApplicationComponent component) {
    // The view provider is set up first because the presenter factory below takes it as an input;
    // DoubleCheck keeps the first view the module returns.
    this.provideReadAdViewProvider = DoubleCheck.provider(ReaderStoryAdModule_ProvideReadAdViewFactory.create(module));
    // These lambdas are not cached. Each get asks the application component again, and a null
    // answer throws NullPointerException with the message shown.
    Provider<DatabaseRepository> databaseRepositoryProvider = () -> Preconditions.checkNotNull(
        component.engineDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    Provider<FileSystemRepository> fileSystemRepositoryProvider = () -> Preconditions.checkNotNull(
        component.fileSystemRepository(), "Cannot return null from a non-@Nullable component method");
    Provider<UserRepository> userRepositoryProvider = () -> Preconditions.checkNotNull(
        component.userRepository(), "Cannot return null from a non-@Nullable component method");
    // The dispatchers go only to the presenter, not to the interactor.
    Provider<CoroutineDispatchers> readerCoroutinesDispatchersProvider = () -> Preconditions.checkNotNull(
        component.readerCoroutinesDispatchers(), "Cannot return null from a non-@Nullable component method");
    // The providers are passed as database, file system, user. That order must match the parameter
    // order of this factory's create.
    this.provideReaderStoryInteractorProvider =
        DoubleCheck.provider(
            ReaderStoryAdModule_ProvideReaderStoryInteractorFactory.create(
                module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider));
    // The presenter is built from the cached view and interactor, so repeated injects through one
    // component reuse the same presenter, view and interactor.
    this.provideReaderStoryPresenterProvider =
        DoubleCheck.provider(
            ReaderStoryAdModule_ProvideReaderStoryPresenterFactory.create(
                module, provideReadAdViewProvider, provideReaderStoryInteractorProvider,
                readerCoroutinesDispatchersProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(StoryAdViewFragment fragment) {
    // Only the presenter field is set. Every fragment injected by the same component instance gets
    // the same presenter object.
    StoryAdViewFragment_MembersInjector.injectPresenter(fragment, provideReaderStoryPresenterProvider.get());
  }

  public static final class Builder {
    private ReaderStoryAdModule readerStoryAdModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * If either setter was skipped, checkBuilderRequirement throws IllegalStateException naming
     * the missing class.
     */
    public ReaderStoryAdComponent build() {
      Preconditions.checkBuilderRequirement(readerStoryAdModule, ReaderStoryAdModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryAdComponent(readerStoryAdModule, applicationComponent);
    }

    public Builder readerStoryAdModule(ReaderStoryAdModule readerStoryAdModule) {
      // A null argument fails here with NullPointerException, so build can only report a setter
      // that was never called.
      this.readerStoryAdModule = Preconditions.checkNotNull(readerStoryAdModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
