/*
 * Adapts ApplicationModule.branchIo to a Dagger Factory. get() resolves the App and passes it to
 * the module, which constructs a new ApplicationInitializer on every call and returns it as the
 * BranchIoRepository.
 */
package app.di.module;

import app.presentation.App;
import app.repository.branch.BranchIoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Branch repository.
 */
public final class ApplicationModule_BranchIoFactory implements Factory<BranchIoRepository> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_BranchIoFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_BranchIoFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_BranchIoFactory(module, contextProvider);
  }

  /**
   * Static form for callers holding the App. A null result becomes a NullPointerException.
   */
  public static BranchIoRepository branchIo(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.branchIo(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BranchIoRepository get() {
    return branchIo(module, contextProvider.get());
  }
}
