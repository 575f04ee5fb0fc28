/*
 * Binds the title text and the accept and reject buttons of one invite row to an
 * InvitesAdapter.InvitesViewHolder, and nulls them again on unbind().
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class InvitesAdapter$InvitesViewHolder_ViewBinding implements Unbinder {
  private InvitesAdapter.InvitesViewHolder target;

  @UiThread
  public InvitesAdapter$InvitesViewHolder_ViewBinding(InvitesAdapter.InvitesViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field named
    // in the message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.acceptBtn, "field 'acceptBtn'", Button.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.rejectBtn, "field 'rejectBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitesAdapter.InvitesViewHolder target = this.target;
    // Calling unbind() a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.acceptBtn = null;
    target.rejectBtn = null;
  }
}
