/*
 * Binds AccessRights' three switches, camera list and two camera labels to views in the inflated
 * layout. On unbind it clears them, so the fragment stops holding those views.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AccessRights_ViewBinding implements Unbinder {
  private AccessRights target;

  @UiThread
  public AccessRights_ViewBinding(AccessRights target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type. The
    // quoted field name appears in that error.
    target.armDisarmSwitch = Utils.findRequiredViewAsType(source, R.id.armDisarmSwitch, "field 'armDisarmSwitch'", Switch.class);
    target.accMgntSwitch = Utils.findRequiredViewAsType(source, R.id.accMgntSwitch, "field 'accMgntSwitch'", Switch.class);
    target.deviceAlarmSwitch = Utils.findRequiredViewAsType(source, R.id.deviceAlarmSwitch, "field 'deviceAlarmSwitch'", Switch.class);
    target.accessRightsRV = Utils.findRequiredViewAsType(source, R.id.accessRightsRV, "field 'accessRightsRV'", RecyclerView.class);
    target.camerasTV = Utils.findRequiredViewAsType(source, R.id.camerasTV, "field 'camerasTV'", TextView.class);
    target.camera1TV = Utils.findRequiredViewAsType(source, R.id.camera1TV, "field 'camera1TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    AccessRights target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.armDisarmSwitch = null;
    target.accMgntSwitch = null;
    target.deviceAlarmSwitch = null;
    target.accessRightsRV = null;
    target.camerasTV = null;
    target.camera1TV = null;
  }
}
