/*
 * Binding helper for SubUsers. The constructor fills the four view fields from the inflated layout
 * by id and expected type, and unbind sets them back to null. Each lookup is required, so a
 * missing id or a mismatched view type throws while binding. After unbind, the fragment's view
 * fields are null and throw a NullPointerException if dereferenced.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SubUsers_ViewBinding implements Unbinder {
  private SubUsers target;

  @UiThread
  public SubUsers_ViewBinding(SubUsers target, View source) {
    this.target = target;

    target.subUsersRV = Utils.findRequiredViewAsType(source, R.id.subUsersRV, "field 'subUsersRV'", RecyclerView.class);
    target.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    target.notAuthorizedTV = Utils.findRequiredViewAsType(source, R.id.notAuthorizedTV, "field 'notAuthorizedTV'", TextView.class);
    target.noSubUsers = Utils.findRequiredViewAsType(source, R.id.noSubUsers, "field 'noSubUsers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUsers target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subUsersRV = null;
    target.add_icon = null;
    target.notAuthorizedTV = null;
    target.noSubUsers = null;
  }
}
