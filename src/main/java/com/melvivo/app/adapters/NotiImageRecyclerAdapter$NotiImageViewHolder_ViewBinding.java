/*
 * Binds a notification image holder's single imageRV field to the ImageView in its row layout, and
 * nulls it on unbind. The lookup throws if the view is missing or of another type.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class NotiImageRecyclerAdapter$NotiImageViewHolder_ViewBinding implements Unbinder {
  private NotiImageRecyclerAdapter.NotiImageViewHolder target;

  @UiThread
  public NotiImageRecyclerAdapter$NotiImageViewHolder_ViewBinding(
      NotiImageRecyclerAdapter.NotiImageViewHolder target, View source) {
    this.target = target;

    target.imageRV = Utils.findRequiredViewAsType(source, R.id.imageRV, "field 'imageRV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiImageRecyclerAdapter.NotiImageViewHolder target = this.target;
    // Only the first unbind succeeds; after it, target is null and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRV = null;
  }
}
