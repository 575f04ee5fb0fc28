/*
 * Binds LoginActivity's contact number field to the EditText with id edContactNumber and clears it
 * on unbind. The one-argument constructor searches the whole window through its decor view.
 * Bindings are set up once per instance, and unbind may run only once.
 */
package com.melvivo.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Fails at bind time when the layout has no view with this id.
    target.edContactNumber = Utils.findRequiredViewAsType(source, R.id.edContactNumber, "field 'edContactNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContactNumber = null;
  }
}
