/*
 * Binds and releases the two view fields of FAQ: the constructor looks each one up by id in the
 * inflated view and casts it, and unbind sets them back to null.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class FAQ_ViewBinding implements Unbinder {
  private FAQ target;

  @UiThread
  public FAQ_ViewBinding(FAQ target, View source) {
    this.target = target;

    target.faqRV = Utils.findRequiredViewAsType(source, R.id.faqRV, "field 'faqRV'", RecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQ target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqRV = null;
    target.searchET = null;
  }
}
