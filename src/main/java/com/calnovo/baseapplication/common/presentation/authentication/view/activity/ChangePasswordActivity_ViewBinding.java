/*
 * Binds the nine annotated view fields of ChangePasswordActivity by looking up each id under a
 * root view, and clears them again on unbind. The instance keeps the activity so unbind knows
 * which fields to null, and it can be unbound only once.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Without an explicit root the whole window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.authenticationContainer = Utils.findRequiredViewAsType(source, R.id.authentication_container, "field 'authenticationContainer'", LinearLayout.class);
    target.oldPasswordTip = Utils.findRequiredViewAsType(source, R.id.old_password_tip, "field 'oldPasswordTip'", TextInputLayout.class);
    target.newPasswordTip = Utils.findRequiredViewAsType(source, R.id.new_password_tip, "field 'newPasswordTip'", TextInputLayout.class);
    target.confirmPasswordTip = Utils.findRequiredViewAsType(source, R.id.confirm_password_tip, "field 'confirmPasswordTip'", TextInputLayout.class);
    target.oldPasswordField = Utils.findRequiredViewAsType(source, R.id.old_password_field, "field 'oldPasswordField'", TextInputEditText.class);
    target.newPasswordField = Utils.findRequiredViewAsType(source, R.id.new_password_field, "field 'newPasswordField'", TextInputEditText.class);
    target.confirmPasswordField = Utils.findRequiredViewAsType(source, R.id.confirm_password_field, "field 'confirmPasswordField'", TextInputEditText.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, com.facebook.R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, com.calnovo.sdk.R.id.confirm_button, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this object no longer holds the
    // activity.
    this.target = null;

    target.authenticationContainer = null;
    target.oldPasswordTip = null;
    target.newPasswordTip = null;
    target.confirmPasswordTip = null;
    target.oldPasswordField = null;
    target.newPasswordField = null;
    target.confirmPasswordField = null;
    target.cancelButton = null;
    target.confirmButton = null;
  }
}
