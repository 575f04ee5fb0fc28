/*
 * Assigns EmerContacts' four annotated view fields from the inflated layout and nulls them on
 * unbind. Each lookup requires its id to be present, and unbind may run only once per instance.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class EmerContacts_ViewBinding implements Unbinder {
  private EmerContacts target;

  @UiThread
  public EmerContacts_ViewBinding(EmerContacts target, View source) {
    this.target = target;

    target.emergencyContactsRV = Utils.findRequiredViewAsType(source, R.id.emergencyContactsRV, "field 'emergencyContactsRV'", RecyclerView.class);
    target.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    // dividerView is declared as a plain View, so findRequiredView is used without a target type.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.noEmergencyContacts = Utils.findRequiredViewAsType(source, R.id.noEmergencyContacts, "field 'noEmergencyContacts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmerContacts target = this.target;
    // Calling unbind a second time reaches this throw, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emergencyContactsRV = null;
    target.add_icon = null;
    target.dividerView = null;
    target.noEmergencyContacts = null;
  }
}
