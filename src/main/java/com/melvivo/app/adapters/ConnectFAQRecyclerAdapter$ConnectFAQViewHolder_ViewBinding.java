/*
 * Finds a ConnectFAQViewHolder's item container and header text in its row view, stores them in
 * the holder, and nulls both on unbind. Every lookup runs in the constructor, so a missing id
 * fails at once.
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

public class ConnectFAQRecyclerAdapter$ConnectFAQViewHolder_ViewBinding implements Unbinder {
  private ConnectFAQRecyclerAdapter.ConnectFAQViewHolder target;

  @UiThread
  public ConnectFAQRecyclerAdapter$ConnectFAQViewHolder_ViewBinding(ConnectFAQRecyclerAdapter.ConnectFAQViewHolder target,
      View source) {
    this.target = target;

    target.llFAQItem = Utils.findRequiredViewAsType(source, R.id.llFAQItem, "field 'llFAQItem'", LinearLayout.class);
    target.faqHeader = Utils.findRequiredViewAsType(source, R.id.faqHeader, "field 'faqHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectFAQRecyclerAdapter.ConnectFAQViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so any later unbind throws.
    this.target = null;

    target.llFAQItem = null;
    target.faqHeader = null;
  }
}
