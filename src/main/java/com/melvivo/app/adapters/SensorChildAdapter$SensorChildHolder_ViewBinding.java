/*
 * Connects a sensor row's title text and switch to its holder when the row is inflated, failing at
 * once if either id is missing from the layout. unbind nulls both fields and may succeed only
 * once.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SensorChildAdapter$SensorChildHolder_ViewBinding implements Unbinder {
  private SensorChildAdapter.SensorChildHolder target;

  @UiThread
  public SensorChildAdapter$SensorChildHolder_ViewBinding(SensorChildAdapter.SensorChildHolder target,
      View source) {
    this.target = target;

    target.sensorChildTitle = Utils.findRequiredViewAsType(source, R.id.sensorChildTitle, "field 'sensorChildTitle'", TextView.class);
    target.sensorChildSwitch = Utils.findRequiredViewAsType(source, R.id.sensorChildSwitch, "field 'sensorChildSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorChildAdapter.SensorChildHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensorChildTitle = null;
    target.sensorChildSwitch = null;
  }
}
