/*
 * Binds llChangePasscode from the inflated view into a Passcode fragment and clears it again on
 * unbind. Because target is nulled after the first unbind, a second call throws
 * IllegalStateException.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Passcode_ViewBinding implements Unbinder {
  private Passcode target;

  @UiThread
  public Passcode_ViewBinding(Passcode target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or it is not a LinearLayout.
    target.llChangePasscode = Utils.findRequiredViewAsType(source, R.id.llChangePasscode, "field 'llChangePasscode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Passcode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChangePasscode = null;
  }
}
