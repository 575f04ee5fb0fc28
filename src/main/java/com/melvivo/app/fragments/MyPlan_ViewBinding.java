/*
 * Copies the five plan text views of an inflated layout into a MyPlan instance and clears them
 * again. The constructor resolves each id under the source view as a TextView; unbind sets those
 * fields and the stored target to null.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class MyPlan_ViewBinding implements Unbinder {
  private MyPlan target;

  @UiThread
  public MyPlan_ViewBinding(MyPlan target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or is not a TextView.
    target.txtValCurrPlan = Utils.findRequiredViewAsType(source, R.id.txtValCurrPlan, "field 'txtValCurrPlan'", TextView.class);
    target.txtValPayment = Utils.findRequiredViewAsType(source, R.id.txtValPayment, "field 'txtValPayment'", TextView.class);
    target.txtPayAmount = Utils.findRequiredViewAsType(source, R.id.txtPayAmount, "field 'txtPayAmount'", TextView.class);
    target.txtValValidUntil = Utils.findRequiredViewAsType(source, R.id.txtValValidUntil, "field 'txtValValidUntil'", TextView.class);
    target.txtValNextPayDate = Utils.findRequiredViewAsType(source, R.id.txtValNextPayDate, "field 'txtValNextPayDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlan target = this.target;
    // A binding can be cleared only once: the target is nulled on the first call, so any second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtValCurrPlan = null;
    target.txtValPayment = null;
    target.txtPayAmount = null;
    target.txtValValidUntil = null;
    target.txtValNextPayDate = null;
  }
}
