/*
 * Fills the txtAdmin field of a SubUserAdapter header holder from its inflated row, throwing if
 * the view is absent. unbind later nulls that field so the holder stops referencing the view.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SubUserAdapter$SubUserHeader_ViewBinding implements Unbinder {
  private SubUserAdapter.SubUserHeader target;

  @UiThread
  public SubUserAdapter$SubUserHeader_ViewBinding(SubUserAdapter.SubUserHeader target, View source) {
    this.target = target;

    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txtAdmin, "field 'txtAdmin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUserAdapter.SubUserHeader target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdmin = null;
  }
}
