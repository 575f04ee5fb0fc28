/*
 * Wires the views of a ChangePasscode fragment's inflated layout into its fields, and clears them
 * again. The constructor looks up each required id in the source view, casts it to the field's
 * type and stores it straight into the target. unbind then nulls the same eleven fields. The
 * constructor must run before unbind, and unbind works only once per instance.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.CustomEditText;
import com.melvivo.app.R;

public class ChangePasscode_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. A null value here marks the bindings as already
   * cleared.
   */
  private ChangePasscode target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws if an id is absent from source or has the
   * wrong view type, and names the field in its message, so the inflated layout must hold all
   * eleven ids.
   */
  @UiThread
  public ChangePasscode_ViewBinding(ChangePasscode target, View source) {
    this.target = target;

    target.passcodeET = Utils.findRequiredViewAsType(source, R.id.passcodeET, "field 'passcodeET'", CustomEditText.class);
    target.passcodeIV1 = Utils.findRequiredViewAsType(source, R.id.passcodeIV1, "field 'passcodeIV1'", ImageView.class);
    target.passcodeIV2 = Utils.findRequiredViewAsType(source, R.id.passcodeIV2, "field 'passcodeIV2'", ImageView.class);
    target.passcodeIV3 = Utils.findRequiredViewAsType(source, R.id.passcodeIV3, "field 'passcodeIV3'", ImageView.class);
    target.passcodeIV4 = Utils.findRequiredViewAsType(source, R.id.passcodeIV4, "field 'passcodeIV4'", ImageView.class);
    target.passcodeParentView = Utils.findRequiredViewAsType(source, R.id.passcodeParentView, "field 'passcodeParentView'", RelativeLayout.class);
    target.passcodeHeaderTV = Utils.findRequiredViewAsType(source, R.id.passcodeHeaderTV, "field 'passcodeHeaderTV'", TextView.class);
    target.passcodeET1 = Utils.findRequiredViewAsType(source, R.id.passcodeET1, "field 'passcodeET1'", EditText.class);
    target.passcodeET2 = Utils.findRequiredViewAsType(source, R.id.passcodeET2, "field 'passcodeET2'", EditText.class);
    target.passcodeET3 = Utils.findRequiredViewAsType(source, R.id.passcodeET3, "field 'passcodeET3'", EditText.class);
    target.passcodeET4 = Utils.findRequiredViewAsType(source, R.id.passcodeET4, "field 'passcodeET4'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasscode target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before clearing the fields.
    this.target = null;

    // Nulling each view lets the fragment outlive its view hierarchy without holding it. Any later
    // use of these fields sees null.
    target.passcodeET = null;
    target.passcodeIV1 = null;
    target.passcodeIV2 = null;
    target.passcodeIV3 = null;
    target.passcodeIV4 = null;
    target.passcodeParentView = null;
    target.passcodeHeaderTV = null;
    target.passcodeET1 = null;
    target.passcodeET2 = null;
    target.passcodeET3 = null;
    target.passcodeET4 = null;
  }
}
