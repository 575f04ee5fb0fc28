/*
 * Binds Invitation's inviteRV and noInvitesTV from the inflated layout by id, failing if either is
 * missing; unbind clears both fields and its own target.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Invitation_ViewBinding implements Unbinder {
  private Invitation target;

  @UiThread
  public Invitation_ViewBinding(Invitation target, View source) {
    this.target = target;

    target.inviteRV = Utils.findRequiredViewAsType(source, R.id.inviteRV, "field 'inviteRV'", RecyclerView.class);
    target.noInvitesTV = Utils.findRequiredViewAsType(source, R.id.noInvitesTV, "field 'noInvitesTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Invitation target = this.target;
    // Guards against a second unbind, which throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteRV = null;
    target.noInvitesTV = null;
  }
}
