/*
 * Connects OpenNotifImage's three view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup finds the id and casts it
 * to the given class.
 */
package com.melvivo.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class OpenNotifImage_ViewBinding implements Unbinder {
  private OpenNotifImage target;

  @UiThread
  public OpenNotifImage_ViewBinding(OpenNotifImage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenNotifImage_ViewBinding(OpenNotifImage target, View source) {
    this.target = target;

    target.imgFullScreen = Utils.findRequiredViewAsType(source, R.id.imgFullScreen, "field 'imgFullScreen'", ImageView.class);
    target.downloadIV = Utils.findRequiredViewAsType(source, R.id.downloadIV, "field 'downloadIV'", ImageView.class);
    target.closeIV = Utils.findRequiredViewAsType(source, R.id.closeIV, "field 'closeIV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenNotifImage target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFullScreen = null;
    target.downloadIV = null;
    target.closeIV = null;
  }
}
