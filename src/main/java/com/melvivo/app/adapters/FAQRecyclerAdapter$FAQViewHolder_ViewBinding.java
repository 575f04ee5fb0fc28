/*
 * Binds the four views of one FAQ row to the fields of a FAQRecyclerAdapter.FAQViewHolder and
 * clears them again on unbind(). Each lookup throws, naming the quoted field, if source lacks the
 * id or holds a view of another class.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class FAQRecyclerAdapter$FAQViewHolder_ViewBinding implements Unbinder {
  private FAQRecyclerAdapter.FAQViewHolder target;

  @UiThread
  public FAQRecyclerAdapter$FAQViewHolder_ViewBinding(FAQRecyclerAdapter.FAQViewHolder target,
      View source) {
    this.target = target;

    target.imgDropDown = Utils.findRequiredViewAsType(source, R.id.imgDropDown, "field 'imgDropDown'", ImageView.class);
    target.txtAns = Utils.findRequiredViewAsType(source, R.id.txtAns, "field 'txtAns'", TextView.class);
    target.faqRL = Utils.findRequiredViewAsType(source, R.id.faqRL, "field 'faqRL'", RelativeLayout.class);
    target.txtques = Utils.findRequiredViewAsType(source, R.id.txtques, "field 'txtques'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQRecyclerAdapter.FAQViewHolder target = this.target;
    // unbind() works once: it sets target to null first, so a second call throws and the holder's
    // view fields are nulled only one time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDropDown = null;
    target.txtAns = null;
    target.faqRL = null;
    target.txtques = null;
  }
}
