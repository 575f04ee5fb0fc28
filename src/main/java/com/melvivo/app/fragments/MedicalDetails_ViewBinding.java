/*
 * Fills the four view fields of a MedicalDetails instance from an inflated layout and clears them
 * again. The constructor looks up each id under source and throws if a required view is missing or
 * has the wrong type. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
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

public class MedicalDetails_ViewBinding implements Unbinder {
  private MedicalDetails target;

  @UiThread
  public MedicalDetails_ViewBinding(MedicalDetails target, View source) {
    this.target = target;

    target.medicalDetailsRV = Utils.findRequiredViewAsType(source, R.id.medicalDetailsRV, "field 'medicalDetailsRV'", RecyclerView.class);
    target.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    // Looked up as a plain View with no type check, because the fragment only toggles its
    // visibility.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.noMedicalDetails = Utils.findRequiredViewAsType(source, R.id.noMedicalDetails, "field 'noMedicalDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicalDetailsRV = null;
    target.add_icon = null;
    target.dividerView = null;
    target.noMedicalDetails = null;
  }
}
