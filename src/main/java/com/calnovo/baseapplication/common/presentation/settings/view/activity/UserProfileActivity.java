/*
 * Shows the signed-in user's name, email and id, and offers change-password and sign-out actions,
 * driven by an injected UserProfilePresenter. onCreate injects the presenter, finds the views and
 * wires clicks, then asks the presenter for user information, which arrives through the show
 * methods. Sign-out goes through a ConfirmationDialog, and a yes answer starts the presenter's
 * logout.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.di.component.UserProfileComponent;
import app.di.module.UserProfileModule;
import app.presenter.CancellableTasks;
import app.ui.extensions.SnackbarUtils;
import app.core.tracking.AnalyticsTracker;
import core.base.app.common.feature.settings.presentation.UserProfilePresenter;
import core.base.app.common.feature.settings.presentation.UserProfileView;

import com.audiencemedia.app2257.R;
import com.gigya.android.sdk.Gigya;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity;
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ConfirmationDialog;
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService;
import com.calnovo.common.presentation.view.CalnovoToolbar;

import javax.inject.Inject;

public class UserProfileActivity extends BaseActivity implements UserProfileView,
    View.OnClickListener, ConfirmationDialog.ConfirmationDialogListener {

  private static final String TAG = UserProfileActivity.class.getSimpleName();

  /**
   * Set by initializeInjector, and null until it runs.
   */
  @Inject UserProfilePresenter userProfilePresenter;

  private LinearLayout usernameContainer;
  private TextView usernameTv;

  private LinearLayout emailContainer;
  private TextView emailTv;

  private LinearLayout userIdContainer;
  private TextView userIdTv;

  private LinearLayout changePasswordContainer;
  private LinearLayout signOutContainer;

  private CalnovoToolbar calnovoToolbar;

  /**
   * Ignores the error's content and shows one generic unexpected-error toast.
   */
  @Override public void showError(Throwable error) {
    Toast.makeText(UserProfileActivity.this, getString(R.string.unexpected_error), Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Shows the loading dialog regardless of visible; hideLoading removes it.
   */
  @Override public void showLoading(boolean visible) {
    SnackbarUtils.showLoadingDialog(this);
  }

  @Override public void hideLoading() {
    SnackbarUtils.hideLoadingDialog(this);
  }

  @Override protected CancellableTasks getPresenter() {
    return userProfilePresenter;
  }

  @Override public void showUserName(String userName) {
    // Each row becomes visible only once its data arrives, so rows the presenter never fills keep
    // the visibility set in the layout.
    usernameContainer.setVisibility(View.VISIBLE);
    usernameTv.setText(userName);
  }

  @Override public void showEmail(String email) {
    emailContainer.setVisibility(View.VISIBLE);
    emailTv.setText(email);
  }

  @Override public void showUserId(String userId) {
    userIdContainer.setVisibility(View.VISIBLE);
    userIdTv.setText(userId);
  }

  @Override public void hideChangePasswordAction() {
    // Both hide and show act only when the allow_change_password boolean resource is true; when it
    // is false, neither touches the container, so it keeps its layout visibility.
    if (getResources().getBoolean(R.bool.allow_change_password)) {
      changePasswordContainer.setVisibility(View.GONE);
    }
  }

  @Override public void showChangePasswordAction() {
    if (getResources().getBoolean(R.bool.allow_change_password)) {
      changePasswordContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Stops LibrarySyncService through an explicit intent and returns true without checking the
   * result of stopService.
   */
  @Override public boolean stopLibrarySync() {
    stopService(new Intent(this, LibrarySyncService.class));
    return true;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection comes first so that setData can reach the presenter. Views are found before
    // listeners are set and before setData, since the presenter's replies write to them.
    super.onCreate(savedInstanceState);
    initializeInjector();
    getViews();
    setViewsListeners();
    setData();
  }

  @Override protected void onResume() {
    super.onResume();
    trackScreen();
  }

  /**
   * Views are looked up by id, so each cast must match the type in the layout. setToolbar needs
   * calnovoToolbar assigned first.
   */
  protected void getViews() {
    setContentView(R.layout.activity_user_profile);
    calnovoToolbar = (CalnovoToolbar) this.findViewById(R.id.toolbar);
    usernameContainer = (LinearLayout) this.findViewById(R.id.username_container);
    usernameTv = (TextView) this.findViewById(R.id.username_tv);
    emailContainer = (LinearLayout) this.findViewById(R.id.email_container);
    emailTv = (TextView) this.findViewById(R.id.email_tv);
    userIdContainer = (LinearLayout) this.findViewById(R.id.user_id_container);
    userIdTv = (TextView) this.findViewById(R.id.user_id_tv);
    changePasswordContainer = (LinearLayout) this.findViewById(R.id.change_password_container);
    signOutContainer = (LinearLayout) this.findViewById(R.id.sign_out_container);
    setToolbar();
  }

  public void initializeInjector() {
    UserProfileComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .userProfileModule(new UserProfileModule(this))
        .build()
        .inject(this);
  }

  protected void setViewsListeners() {
    changePasswordContainer.setOnClickListener(this);
    signOutContainer.setOnClickListener(this);
  }

  protected void setData() {
    userProfilePresenter.getUserInformation();
  }

  /**
   * Dispatches on the view id. Only the two containers registered in setViewsListeners reach these
   * cases, and other ids fall through to default.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.change_password_container:
        changePassword();
        break;
      case R.id.sign_out_container:
        signOut();
        break;
      default:
        break;
    }
  }

  /**
   * Logs out through the Gigya SDK singleton. Nothing in this class calls it; it is part of the
   * view interface.
   */
  @Override public void gigyaLogout() {
    Gigya.getInstance().logout();
  }

  @Override public void onLogoutSucceed() {
    // Reports RESULT_OK to the activity that started this one; it does not finish the activity.
    setResult(RESULT_OK);
  }

  private void setToolbar() {
    calnovoToolbar.setActivity(this);
    calnovoToolbar.setHomeAsUpEnabled(true);
    calnovoToolbar.setBackButtonVisible(true);
    calnovoToolbar.setTitle(getString(R.string.title_activity_user_profile));
  }

  private void signOut() {
    ConfirmationDialog confirmationDialog;
    // Logging out waits for the dialog; onDialogClickYes is where the presenter's logout starts.
    confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.confirm_logout));
    confirmationDialog.show(getSupportFragmentManager());
  }

  private void changePassword() {
    userProfilePresenter.clickOnChangePassword();
    // The analytics event is sent after the presenter is told, on every tap.
    AnalyticsTracker.Analytics.trackEvent(getString(R.string.an_click_change_password_user_profile));
  }

  @Override public void onDialogClickYes() {
    userProfilePresenter.clickOnLogout();
  }

  @Override public void onDialogClickNo() {

  }
  public void trackScreen(String... param) {
    AnalyticsTracker.Analytics.trackScreenView(
        getString(R.string.an_more),
        getString(R.string.an_user_profile));
  }

  @Override
  public Context getViewContext() {
    // Returns the activity itself as the view's Context.
    return this;
  }
}
