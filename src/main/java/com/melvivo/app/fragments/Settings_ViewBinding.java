/*
 * Binding helper for Settings. The constructor looks up the three row layouts in the inflated view
 * and stores them in the fragment's fields, and unbind sets those fields back to null. Each lookup
 * is required, so a missing id or a view of another type throws while binding.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  @UiThread
  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    target.llSensors = Utils.findRequiredViewAsType(source, R.id.llSensors, "field 'llSensors'", LinearLayout.class);
    target.llSetSchedule = Utils.findRequiredViewAsType(source, R.id.llSetSchedule, "field 'llSetSchedule'", LinearLayout.class);
    target.llDelaySettings = Utils.findRequiredViewAsType(source, R.id.llDelaySettings, "field 'llDelaySettings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settings target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSensors = null;
    target.llSetSchedule = null;
    target.llDelaySettings = null;
  }
}
