/*
 * Attaches Profile's four view fields to views found by id under a root view, and detaches them
 * again. Each lookup fails with an exception naming the field if the id is missing or the view has
 * the wrong type.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Profile_ViewBinding implements Unbinder {
  private Profile target;

  @UiThread
  public Profile_ViewBinding(Profile target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager1, "field 'mViewpager'", ViewPager.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.custId = Utils.findRequiredViewAsType(source, R.id.custId, "field 'custId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Profile target = this.target;
    // A second unbind throws, because target is cleared before the fields, so a repeat call finds
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.mViewpager = null;
    target.userName = null;
    target.custId = null;
  }
}
