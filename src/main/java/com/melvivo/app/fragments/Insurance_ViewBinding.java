/*
 * Wires and clears the thirteen view fields of Insurance that carry @BindView. The constructor
 * resolves each one by id in the source view and casts it to the field's type, and unbind sets
 * every one back to null.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Insurance_ViewBinding implements Unbinder {
  private Insurance target;

  @UiThread
  public Insurance_ViewBinding(Insurance target, View source) {
    // findRequiredViewAsType throws when an id is absent or of another type, so the source view
    // must contain all thirteen ids; Insurance binds only views inflated from layout_insurance.
    this.target = target;

    // The quoted field names appear only in the error message raised when a lookup fails.
    target.llFileClaim = Utils.findRequiredViewAsType(source, R.id.llFileClaim, "field 'llFileClaim'", LinearLayout.class);
    target.txtFileClaim = Utils.findRequiredViewAsType(source, R.id.txtFileClaim, "field 'txtFileClaim'", TextView.class);
    target.appDetailsTV = Utils.findRequiredViewAsType(source, R.id.appDetailsTV, "field 'appDetailsTV'", TextView.class);
    target.txtPlanName = Utils.findRequiredViewAsType(source, R.id.txtPlanName, "field 'txtPlanName'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);
    target.txtPolDetails = Utils.findRequiredViewAsType(source, R.id.txtPolDetails, "field 'txtPolDetails'", TextView.class);
    target.txtPropForm = Utils.findRequiredViewAsType(source, R.id.txtPropForm, "field 'txtPropForm'", TextView.class);
    target.imgFileClaim = Utils.findRequiredViewAsType(source, R.id.imgFileClaim, "field 'imgFileClaim'", ImageView.class);
    target.noSiteView = Utils.findRequiredViewAsType(source, R.id.noSiteView, "field 'noSiteView'", LinearLayout.class);
    target.monitor_img = Utils.findRequiredViewAsType(source, R.id.monitor_img, "field 'monitor_img'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Insurance target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that touches these fields gets null.
    target.llFileClaim = null;
    target.txtFileClaim = null;
    target.appDetailsTV = null;
    target.txtPlanName = null;
    target.txtStartDate = null;
    target.txtEndDate = null;
    target.txtPolDetails = null;
    target.txtPropForm = null;
    target.imgFileClaim = null;
    target.noSiteView = null;
    target.monitor_img = null;
    target.txt1 = null;
    target.firstLayout = null;
  }
}
