/*
 * Binds About's four row fields to views in the inflated layout and clears them again on unbind.
 * It keeps the target only so unbind can release it.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class About_ViewBinding implements Unbinder {
  private About target;

  @UiThread
  public About_ViewBinding(About target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a LinearLayout. The quoted field
    // name goes into that error message.
    target.llTerms = Utils.findRequiredViewAsType(source, R.id.llTerms, "field 'llTerms'", LinearLayout.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.llLicenses = Utils.findRequiredViewAsType(source, R.id.llLicenses, "field 'llLicenses'", LinearLayout.class);
    target.llUpgrade = Utils.findRequiredViewAsType(source, R.id.llUpgrade, "field 'llUpgrade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    About target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTerms = null;
    target.llPrivacyPolicy = null;
    target.llLicenses = null;
    target.llUpgrade = null;
  }
}
