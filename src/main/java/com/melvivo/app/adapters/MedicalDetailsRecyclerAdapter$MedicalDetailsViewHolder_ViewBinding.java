/*
 * Binds the row layout and the name text of one medical details row to a
 * MedicalDetailsRecyclerAdapter.MedicalDetailsViewHolder, and clears both on unbind().
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class MedicalDetailsRecyclerAdapter$MedicalDetailsViewHolder_ViewBinding implements Unbinder {
  private MedicalDetailsRecyclerAdapter.MedicalDetailsViewHolder target;

  @UiThread
  public MedicalDetailsRecyclerAdapter$MedicalDetailsViewHolder_ViewBinding(MedicalDetailsRecyclerAdapter.MedicalDetailsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when source lacks the id or holds a view of
    // another class.
    target.llMedDetailsListItem = Utils.findRequiredViewAsType(source, R.id.llMedDetailsListItem, "field 'llMedDetailsListItem'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDetailsRecyclerAdapter.MedicalDetailsViewHolder target = this.target;
    // A second unbind() throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMedDetailsListItem = null;
    target.nameTV = null;
  }
}
