/*
 * Gives a ProgressButton view its ProgressButtonPresenter. The constructor or create keeps a
 * Provider, and injectMembers reads one presenter from it into the button's presenter field.
 * injectPresenter sets that field from a presenter the caller supplies.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressButton_MembersInjector implements MembersInjector<ProgressButton> {
  /**
   * ProgressButtonPresenter needs no import because it is in this same package.
   */
  private final Provider<ProgressButtonPresenter> presenterProvider;

  public ProgressButton_MembersInjector(Provider<ProgressButtonPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgressButton> create(Provider<ProgressButtonPresenter> presenterProvider) {
    return new ProgressButton_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgressButton instance) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ProgressButton instance, ProgressButtonPresenter presenter) {
    instance.presenter = presenter;
  }
}
