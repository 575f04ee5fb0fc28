/*
 * Fills the five bound view fields of a MonitorSettings instance from an inflated layout and
 * clears them on unbind. Each field is found by id under source and checked against its declared
 * type, so a missing or mismatched view throws during construction. unbind nulls every field and
 * releases the target, so calling it a second time throws IllegalStateException.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class MonitorSettings_ViewBinding implements Unbinder {
  private MonitorSettings target;

  @UiThread
  public MonitorSettings_ViewBinding(MonitorSettings target, View source) {
    this.target = target;

    target.notiSwitch = Utils.findRequiredViewAsType(source, R.id.notiSwitch, "field 'notiSwitch'", Switch.class);
    target.cameraSwitch = Utils.findRequiredViewAsType(source, R.id.cameraSwitch, "field 'cameraSwitch'", Switch.class);
    // The layout's widgets for both credential ids must be TextInputEditText, or this lookup
    // throws.
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", TextInputEditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", TextInputEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are nulled, so after one successful unbind, every
    // later call fails the check above.
    this.target = null;

    target.notiSwitch = null;
    target.cameraSwitch = null;
    target.userNameET = null;
    target.passwordET = null;
    target.btnSubmit = null;
  }
}
