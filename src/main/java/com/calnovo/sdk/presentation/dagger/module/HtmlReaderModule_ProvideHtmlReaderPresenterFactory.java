/*
 * Assembles the HTML reader's ViewActions presenter from HtmlReaderModule and ten dependencies.
 * Each dependency is held as a Provider and resolved only when get() runs. Building this factory
 * therefore builds none of the view, interactors, navigator, engine, tracker, repository, item
 * creator or dispatchers. get() resolves them all and passes them to the static
 * provideHtmlReaderPresenter, which forwards them to the module and refuses a null presenter.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlReaderModule_ProvideHtmlReaderPresenterFactory implements Factory<HtmlReaderContract.ViewActions> {
  private final HtmlReaderModule module;

  /**
   * Despite its name, this yields the HtmlReaderContract.View, which is passed first to the
   * module's presenter method.
   */
  private final Provider<HtmlReaderContract.View> contractProvider;

  private final Provider<HtmlReaderInteractor> interactorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  /**
   * Its Boolean is unboxed into the boolean parameter of provideHtmlReaderPresenter, so a null
   * here would throw NullPointerException before the module is called.
   */
  private final Provider<Boolean> hasThankYouPageProvider;

  /**
   * Supplies a CalnovoProEngine, which the module receives as its engineManager argument.
   */
  private final Provider<CalnovoProEngine> engineManagerProvider;

  /**
   * Supplies an AnalyticsTracker, the type the module receives under the name
   * calnovoAnalyticsRepository.
   */
  private final Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StoryViewItemCreator> storyViewItemCreatorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores the providers without calling them. create() does the same for callers that prefer a
   * static factory method.
   */
  public HtmlReaderModule_ProvideHtmlReaderPresenterFactory(HtmlReaderModule module,
      Provider<HtmlReaderContract.View> contractProvider,
      Provider<HtmlReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<Boolean> hasThankYouPageProvider,
      Provider<CalnovoProEngine> engineManagerProvider,
      Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StoryViewItemCreator> storyViewItemCreatorProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.hasThankYouPageProvider = hasThankYouPageProvider;
    this.engineManagerProvider = engineManagerProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storyViewItemCreatorProvider = storyViewItemCreatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static HtmlReaderModule_ProvideHtmlReaderPresenterFactory create(HtmlReaderModule module,
      Provider<HtmlReaderContract.View> contractProvider,
      Provider<HtmlReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<Boolean> hasThankYouPageProvider,
      Provider<CalnovoProEngine> engineManagerProvider,
      Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StoryViewItemCreator> storyViewItemCreatorProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new HtmlReaderModule_ProvideHtmlReaderPresenterFactory(module, contractProvider, interactorProvider,
        bookmarkInteractorProvider, sdkNavigatorProvider, hasThankYouPageProvider, engineManagerProvider,
        calnovoAnalyticsRepositoryProvider, userRepositoryProvider, storyViewItemCreatorProvider,
        coroutineDispatchersProvider);
  }

  /**
   * The parameter order mirrors the module's provideHtmlReaderPresenter exactly. The method adds
   * only the null check and throws NullPointerException with the message below if the module
   * returns null.
   */
  public static HtmlReaderContract.ViewActions provideHtmlReaderPresenter(HtmlReaderModule instance,
      HtmlReaderContract.View contract, HtmlReaderInteractor interactor, BookmarkInteractor bookmarkInteractor,
      SdkNavigator sdkNavigator, boolean hasThankYouPage, CalnovoProEngine engineManager,
      AnalyticsTracker calnovoAnalyticsRepository, UserRepository userRepository,
      StoryViewItemCreator storyViewItemCreator, CoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderPresenter(contract, interactor, bookmarkInteractor,
        sdkNavigator, hasThankYouPage, engineManager, calnovoAnalyticsRepository, userRepository,
        storyViewItemCreator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlReaderContract.ViewActions get() {
    // Every provider is asked again on each call, in parameter order. This factory does not store
    // the presenter, so whether the same objects come back depends on each provider, not on this
    // class.
    return provideHtmlReaderPresenter(module, contractProvider.get(), interactorProvider.get(),
        bookmarkInteractorProvider.get(), sdkNavigatorProvider.get(), hasThankYouPageProvider.get(),
        engineManagerProvider.get(), calnovoAnalyticsRepositoryProvider.get(), userRepositoryProvider.get(),
        storyViewItemCreatorProvider.get(), coroutineDispatchersProvider.get());
  }
}
