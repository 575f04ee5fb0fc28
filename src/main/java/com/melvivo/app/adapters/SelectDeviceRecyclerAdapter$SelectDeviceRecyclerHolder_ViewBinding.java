/*
 * Connects one device-list row's child views to its holder. The constructor looks up four views by
 * id in the inflated row and stores them in the holder's fields, and unbind later nulls those same
 * fields. Each lookup is required, so a layout missing one of the ids fails at construction with a
 * message naming the field.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SelectDeviceRecyclerAdapter$SelectDeviceRecyclerHolder_ViewBinding implements Unbinder {
  private SelectDeviceRecyclerAdapter.SelectDeviceRecyclerHolder target;

  @UiThread
  public SelectDeviceRecyclerAdapter$SelectDeviceRecyclerHolder_ViewBinding(SelectDeviceRecyclerAdapter.SelectDeviceRecyclerHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.lldeviceItem = Utils.findRequiredViewAsType(source, R.id.lldeviceItem, "field 'lldeviceItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceRecyclerAdapter.SelectDeviceRecyclerHolder target = this.target;
    // Clearing target first means a second unbind throws rather than repeating silently. The
    // holder's fields are then released so the row's views are no longer held through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.address = null;
    target.imgCheck = null;
    target.lldeviceItem = null;
  }
}
