/*
 * Finds the one text view of a DropDownViewHolder in its row by id, stores it in
 * txt_drop_down_item, and nulls it on unbind. A missing id fails when the holder is built, and a
 * second unbind throws.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class DropDownRecyclerAdapter$DropDownViewHolder_ViewBinding implements Unbinder {
  private DropDownRecyclerAdapter.DropDownViewHolder target;

  @UiThread
  public DropDownRecyclerAdapter$DropDownViewHolder_ViewBinding(DropDownRecyclerAdapter.DropDownViewHolder target,
      View source) {
    this.target = target;

    target.txt_drop_down_item = Utils.findRequiredViewAsType(source, R.id.txt_drop_down_item, "field 'txt_drop_down_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownRecyclerAdapter.DropDownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_drop_down_item = null;
  }
}
