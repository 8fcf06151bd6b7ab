/*
 * Sets the two injected fields of a SyncLibraryActivity, its presenter and its sync controller,
 * from two Dagger Providers held since construction. injectMembers fetches both in a fixed order,
 * presenter first. Each of the two static helpers sets one field, so a caller can supply either
 * dependency directly without a provider.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.sync.LibrarySyncController;
import app.settings.view.SyncLibraryActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncLibraryActivity_MembersInjector implements MembersInjector<SyncLibraryActivity> {
  private final Provider<SyncLibraryActions> presenterProvider;

  private final Provider<LibrarySyncController> syncLibraryServiceRepositoryProvider;

  public SyncLibraryActivity_MembersInjector(Provider<SyncLibraryActions> presenterProvider, Provider<LibrarySyncController> syncLibraryServiceRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
  }

  public static MembersInjector<SyncLibraryActivity> create(Provider<SyncLibraryActions> presenterProvider, Provider<LibrarySyncController> syncLibraryServiceRepositoryProvider) {
    return new SyncLibraryActivity_MembersInjector(presenterProvider, syncLibraryServiceRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncLibraryActivity instance) {
    instance.presenter = presenterProvider.get();
        // The controller goes into a field named syncLibraryServiceRepository, and this name must
        // match the field declared on SyncLibraryActivity or this assignment will not compile.
        instance.syncLibraryServiceRepository = syncLibraryServiceRepositoryProvider.get();
  }

  public static void injectPresenter(SyncLibraryActivity instance, SyncLibraryActions presenter) {
    instance.presenter = presenter;
  }

  public static void injectSyncLibraryServiceRepository(SyncLibraryActivity instance, LibrarySyncController syncLibraryServiceRepository) {
    instance.syncLibraryServiceRepository = syncLibraryServiceRepository;
  }
}
