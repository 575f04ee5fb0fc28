package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

/**
 * Binds the DelaySettings view fields to views looked up by id, and clears those fields again on
 * unbind.
 */
public class DelaySettings_ViewBinding implements Unbinder {
  private DelaySettings target;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has a different
   * type.
   */
  @UiThread
  public DelaySettings_ViewBinding(DelaySettings target, View source) {
    this.target = target;

    target.entryTV = Utils.findRequiredViewAsType(source, R.id.entryTV, "field 'entryTV'", TextView.class);
    target.exitTV = Utils.findRequiredViewAsType(source, R.id.exitTV, "field 'exitTV'", TextView.class);
    target.entryET = Utils.findRequiredViewAsType(source, R.id.entryET, "field 'entryET'", EditText.class);
    target.exitET = Utils.findRequiredViewAsType(source, R.id.exitET, "field 'exitET'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelaySettings target = this.target;
    // A repeated unbind call throws here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryTV = null;
    target.exitTV = null;
    target.entryET = null;
    target.exitET = null;
    target.btnSave = null;
  }
}
