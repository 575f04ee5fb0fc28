/*
 * Binds the title, details and date text views and the nested image list of a notification row
 * holder, and nulls all four on unbind. Each lookup throws if its view is missing or of the wrong
 * type. After the first unbind, target is null and any later call throws.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class NotificationRecyclerAdapter$NotificationRecyclerViewHolder_ViewBinding implements Unbinder {
  private NotificationRecyclerAdapter.NotificationRecyclerViewHolder target;

  @UiThread
  public NotificationRecyclerAdapter$NotificationRecyclerViewHolder_ViewBinding(
      NotificationRecyclerAdapter.NotificationRecyclerViewHolder target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.detailsTV = Utils.findRequiredViewAsType(source, R.id.detailsTV, "field 'detailsTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    // notiImageRV must be a RecyclerView, because the adapter gives it a layout manager and a
    // nested image adapter.
    target.notiImageRV = Utils.findRequiredViewAsType(source, R.id.notiImageRV, "field 'notiImageRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationRecyclerAdapter.NotificationRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.detailsTV = null;
    target.dateTV = null;
    target.notiImageRV = null;
  }
}
