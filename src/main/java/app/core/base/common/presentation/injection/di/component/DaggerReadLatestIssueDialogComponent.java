/*
 * Assembles the presenter of the read-latest-issue dialog and hands it to the fragment. The
 * Builder checks that the fragment module, the dialog module and the application component are all
 * set, and the constructor then runs initialize, which only links providers and builds nothing.
 * The first inject pulls the chain: the presenter provider asks for the navigator and the
 * interactor, both of which ask for the fragment, while the repository and the dispatchers are
 * fetched from the application component. Each DoubleCheck-wrapped provider keeps its first
 * result, so later inject calls on the same component receive the same presenter.
 */
package app.core.base.common.presentation.injection.di.component;

import androidx.fragment.app.Fragment;

import app.coroutines.CoroutineDispatchers;
import app.core.base.common.presentation.injection.di.module.ReadLatestIssueDialogModule;
import app.core.base.common.presentation.injection.di.module.ReadLatestIssueDialogModule_ProvideCalnovoSdkInteractorFactory;
import app.core.base.common.presentation.injection.di.module.ReadLatestIssueDialogModule_ProvideNavigatorFactory;
import app.core.base.common.presentation.injection.di.module.ReadLatestIssueDialogModule_ProvidePresenterFactory;
import app.di.component.ApplicationComponent;
import app.interactor.CalnovoSdkInteractor;
import app.issues.IssueManager;
import app.navigation.Navigator;

import com.calnovo.baseapplication.common.presentation.common.view.LatestIssueContract;
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogFragment;
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogFragment_MembersInjector;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule_Fragment$reader_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the "read the latest issue" dialog's objects. The reader repository and the dispatchers
 * come from the application component; the fragment, navigator, interactor and presenter are built
 * from the modules and kept once per instance of this class.
 */
public final class DaggerReadLatestIssueDialogComponent implements ReadLatestIssueDialogComponent {
  /**
   * Kept once per component; both the navigator and the interactor read it, so they are built from
   * the same fragment.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> provideNavigatorProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() asks the application component again; its only
   * reader here is the cached interactor provider.
   */
  private Provider<IssueManager> calnovoSdkRepositoryProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractorProvider;

  /**
   * Not cached either; only the cached presenter provider reads it.
   */
  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<LatestIssueContract> providePresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected any missing
   * part.
   */
  private DaggerReadLatestIssueDialogComponent(FragmentModule fragmentModule,
      ReadLatestIssueDialogModule readLatestIssueDialogModule,
      ApplicationComponent applicationComponent) {
    initialize(fragmentModule, readLatestIssueDialogModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider field's current value is captured when passed to a factory, so every
   * provider is assigned before the factory that takes it.
   */
  private void initialize(FragmentModule fragmentModule,
      ReadLatestIssueDialogModule readLatestIssueDialogModule,
      ApplicationComponent applicationComponent) {
    // Nothing is created here: create only stores its arguments, and the module methods run on the
    // first get(), which in practice comes from inject.
    this.fragmentProvider = DoubleCheck.provider(
        FragmentModule_Fragment$reader_releaseFactory.create(fragmentModule));
    // The navigator is made with requireActivity on the provided fragment, so that fragment must
    // be attached to an activity by the first inject; AndroidX throws IllegalStateException
    // otherwise.
    this.provideNavigatorProvider = DoubleCheck.provider(
        ReadLatestIssueDialogModule_ProvideNavigatorFactory.create(readLatestIssueDialogModule,
            fragmentProvider));
    this.calnovoSdkRepositoryProvider = new IssueManagerProvider(applicationComponent);
    // The interactor also reads the fragment's context through requireContext, which has the same
    // attachment rule as the navigator above.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(
        ReadLatestIssueDialogModule_ProvideCalnovoSdkInteractorFactory.create(
            readLatestIssueDialogModule, fragmentProvider, calnovoSdkRepositoryProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // The presenter's view does not come from these providers; the module passes the view it was
    // constructed with.
    this.providePresenterProvider = DoubleCheck.provider(
        ReadLatestIssueDialogModule_ProvidePresenterFactory.create(readLatestIssueDialogModule,
            provideNavigatorProvider, provideCalnovoSdkInteractorProvider,
            provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(ReadLatestIssueDialogFragment fragment) {
    injectReadLatestIssueDialogFragment(fragment);
  }

  private ReadLatestIssueDialogFragment injectReadLatestIssueDialogFragment(
      ReadLatestIssueDialogFragment instance) {
    // The first get() builds the whole chain; later calls return the cached presenter, so a second
    // fragment injected by the same component gets a presenter tied to the module's view, not to
    // itself.
    ReadLatestIssueDialogFragment_MembersInjector.injectPresenter(instance,
        providePresenterProvider.get());
    // inject discards this return value.
    return instance;
  }

  /**
   * All three parts are required; build() names the first one missing.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ReadLatestIssueDialogModule readLatestIssueDialogModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once, so a null argument fails here rather than
     * in build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder readLatestIssueDialogModule(
        ReadLatestIssueDialogModule readLatestIssueDialogModule) {
      this.readLatestIssueDialogModule = Preconditions.checkNotNull(readLatestIssueDialogModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ReadLatestIssueDialogComponent build() {
      // checkBuilderRequirement throws IllegalStateException when the value was never set.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(readLatestIssueDialogModule,
          ReadLatestIssueDialogModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReadLatestIssueDialogComponent(fragmentModule, readLatestIssueDialogModule,
          applicationComponent);
    }
  }

  private static class IssueManagerProvider implements Provider<IssueManager> {
    private final ApplicationComponent applicationComponent;

    IssueManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueManager get() {
      // A null from the application component throws NullPointerException with this message when
      // get() runs, not when the component is built.
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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
