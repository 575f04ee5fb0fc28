/*
 * Assigns Connect's four annotated view fields from the inflated layout and nulls them on unbind.
 * Each lookup requires its id to be present, and unbind may run only once per instance.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Connect_ViewBinding implements Unbinder {
  private Connect target;

  @UiThread
  public Connect_ViewBinding(Connect target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has another view type, naming the
    // field in the message.
    target.btnCallNox = Utils.findRequiredViewAsType(source, R.id.btnCallNox, "field 'btnCallNox'", TextView.class);
    target.connectListRV = Utils.findRequiredViewAsType(source, R.id.connectListRV, "field 'connectListRV'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", LinearLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Connect target = this.target;
    // Calling unbind a second time reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCallNox = null;
    target.connectListRV = null;
    target.searchBar = null;
    target.searchET = null;
  }
}
