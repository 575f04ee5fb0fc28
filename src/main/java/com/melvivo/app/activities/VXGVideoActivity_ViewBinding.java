/*
 * Binds VXGVideoActivity's four view fields to the views with matching ids and later clears them.
 * The constructor does every lookup at once, so all four ids must exist in the searched view.
 * unbind nulls the fields and may run only once.
 */
package com.melvivo.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class VXGVideoActivity_ViewBinding implements Unbinder {
  private VXGVideoActivity target;

  @UiThread
  public VXGVideoActivity_ViewBinding(VXGVideoActivity target) {
    // With no explicit source, the window's decor view is searched, which covers all the content
    // the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VXGVideoActivity_ViewBinding(VXGVideoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the IllegalStateException that findRequiredViewAsType
    // throws when the id is missing.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", FrameLayout.class);
    target.screenShotBtn = Utils.findRequiredViewAsType(source, R.id.screenShotBtn, "field 'screenShotBtn'", ImageView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VXGVideoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.screenShotBtn = null;
    target.llLayout = null;
    target.progressBar = null;
  }
}
