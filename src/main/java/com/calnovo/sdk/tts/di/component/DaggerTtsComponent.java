/*
 * Builds the object graph for the text-to-speech article player and injects its presenter into
 * ArticlePlayerActivity. A Builder requires both a TtsModule and an ApplicationComponent, and the
 * constructor wires every provider once in initialize(). Dependencies from the application graph
 * are read through small nested Provider classes that call the ApplicationComponent on each get().
 * Objects made by TtsModule factories are wrapped in DoubleCheck, so each component instance
 * creates them at most once. inject() pulls the cached presenter, whose construction pulls in the
 * TTS interactor, dispatchers, resource manager and plain-contents interactor chain.
 */
package com.calnovo.sdk.tts.di.component;

import android.app.Application;

import app.coroutines.CoroutineDispatchers;

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;
import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent;
import com.calnovo.sdk.tts.di.module.TtsModule;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideArticlePlayerPresenterFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideArticlePlayerResourceManagerFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideSearchRepository$reader_releaseFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideStoryPlainContentsInteractorFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideStoryPlainContentsManagerFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideStoryViewInteractorFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideTTSInteractorFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideTTSInteractorResourceManagerFactory;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager;
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager;
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract;
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity;
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTtsComponent implements TtsComponent {
  /**
   * Every field below is assigned once in initialize(). Fields wrapped in DoubleCheck hold one
   * shared instance per component, and the others delegate to ApplicationComponent on every get().
   */
  private Provider<Application> appProvider;

  private Provider<TTSInteractorResourceManager> provideTTSInteractorResourceManagerProvider;

  private Provider<TTSInteractor> provideTTSInteractorProvider;

  private Provider<CoroutineDispatchers> readerCoroutinesDispatchersProvider;

  private Provider<ArticlePlayerResourceManager> provideArticlePlayerResourceManagerProvider;

  private Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<ReaderSearchRepository> provideSearchRepository$reader_releaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<StoryViewInteractor> provideStoryViewInteractorProvider;

  private Provider<StoryPlainContentsManager> provideStoryPlainContentsManagerProvider;

  private Provider<StoryPlainContentsInteractor> provideStoryPlainContentsInteractorProvider;

  /**
   * The only binding read outside initialize(). Because it is wrapped in DoubleCheck, every
   * activity injected by this component receives the same presenter object.
   */
  private Provider<ArticlePlayerContract.ViewActions> provideArticlePlayerPresenterProvider;

  private Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected missing
   * arguments; all providers are ready once the constructor returns.
   */
  private DaggerTtsComponent(TtsModule ttsModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(ttsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory's create() captures the Provider fields passed to it at that
   * moment. A provider must therefore be assigned before any line that passes it on, otherwise the
   * factory would receive null instead of a provider.
   */
  private void initialize(final TtsModule ttsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.appProvider = new ApplicationProvider(applicationComponentParam);
    this.firebaseNaturalLanguageProvider = new FirebaseNaturalLanguageProvider(applicationComponentParam);
    // Depends on the application and FirebaseNaturalLanguage providers, which is why those two are
    // set first. DoubleCheck makes the first get() create the object and later calls reuse it.
    this.provideTTSInteractorResourceManagerProvider = DoubleCheck.provider(TtsModule_ProvideTTSInteractorResourceManagerFactory.create(ttsModuleParam, appProvider, firebaseNaturalLanguageProvider));
    // Consumes the cached resource manager, so the interactor and anything else in this component
    // share one resource manager.
    this.provideTTSInteractorProvider = DoubleCheck.provider(TtsModule_ProvideTTSInteractorFactory.create(ttsModuleParam, provideTTSInteractorResourceManagerProvider));
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    this.provideArticlePlayerResourceManagerProvider = DoubleCheck.provider(TtsModule_ProvideArticlePlayerResourceManagerFactory.create(ttsModuleParam));
    this.htmlCleanerInteractorProvider = new HtmlCleanerInteractorProvider(applicationComponentParam);
    // The database and file system providers feed both the search repository and the story view
    // interactor, so they are created before either of them.
    this.engineDatabaseRepositoryProvider = new DatabaseRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.provideSearchRepository$reader_releaseProvider = DoubleCheck.provider(TtsModule_ProvideSearchRepository$reader_releaseFactory.create(ttsModuleParam, htmlCleanerInteractorProvider, engineDatabaseRepositoryProvider, fileSystemRepositoryProvider));
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.provideStoryViewInteractorProvider = DoubleCheck.provider(TtsModule_ProvideStoryViewInteractorFactory.create(ttsModuleParam, engineDatabaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider));
    this.provideStoryPlainContentsManagerProvider = DoubleCheck.provider(TtsModule_ProvideStoryPlainContentsManagerFactory.create(ttsModuleParam));
    // Needs four earlier providers, including the search repository and the story view interactor;
    // moving this line above any of them would pass the factory a null provider.
    this.provideStoryPlainContentsInteractorProvider = DoubleCheck.provider(TtsModule_ProvideStoryPlainContentsInteractorFactory.create(ttsModuleParam, htmlCleanerInteractorProvider, provideSearchRepository$reader_releaseProvider, provideStoryViewInteractorProvider, provideStoryPlainContentsManagerProvider));
    // Comes last because it uses the TTS interactor, dispatcher, player resource manager and
    // plain-contents interactor providers set above.
    this.provideArticlePlayerPresenterProvider = DoubleCheck.provider(TtsModule_ProvideArticlePlayerPresenterFactory.create(ttsModuleParam, provideTTSInteractorProvider, readerCoroutinesDispatchersProvider, provideArticlePlayerResourceManagerProvider, provideStoryPlainContentsInteractorProvider));
  }

  /**
   * Calling get() here runs the lazy chain: the first injection builds the presenter and its
   * cached dependencies, and later injections reuse them. The activity passed in is returned
   * unchanged apart from its presenter.
   */
  private ArticlePlayerActivity injectArticlePlayerActivity(ArticlePlayerActivity instance) {
    ArticlePlayerActivity_MembersInjector.injectPresenter(instance, provideArticlePlayerPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ArticlePlayerActivity activity) {
    injectArticlePlayerActivity(activity);
  }

  /**
   * Collects the two required inputs. Each setter rejects null immediately, and calling a setter
   * again replaces the earlier value.
   */
  public static final class Builder {
    private TtsModule ttsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called, so
     * a half-configured component cannot be built. Each call returns a new component with its own
     * cached instances.
     */
    public TtsComponent build() {
      Preconditions.checkBuilderRequirement(ttsModule, TtsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTtsComponent(ttsModule, applicationComponent);
    }

    public Builder ttsModule(TtsModule ttsModule) {
      this.ttsModule = Preconditions.checkNotNull(ttsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Looks up the Application on each get() without caching. A null from app() throws
   * NullPointerException with the message below rather than reaching the TTS factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final ApplicationComponent applicationComponentParam;

    ApplicationProvider(ApplicationComponent applicationComponentParam) {
      this.applicationComponentParam = applicationComponentParam;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(applicationComponentParam.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike its sibling providers, get() returns firebaseNaturalLanguage() without a null check, so
   * a null value is passed straight to the TTS interactor resource manager factory.
   */
  private static class FirebaseNaturalLanguageProvider implements Provider<FirebaseNaturalLanguage> {
    private final ApplicationComponent applicationComponentParam;

    FirebaseNaturalLanguageProvider(ApplicationComponent applicationComponentParam) {
      this.applicationComponentParam = applicationComponentParam;
    }

    @Override
    public FirebaseNaturalLanguage get() {
      return applicationComponentParam.firebaseNaturalLanguage();
    }
  }

  /**
   * Same lookup pattern as the application provider: a fresh call on every get(), and
   * NullPointerException on a null result.
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponentParam;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponentParam) {
      this.applicationComponentParam = applicationComponentParam;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponentParam.readerCoroutinesDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HtmlCleanerInteractorProvider implements Provider<HtmlCleanerInteractor> {
    private final ApplicationComponent applicationComponentParam;

    HtmlCleanerInteractorProvider(ApplicationComponent applicationComponentParam) {
      this.applicationComponentParam = applicationComponentParam;
    }

    @Override
    public HtmlCleanerInteractor get() {
      return Preconditions.checkNotNull(applicationComponentParam.htmlCleanerInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponentParam;

    DatabaseRepositoryProvider(ApplicationComponent applicationComponentParam) {
      this.applicationComponentParam = applicationComponentParam;
    }

    @Override
    public DatabaseRepository get() {
      return Preconditions.checkNotNull(applicationComponentParam.engineDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FileSystemRepositoryProvider implements Provider<FileSystemRepository> {
    private final ApplicationComponent applicationComponentParam;

    FileSystemRepositoryProvider(ApplicationComponent applicationComponentParam) {
      this.applicationComponentParam = applicationComponentParam;
    }

    @Override
    public FileSystemRepository get() {
      return Preconditions.checkNotNull(applicationComponentParam.fileSystemRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the story view interactor factory. Nothing is cached here, so the result is
   * cached only by that factory's DoubleCheck wrapper.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponentParam;

    UserRepositoryProvider(ApplicationComponent applicationComponentParam) {
      this.applicationComponentParam = applicationComponentParam;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(applicationComponentParam.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
