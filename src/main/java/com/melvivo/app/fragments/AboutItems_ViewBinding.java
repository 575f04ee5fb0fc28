/*
 * Binds the textView field of an AboutItems instance to the TextView in the given source view and
 * clears it on unbind. Only the two-argument constructor exists, so the caller must pass the
 * inflated view.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AboutItems_ViewBinding implements Unbinder {
  private AboutItems target;

  @UiThread
  public AboutItems_ViewBinding(AboutItems target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutItems target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
