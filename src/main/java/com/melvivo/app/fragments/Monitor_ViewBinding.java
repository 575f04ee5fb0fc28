/*
 * Copies four views of an inflated layout into a Monitor instance and later clears them. The
 * constructor looks up each id under the source view and casts it to the widget type the field
 * expects; unbind sets those fields and the stored target to null.
 */
package com.melvivo.app.fragments;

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

public class Monitor_ViewBinding implements Unbinder {
  private Monitor target;

  @UiThread
  public Monitor_ViewBinding(Monitor target, View source) {
    this.target = target;

    target.monitorRV = Utils.findRequiredViewAsType(source, R.id.monitorRV, "field 'monitorRV'", RecyclerView.class);
    target.noSiteView = Utils.findRequiredViewAsType(source, R.id.noSiteView, "field 'noSiteView'", LinearLayout.class);
    target.monitor_img = Utils.findRequiredViewAsType(source, R.id.monitor_img, "field 'monitor_img'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Monitor target = this.target;
    // The first unbind nulls the target, so a second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monitorRV = null;
    target.noSiteView = null;
    target.monitor_img = null;
    target.txt1 = null;
  }
}
