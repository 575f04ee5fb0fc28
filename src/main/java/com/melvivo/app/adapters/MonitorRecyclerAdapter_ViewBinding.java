/*
 * Binds the adapter's own settings field to the view with id settings under the given source view,
 * and clears it on unbind. A second unbind throws because the target is nulled on the first.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class MonitorRecyclerAdapter_ViewBinding implements Unbinder {
  private MonitorRecyclerAdapter target;

  @UiThread
  public MonitorRecyclerAdapter_ViewBinding(MonitorRecyclerAdapter target, View source) {
    this.target = target;

    // This lookup fails if the source has no settings view or if that view is not an ImageView.
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorRecyclerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settings = null;
  }
}
