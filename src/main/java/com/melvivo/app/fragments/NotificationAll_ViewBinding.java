/*
 * Binds NotificationAll's list and its swipe-refresh container from the given source view and
 * nulls both on unbind. The caller supplies the inflated layout, since there is no window-based
 * constructor. Unbinding twice throws IllegalStateException.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class NotificationAll_ViewBinding implements Unbinder {
  private NotificationAll target;

  @UiThread
  public NotificationAll_ViewBinding(NotificationAll target, View source) {
    this.target = target;

    // Both lookups fail at bind time if either id is missing from the layout.
    target.notificationRV = Utils.findRequiredViewAsType(source, R.id.notificationRV, "field 'notificationRV'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.notificationRV = null;
    target.swipeContainer = null;
  }
}
