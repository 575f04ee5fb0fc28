/*
 * Binds the header title, arrow, clickable title area and nested list of one sensor-group row to
 * the holder's fields by id and type. unbind nulls the fields again and throws on a second call.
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

public class SensorsSettingParentAdapter$SensorsSettingParentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private SensorsSettingParentAdapter.SensorsSettingParentViewHolder target;

  @UiThread
  public SensorsSettingParentAdapter$SensorsSettingParentViewHolder_ViewBinding(
      final SensorsSettingParentAdapter.SensorsSettingParentViewHolder target, View source) {
    this.target = target;

    // The nested list that shows the group's sensor rows.
    target.childSensorRV = Utils.findRequiredViewAsType(source, R.id.childSensorRV, "field 'childSensorRV'", RecyclerView.class);
    target.parentSensorsTitleTV = Utils.findRequiredViewAsType(source, R.id.parentSensorsTitleTV, "field 'parentSensorsTitleTV'", TextView.class);
    target.parentSensorsArrowIV = Utils.findRequiredViewAsType(source, R.id.parentSensorsArrowIV, "field 'parentSensorsArrowIV'", ImageView.class);
    target.parentTitleView = Utils.findRequiredViewAsType(source, R.id.parentTitleView, "field 'parentTitleView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorsSettingParentAdapter.SensorsSettingParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the null check instead of running
    // twice.
    this.target = null;

    target.childSensorRV = null;
    target.parentSensorsTitleTV = null;
    target.parentSensorsArrowIV = null;
    target.parentTitleView = null;
  }
}
