/*
 * Connects the forbidden-download dialog fragment to a presenter typed SettingsNavigationView
 * through Dagger providers. The Builder collects the fragment module, the dialog's module and the
 * application component. initialize() links the providers, and inject() asks for the presenter and
 * passes it to the dialog's setPresenter. The presenter needs the reader SDK interactor, the
 * navigator and the dispatchers, and both the interactor and the navigator take the fragment.
 * Module-built values are cached per component through DoubleCheck, while the IssueManager and the
 * dispatchers are fetched from the application component on request.
 */
package app.di.component;

import androidx.fragment.app.Fragment;
import app.coroutines.CoroutineDispatchers;
import app.di.module.ForbiddenDownloadModule;
import app.di.module.ForbiddenDownloadModule_ProvideCalnovoSdkInteractorFactory;
import app.di.module.ForbiddenDownloadModule_ProvideNavigatorFactory;
import app.di.module.ForbiddenDownloadModule_ProvidePresenterFactory;
import app.interactor.CalnovoSdkInteractor;
import app.issue.toc.SettingsNavigationView;
import app.issues.IssueManager;
import app.navigation.Navigator;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule_Fragment$reader_releaseFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph of the "download over mobile data not allowed" dialog: reader SDK and dispatchers from
 * the application component, fragment, navigator and presenter from the modules.
 */
public final class ForbiddenDownloadComponent {
  /**
   * Read from calnovoSdkRepository() on each get(); the reader SDK interactor factory is the only
   * one that takes it.
   */
  private Provider<IssueManager> issueManagerProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Cached, so the navigator and the reader SDK interactor share one Fragment object.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private Provider<SettingsNavigationView> presenterProvider;

  /**
   * Only Builder.build() calls this, after checking all three parts.
   */
  private ForbiddenDownloadComponent(FragmentModule fragmentModule, ForbiddenDownloadModule forbiddenDownloadModule, ApplicationComponent applicationComponent) {
    initialize(fragmentModule, forbiddenDownloadModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(FragmentModule fragmentModule, ForbiddenDownloadModule forbiddenDownloadModule, ApplicationComponent applicationComponent) {
    // The two application-level providers depend on nothing here. They only have to come before
    // the factories that take them.
    this.issueManagerProvider = new IssueManagerProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_Fragment$reader_releaseFactory.create(fragmentModule));
    this.navigatorProvider = DoubleCheck.provider(ForbiddenDownloadModule_ProvideNavigatorFactory.create(forbiddenDownloadModule, fragmentProvider));
    // Needs both the cached fragment and the issue manager, so it follows both assignments.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(ForbiddenDownloadModule_ProvideCalnovoSdkInteractorFactory.create(forbiddenDownloadModule, fragmentProvider, issueManagerProvider));
    // Assigned last. The factory receives the interactor, navigator and dispatchers providers in
    // that order, and DoubleCheck makes the first get() build the presenter and later calls return
    // it.
    this.presenterProvider = DoubleCheck.provider(ForbiddenDownloadModule_ProvidePresenterFactory.create(forbiddenDownloadModule, calnovoSdkInteractorProvider, navigatorProvider, coroutineDispatchersProvider));
  }

  /**
   * Two dialogs injected by one component instance share the cached presenter; a new component
   * gives a new one.
   */
  public void inject(ForbiddenDownloadDialogFragment instance) {
    instance.setPresenter(presenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ForbiddenDownloadModule forbiddenDownloadModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder forbiddenDownloadModule(ForbiddenDownloadModule forbiddenDownloadModule) {
      this.forbiddenDownloadModule = Preconditions.checkNotNull(forbiddenDownloadModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * With the fragment module set but the dialog module not, the exception names
     * ForbiddenDownloadModule. Null arguments already failed in the setters with
     * NullPointerException, so this check only catches parts that were never set.
     */
    public ForbiddenDownloadComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(forbiddenDownloadModule, ForbiddenDownloadModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ForbiddenDownloadComponent(fragmentModule, forbiddenDownloadModule, applicationComponent);
    }
  }

  /**
   * Forwards every get() to calnovoSdkRepository() and keeps no value between calls. A null result
   * raises NullPointerException with the message below.
   */
  private static class IssueManagerProvider implements Provider<IssueManager> {
    private final ApplicationComponent applicationComponent;

    IssueManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueManager get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding for the dispatchers; only the presenter factory receives them.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
