/*
 * Wires the page reader: injecting an activity sets its presenter. The presenter is built from the
 * module's view, PDF interactor and reader customization interactor, plus nine objects read from
 * the application component. Module-made objects are cached once per component. Each
 * application-wide object is fetched again on every get() through a lambda that throws
 * NullPointerException on null. Only the presenter provider outlives the constructor, since inject
 * needs nothing else.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderViewFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidesReaderCustomizationInteractorFactory;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the page reader's objects. The repositories, navigator, engine, tracker and dispatchers
 * come from the application component; the view, interactors and presenter from the module, once
 * per instance.
 */
public final class DaggerPdfReaderComponent implements PdfReaderComponent {
  /**
   * Message for the NullPointerException thrown when an application component method returns null.
   */
  private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

  private final Provider<PdfReaderContract.ViewActions> providePdfReaderPresenterProvider;

  private DaggerPdfReaderComponent(PdfReaderModule module, final ApplicationComponent component) {
    // The view is cached, so the presenter's factory receives a single view from this component.
    Provider<PdfReaderContract.View> viewProvider =
        DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderViewFactory.create(module));
    // Locals must be declared before use, so every lambda here comes ahead of the factories that
    // take it.
    Provider<DatabaseRepository> databaseRepositoryProvider =
        () -> Preconditions.checkNotNull(component.engineDatabaseRepository(), NOT_NULL);
    Provider<FileSystemRepository> fileSystemRepositoryProvider =
        () -> Preconditions.checkNotNull(component.fileSystemRepository(), NOT_NULL);
    // The user repository provider feeds three factories: the PDF interactor, the customization
    // interactor and the presenter.
    Provider<UserRepository> userRepositoryProvider =
        () -> Preconditions.checkNotNull(component.userRepository(), NOT_NULL);
    // The configuration repository goes to both interactors but not to the presenter.
    Provider<ReaderConfigurationRepository> configurationRepositoryProvider =
        () -> Preconditions.checkNotNull(component.configurationRepository(), NOT_NULL);
    Provider<BookmarkInteractor> bookmarkInteractorProvider =
        () -> Preconditions.checkNotNull(component.bookmarkInteractor(), NOT_NULL);
    Provider<SdkNavigator> sdkNavigatorProvider =
        () -> Preconditions.checkNotNull(component.sdkNavigator(), NOT_NULL);
    Provider<CalnovoProEngine> engineProvider =
        () -> Preconditions.checkNotNull(component.calnovoProEngine(), NOT_NULL);
    Provider<AnalyticsTracker> analyticsTrackerProvider =
        () -> Preconditions.checkNotNull(component.calnovoAnalyticsRepository(), NOT_NULL);
    Provider<CoroutineDispatchers> dispatchersProvider =
        () -> Preconditions.checkNotNull(component.readerCoroutinesDispatchers(), NOT_NULL);
    // Cached, so the presenter gets a single interactor per component.
    Provider<PdfReaderInteractor> interactorProvider =
        DoubleCheck.provider(
            PdfReaderModule_ProvidePdfReaderInteractorFactory.create(
                module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider,
                configurationRepositoryProvider));
    // Built only from the user and configuration repositories and, like the other module objects,
    // made at most once.
    Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider =
        DoubleCheck.provider(
            PdfReaderModule_ProvidesReaderCustomizationInteractorFactory.create(
                module, userRepositoryProvider, configurationRepositoryProvider));
    // Takes the module and ten providers. The first get() runs the factory, and later calls return
    // the same presenter.
    this.providePdfReaderPresenterProvider =
        DoubleCheck.provider(
            PdfReaderModule_ProvidePdfReaderPresenterFactory.create(
                module, viewProvider, interactorProvider, bookmarkInteractorProvider,
                readerCustomizationInteractorProvider, sdkNavigatorProvider, engineProvider, userRepositoryProvider,
                analyticsTrackerProvider, dispatchersProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PdfReaderActivity activity) {
    // Assigns the activity's presenter field directly, so that field must stay reachable from this
    // class. A second inject gives the same presenter.
    activity.presenter = providePdfReaderPresenterProvider.get();
  }

  public static final class Builder {
    private PdfReaderModule pdfReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either the module or the application component was never
     * set.
     */
    public PdfReaderComponent build() {
      Preconditions.checkBuilderRequirement(pdfReaderModule, PdfReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPdfReaderComponent(pdfReaderModule, applicationComponent);
    }

    /**
     * Null is rejected here with NullPointerException, and calling again replaces the earlier
     * module.
     */
    public Builder pdfReaderModule(PdfReaderModule pdfReaderModule) {
      this.pdfReaderModule = Preconditions.checkNotNull(pdfReaderModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
