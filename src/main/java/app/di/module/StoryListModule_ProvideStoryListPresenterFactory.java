/*
 * Yields the story list presenter, typed as StoryListView, from a feed interactor, an SDK
 * interactor, a NewsstandsConverter and the coroutine dispatchers. The module adds its own view,
 * its isLatestNews flag and the main-thread and io Rx schedulers. None of these come from
 * providers, so they cannot be swapped through this factory's constructor; only a differently
 * built StoryListModule changes them.
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.CalnovoSdkInteractor;
import app.interactor.FeaturedArticlesInteractor;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.story.view.StoryListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies StoryListView through StoryListModule.provideStoryListPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class StoryListModule_ProvideStoryListPresenterFactory implements Factory<StoryListView> {
  private final StoryListModule module;

  /**
   * Each get() asks this provider again. Whether presenters share one interactor depends on how
   * this provider was bound, not on this factory.
   */
  private final Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider;

  private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  /**
   * Passed through unchanged to the presenter that the module constructs.
   */
  private final Provider<NewsstandsConverter> newsstandsConverterProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public StoryListModule_ProvideStoryListPresenterFactory(StoryListModule module, Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.featuredArticlesInteractorProvider = featuredArticlesInteractorProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    this.newsstandsConverterProvider = newsstandsConverterProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static StoryListModule_ProvideStoryListPresenterFactory create(StoryListModule module, Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<NewsstandsConverter> newsstandsConverterProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new StoryListModule_ProvideStoryListPresenterFactory(module, featuredArticlesInteractorProvider, calnovoSdkInteractorProvider, newsstandsConverterProvider, coroutineDispatchersProvider);
  }

  public static StoryListView provideStoryListPresenter(StoryListModule instance, FeaturedArticlesInteractor featuredArticlesInteractor, CalnovoSdkInteractor calnovoSdkInteractor, NewsstandsConverter newsstandsConverter, CoroutineDispatchers coroutineDispatchers) {
    // The module builds a new FeaturedArticlesPresenter per call and returns it as StoryListView.
    // checkNotNull throws NullPointerException with this message if the module returned null.
    return Preconditions.checkNotNull(instance.provideStoryListPresenter(featuredArticlesInteractor, calnovoSdkInteractor, newsstandsConverter, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryListView get() {
    // Providers are asked in parameter order, feed interactor first. If any one of them throws, no
    // presenter is built and the later providers are not asked.
    return provideStoryListPresenter(module, featuredArticlesInteractorProvider.get(), calnovoSdkInteractorProvider.get(), newsstandsConverterProvider.get(), coroutineDispatchersProvider.get());
  }
}
