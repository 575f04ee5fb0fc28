/*
 * Binds the seven views of one emergency contact row to the fields of an
 * EmerContactsRecyclerAdapter.EmerContactsRecyclerHolder, and clears them again later. The
 * constructor looks up each view by id in source and stores it on the holder. unbind() may then be
 * called once, and it nulls every field so the holder stops referring to the row's views.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class EmerContactsRecyclerAdapter$EmerContactsRecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind() sets this to null, which marks the bindings as
   * cleared.
   */
  private EmerContactsRecyclerAdapter.EmerContactsRecyclerHolder target;

  @UiThread
  public EmerContactsRecyclerAdapter$EmerContactsRecyclerHolder_ViewBinding(EmerContactsRecyclerAdapter.EmerContactsRecyclerHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and throws, quoting the field description, if the view is
    // absent or not of the given class. A layout missing any of these ids stops binding at the
    // first one.
    target.llEmerContactsListItem = Utils.findRequiredViewAsType(source, R.id.llEmerContactsListItem, "field 'llEmerContactsListItem'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtRelation = Utils.findRequiredViewAsType(source, R.id.txtRelation, "field 'txtRelation'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
    target.sosImg = Utils.findRequiredViewAsType(source, R.id.sosImg, "field 'sosImg'", ImageView.class);
    target.intrusionImg = Utils.findRequiredViewAsType(source, R.id.intrusionImg, "field 'intrusionImg'", ImageView.class);
    target.fireImg = Utils.findRequiredViewAsType(source, R.id.fireImg, "field 'fireImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmerContactsRecyclerAdapter.EmerContactsRecyclerHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmerContactsListItem = null;
    target.txtName = null;
    target.txtRelation = null;
    target.txtContact = null;
    target.sosImg = null;
    target.intrusionImg = null;
    target.fireImg = null;
  }
}
