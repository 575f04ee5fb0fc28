/*
 * Fills an AccessRightViewHolder's switch and name fields from its row view and nulls them on
 * unbind. Both ids must exist in the row layout when the holder is built, and a second unbind
 * throws.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AccessRightRecyclerAdapter$AccessRightViewHolder_ViewBinding implements Unbinder {
  private AccessRightRecyclerAdapter.AccessRightViewHolder target;

  @UiThread
  public AccessRightRecyclerAdapter$AccessRightViewHolder_ViewBinding(AccessRightRecyclerAdapter.AccessRightViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the row.
    target.cameraSwitch = Utils.findRequiredViewAsType(source, R.id.cameraSwitch, "field 'cameraSwitch'", Switch.class);
    target.cameraName = Utils.findRequiredViewAsType(source, R.id.cameraName, "field 'cameraName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessRightRecyclerAdapter.AccessRightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraSwitch = null;
    target.cameraName = null;
  }
}
