/*
 * Connects a sensor group row's title, arrow icon, nested list and clickable title bar to its
 * holder. All four are required lookups made at construction. unbind nulls them, and it works only
 * once per binding.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SensorParentAdapter$SensorParentHolder_ViewBinding implements Unbinder {
  private SensorParentAdapter.SensorParentHolder target;

  @UiThread
  public SensorParentAdapter$SensorParentHolder_ViewBinding(SensorParentAdapter.SensorParentHolder target,
      View source) {
    this.target = target;

    target.parentSensorTitleTV = Utils.findRequiredViewAsType(source, R.id.parentSensorTitleTV, "field 'parentSensorTitleTV'", TextView.class);
    target.parentSensorArrowIV = Utils.findRequiredViewAsType(source, R.id.parentSensorArrowIV, "field 'parentSensorArrowIV'", ImageView.class);
    // The nested list is looked up here, but its layout manager and adapter are set later by the
    // parent adapter's bind.
    target.childSensorRV = Utils.findRequiredViewAsType(source, R.id.childSensorRV, "field 'childSensorRV'", RecyclerView.class);
    target.parentTitleView = Utils.findRequiredViewAsType(source, R.id.parentTitleView, "field 'parentTitleView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorParentAdapter.SensorParentHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentSensorTitleTV = null;
    target.parentSensorArrowIV = null;
    target.childSensorRV = null;
    target.parentTitleView = null;
  }
}
