/*
 * Wires EnterPasscode's view fields to views found by id under a source view, and nulls them again
 * on unbind, so the activity works with ready-made references between those two calls.
 */
package com.melvivo.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;
import com.melvivo.app.utilities.CustomEditTextWithBack;

public class EnterPasscode_ViewBinding implements Unbinder {
  private EnterPasscode target;

  /**
   * Uses the activity window's decor view as the root to search for each id.
   */
  @UiThread
  public EnterPasscode_ViewBinding(EnterPasscode target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing or the view has a different type, the call throws
   * an exception that names the field through its description string.
   */
  @UiThread
  public EnterPasscode_ViewBinding(EnterPasscode target, View source) {
    this.target = target;

    target.passcodeET = Utils.findRequiredViewAsType(source, R.id.passcodeET, "field 'passcodeET'", CustomEditTextWithBack.class);
    target.passcodeIV1 = Utils.findRequiredViewAsType(source, R.id.passcodeIV1, "field 'passcodeIV1'", ImageView.class);
    target.passcodeIV2 = Utils.findRequiredViewAsType(source, R.id.passcodeIV2, "field 'passcodeIV2'", ImageView.class);
    target.passcodeIV3 = Utils.findRequiredViewAsType(source, R.id.passcodeIV3, "field 'passcodeIV3'", ImageView.class);
    target.passcodeIV4 = Utils.findRequiredViewAsType(source, R.id.passcodeIV4, "field 'passcodeIV4'", ImageView.class);
    target.passcodeParentView = Utils.findRequiredViewAsType(source, R.id.passcodeParentView, "field 'passcodeParentView'", RelativeLayout.class);
    target.passcodeHeaderTV = Utils.findRequiredViewAsType(source, R.id.passcodeHeaderTV, "field 'passcodeHeaderTV'", TextView.class);
    target.txtForgotPasscode = Utils.findRequiredViewAsType(source, R.id.txtForgotPasscode, "field 'txtForgotPasscode'", TextView.class);
    target.logoutTV = Utils.findRequiredViewAsType(source, R.id.logoutTV, "field 'logoutTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may succeed only once; it nulls target first, so a second call finds null and throws,
    // and the fields are cleared so the activity no longer holds its views.
    EnterPasscode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passcodeET = null;
    target.passcodeIV1 = null;
    target.passcodeIV2 = null;
    target.passcodeIV3 = null;
    target.passcodeIV4 = null;
    target.passcodeParentView = null;
    target.passcodeHeaderTV = null;
    target.txtForgotPasscode = null;
    target.logoutTV = null;
  }
}
