/*
 * Wires a SubUserAdapter row holder to the four views of its inflated layout by id, and releases
 * them again in unbind. The constructor must run before the holder reads any of these fields.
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

public class SubUserAdapter$SubUserOtherHolder_ViewBinding implements Unbinder {
  private SubUserAdapter.SubUserOtherHolder target;

  @UiThread
  public SubUserAdapter$SubUserOtherHolder_ViewBinding(SubUserAdapter.SubUserOtherHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    target.subUserNextIV = Utils.findRequiredViewAsType(source, R.id.subUserNextIV, "field 'subUserNextIV'", ImageView.class);
    // This field is a plain View, so the untyped lookup is used and no cast is checked.
    target.sub_user_view = Utils.findRequiredView(source, R.id.sub_user_view, "field 'sub_user_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUserAdapter.SubUserOtherHolder target = this.target;
    // Once target is cleared, any later unbind call throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.llProfile = null;
    target.subUserNextIV = null;
    target.sub_user_view = null;
  }
}
