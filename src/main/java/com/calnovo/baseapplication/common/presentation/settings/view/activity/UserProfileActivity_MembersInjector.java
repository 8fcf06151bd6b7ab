/*
 * Injects a UserProfilePresenter into a UserProfileActivity. The Provider given to the constructor
 * or create is kept, and each injectMembers call takes one presenter from it into the activity's
 * userProfilePresenter field. The static injectUserProfilePresenter sets that field from a given
 * presenter, skipping the provider.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import core.base.app.common.feature.settings.presentation.UserProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<UserProfilePresenter> userProfilePresenterProvider;

  public UserProfileActivity_MembersInjector(
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    this.userProfilePresenterProvider = userProfilePresenterProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    return new UserProfileActivity_MembersInjector(userProfilePresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // Works only because the field is not private: it is assigned directly, with no setter.
    instance.userProfilePresenter = userProfilePresenterProvider.get();
  }

  public static void injectUserProfilePresenter(UserProfileActivity instance, UserProfilePresenter userProfilePresenter) {
    instance.userProfilePresenter = userProfilePresenter;
  }
}
