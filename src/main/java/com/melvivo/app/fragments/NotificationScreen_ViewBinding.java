/*
 * Finds the notification tab strip and view pager in the inflated view and stores them in the
 * target fragment's fields. Unbind nulls both fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class NotificationScreen_ViewBinding implements Unbinder {
  private NotificationScreen target;

  @UiThread
  public NotificationScreen_ViewBinding(NotificationScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another view type, and its message
    // names the field.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.notiTabs, "field 'tabs'", TabLayout.class);
    target.viewpagerNoti = Utils.findRequiredViewAsType(source, R.id.viewpagerNoti, "field 'viewpagerNoti'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpagerNoti = null;
  }
}
