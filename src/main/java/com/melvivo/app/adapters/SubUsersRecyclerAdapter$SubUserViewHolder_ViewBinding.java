/*
 * Looks up the llProfile layout in a SubUsersRecyclerAdapter row and stores it on the holder, then
 * clears it again in unbind. A missing view makes the lookup throw.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SubUsersRecyclerAdapter$SubUserViewHolder_ViewBinding implements Unbinder {
  private SubUsersRecyclerAdapter.SubUserViewHolder target;

  @UiThread
  public SubUsersRecyclerAdapter$SubUserViewHolder_ViewBinding(
      SubUsersRecyclerAdapter.SubUserViewHolder target, View source) {
    this.target = target;

    target.llProfile = Utils.findRequiredViewAsType(source, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUsersRecyclerAdapter.SubUserViewHolder target = this.target;
    // Nulling target before the field means a repeated unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProfile = null;
  }
}
