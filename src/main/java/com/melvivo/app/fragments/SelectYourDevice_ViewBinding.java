/*
 * Binds SelectYourDevice's RecyclerView and TextView fields by id from the given layout, throwing
 * if either view is absent or of another type. unbind nulls both fields and the target, so a
 * second unbind call throws IllegalStateException.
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

public class SelectYourDevice_ViewBinding implements Unbinder
{
  private SelectYourDevice target;

  @UiThread
  public SelectYourDevice_ViewBinding(SelectYourDevice target, View source)
  {
    this.target = target;

    target.selectDeviceRV = Utils.findRequiredViewAsType(source, R.id.selectDeviceRV, "field 'selectDeviceRV'", RecyclerView.class);
    target.selectDeviceTV = Utils.findRequiredViewAsType(source, R.id.selectDeviceTV, "field 'selectDeviceTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    SelectYourDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDeviceRV = null;
    target.selectDeviceTV = null;
  }
}
