/*
 * Drives the change-password screen: clicks and the keyboard done action send the three password
 * fields to the injected presenter, which answers through the view methods to show loading, errors
 * or success. Field errors live on the TextInputLayouts and pass through the saved-state bundle so
 * they survive recreation. onCreate must inject before binding views, and bind before attaching
 * listeners, because the presenter and the view fields are null until then.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import core.app.base.common.presentation.shared.di.component.ChangePasswordComponent;
import core.app.base.common.presentation.shared.di.module.ChangePasswordModule;
import app.presenter.CancellableTasks;
import app.errors.EmailMaskUtils;
import app.ui.extensions.SnackbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BasePresenterActivity;

import javax.inject.Inject;

/**
 * Activity that controls the change password panel view.
 */
public class ChangePasswordActivity extends BasePresenterActivity
		implements ChangePasswordView, View.OnClickListener {

	/**
	 * Bundle keys for the error text of the old, new and confirm password layouts.
	 */
	private static final String ERR_OLD_PASS = "err_old_pass";
	private static final String ERR_NEW_PASS = "err_new_pass";
	private static final String ERR_CONFIRM_PASS = "err_confirm_pass";

	@BindView(R.id.authentication_container) LinearLayout authenticationContainer;
	@BindView(R.id.old_password_tip) TextInputLayout oldPasswordTip;
	@BindView(R.id.new_password_tip) TextInputLayout newPasswordTip;
	@BindView(R.id.confirm_password_tip) TextInputLayout confirmPasswordTip;
	@BindView(R.id.old_password_field) TextInputEditText oldPasswordField;
	@BindView(R.id.new_password_field) TextInputEditText newPasswordField;
	@BindView(R.id.confirm_password_field) TextInputEditText confirmPasswordField;
	@BindView(com.facebook.R.id.cancel_button) TextView cancelButton;
	@BindView(com.calnovo.sdk.R.id.confirm_button) TextView confirmButton;

	/**
	 * Set by the component built in initializeInjector and null until onCreate runs it.
	 */
	@Inject ChangePasswordPresenter changePasswordPresenter;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeInjector();
		getViews();
		setViewsListeners();
	}

	public void initializeInjector() {
		// Hands this activity to ChangePasswordModule, and inject then fills
		// changePasswordPresenter.
		ChangePasswordComponent.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule())
				.changePasswordModule(new ChangePasswordModule(this))
				.build()
				.inject(this);
	}

	private void getViews() {
		// The layout must be set before ButterKnife.bind, which looks the annotated views up in it
		// and fails on any that is missing.
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);
	}

	private void setViewsListeners() {
		authenticationContainer.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The done key on the last field triggers the same confirm path as tapping the button, and
		// returning false leaves the action unconsumed.
		confirmPasswordField.setOnEditorActionListener((textView, actionId, keyEvent) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE ) {
				confirmButton.performClick();
			}
			return false;
		});
	}

	@Override public CancellableTasks getPresenter() {
		return changePasswordPresenter;
	}

	@Override public void onClick(View view) {
		switch (view.getId()) {
			// Tapping the surrounding container cancels like the cancel button, but without the
			// fade transition that the cancel case sets.
			case R.id.authentication_container:
				changePasswordPresenter.clickOnCancel();
				break;
			case com.facebook.R.id.cancel_button:
				changePasswordPresenter.clickOnCancel();
				overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out);
				break;
			case com.calnovo.sdk.R.id.confirm_button:
				changePasswordProcess();
				break;
			default:
				break;
		}
	}

	/**
	 * isUserAction is not used, so every call shows the same loading indicator.
	 */
	@Override public void showLoading(boolean isUserAction) {
		SnackbarUtils.showLoading(this);
	}

	@Override public void clearInputFieldsError() {
		oldPasswordTip.setError(null);
		newPasswordTip.setError(null);
		confirmPasswordTip.setError(null);
	}

	@Override public void hideLoading() {
		SnackbarUtils.hideLoading(this);
	}

	/**
	 * The snackbar stays until dismissed; its retry reruns changePasswordProcess, which rereads
	 * the current field text rather than the values sent first.
	 */
	@Override public void onNetworkError() {
		Snackbar snackbar =
				SnackbarUtils.createSnackbar(this,
						getString(R.string.network_error), Snackbar.LENGTH_INDEFINITE,
						getResources().getInteger(R.integer.snackbar_max_lines),
						getString(R.string.retry), v -> changePasswordProcess());
		snackbar.show();
	}

	@Override public void onUnexpectedError() {
		Snackbar snackbar =
				SnackbarUtils.createSnackbar(this,
						getString(R.string.unexpected_error), Snackbar.LENGTH_INDEFINITE,
						getResources().getInteger(R.integer.snackbar_max_lines),
						getString(R.string.retry), v -> changePasswordProcess());
		snackbar.show();
	}

	/**
	 * The message is built from errorCode and errorTitle through EmailMaskUtils and shown briefly.
	 */
	@Override public void onAuthenticationFailed(String errorCode,
			String errorTitle) {
		Integer errorDurationInMillis = Snackbar.LENGTH_SHORT;
		Snackbar snackbar = SnackbarUtils.createSnackbar(this,
				EmailMaskUtils.getErrorFromResource(this, errorCode, errorTitle),
				errorDurationInMillis, this.getResources().getInteger(R.integer.snackbar_max_lines),
				this.getString(R.string.retry), null);
		snackbar.show();
	}

	@Override public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getString gives null for a key that was not saved, meaning the layout had no error, and
		// setOrRemoveFormError then turns the error off.
		String oldPasswordError = savedInstanceState.getString(ERR_OLD_PASS);
		String newPasswordError = savedInstanceState.getString(ERR_NEW_PASS);
		String newPasswordConfirmError = savedInstanceState.getString(ERR_CONFIRM_PASS);
		setOrRemoveFormError(oldPasswordTip, oldPasswordError);
		setOrRemoveFormError(newPasswordTip, newPasswordError);
		setOrRemoveFormError(confirmPasswordTip, newPasswordConfirmError);
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		// The errors go into outState before the superclass saves it, so they travel in the same
		// bundle.
		saveFormErrors(outState);
		super.onSaveInstanceState(outState);
	}

	private void saveFormErrors(Bundle outState) {
		// A key is written only when errors are enabled and a message exists, so a field with no
		// error leaves its key absent.
		if (oldPasswordTip.isErrorEnabled() && oldPasswordTip.getError() != null) {
			outState.putString(ERR_OLD_PASS, oldPasswordTip.getError().toString());
		}
		if (newPasswordTip.isErrorEnabled() && newPasswordTip.getError() != null) {
			outState.putString(ERR_NEW_PASS, newPasswordTip.getError().toString());
		}
		if (confirmPasswordTip.isErrorEnabled() && confirmPasswordTip.getError() != null) {
			outState.putString(ERR_CONFIRM_PASS, confirmPasswordTip.getError().toString());
		}
	}

	private void setOrRemoveFormError(TextInputLayout textInputLayout, String message) {
		// A null message disables the error area entirely instead of only clearing its text.
		if (message == null) {
			textInputLayout.setErrorEnabled(false);
		} else {
			textInputLayout.setError(message);
		}
	}

	@Override public void notifySuccess() {
		Toast.makeText(this, R.string.password_changed, Toast.LENGTH_SHORT)
				.show();
	}

	@Override public void passwordsMismatch() {
		confirmPasswordTip.setError(getString(R.string.authentication_password_mismatch));
	}

	/**
	 * The rules message goes on the confirm field, the same place as the mismatch message, so the
	 * later of the two calls replaces the earlier.
	 */
	@Override public void incorrectPasswordFormat() {
		confirmPasswordTip.setError(
				getString(R.string.authentication_password_rules_mismatch));
	}

	private void changePasswordProcess() {
		// Errors from the previous attempt are cleared first so only the presenter's new result is
		// shown.
		clearInputFieldsError();
		changePasswordPresenter.changePasswordProcess(oldPasswordField.getText().toString(),
				newPasswordField.getText().toString(),
				confirmPasswordField.getText().toString());
		// The keyboard is closed right after the presenter call returns.
		EmailMaskUtils.closeKeyBoard(this, confirmButton);
	}

}
