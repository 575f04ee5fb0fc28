/*
 * Binds Sensors' RecyclerView and TextView fields by id from the given layout, throwing if either
 * view is absent or of another type. unbind nulls both fields and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Sensors_ViewBinding implements Unbinder
{
  private Sensors target;

  @UiThread
  public Sensors_ViewBinding(Sensors target, View source)
  {
    this.target = target;

    target.parentSensorsRV = Utils.findRequiredViewAsType(source, R.id.parentSensorsRV, "field 'parentSensorsRV'", RecyclerView.class);
    target.sensorTV = Utils.findRequiredViewAsType(source, R.id.sensorTV, "field 'sensorTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    Sensors target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentSensorsRV = null;
    target.sensorTV = null;
  }
}
