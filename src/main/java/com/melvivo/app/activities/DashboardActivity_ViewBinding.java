/*
 * Looks up nineteen views of a DashboardActivity by resource ID, casts each to its expected widget
 * type and stores it in the activity's matching field, then clears those fields again on unbind.
 * The one-argument constructor searches the activity's whole window, while the two-argument one
 * searches any given root view. Both constructors must run on the UI thread, and unbind may be
 * called only once per instance.
 */
package com.melvivo.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the given class,
    // and the quoted field name goes into that message. The fields are written directly, so they
    // must not be private in the activity.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.llSafety = Utils.findRequiredViewAsType(source, R.id.llSafety, "field 'llSafety'", LinearLayout.class);
    target.llMonitor = Utils.findRequiredViewAsType(source, R.id.llMonitor, "field 'llMonitor'", LinearLayout.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.llInsurance, "field 'llInsurance'", LinearLayout.class);
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    target.imgNavigation = Utils.findRequiredViewAsType(source, R.id.imgNavigation, "field 'imgNavigation'", ImageView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    target.activityHeader = Utils.findRequiredViewAsType(source, R.id.activityHeader, "field 'activityHeader'", TextView.class);
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottomMenu, "field 'bottomMenu'", CardView.class);
    target.safetyIV = Utils.findRequiredViewAsType(source, R.id.safetyIV, "field 'safetyIV'", ImageView.class);
    target.safetyTV = Utils.findRequiredViewAsType(source, R.id.safetyTV, "field 'safetyTV'", TextView.class);
    target.monitorIV = Utils.findRequiredViewAsType(source, R.id.monitorIV, "field 'monitorIV'", ImageView.class);
    target.monitorTV = Utils.findRequiredViewAsType(source, R.id.monitorTV, "field 'monitorTV'", TextView.class);
    target.insuranceIV = Utils.findRequiredViewAsType(source, R.id.insuranceIV, "field 'insuranceIV'", ImageView.class);
    target.insuranceTV = Utils.findRequiredViewAsType(source, R.id.insuranceTV, "field 'insuranceTV'", TextView.class);
    // Lookups follow the declared order; the first missing view stops the constructor, and the
    // fields after it are left unset.
    target.notiCount = Utils.findRequiredViewAsType(source, R.id.notiCount, "field 'notiCount'", TextView.class);
    target.connectIV = Utils.findRequiredViewAsType(source, R.id.connectIV, "field 'connectIV'", ImageView.class);
    target.connectTV = Utils.findRequiredViewAsType(source, R.id.connectTV, "field 'connectTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call throws at the check above instead
    // of running again.
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object is still
    // held elsewhere.
    target.imgBack = null;
    target.llSafety = null;
    target.llMonitor = null;
    target.llInsurance = null;
    target.llConnect = null;
    target.imgNavigation = null;
    target.imgNotification = null;
    target.fragmentContainer = null;
    target.activityHeader = null;
    target.bottomMenu = null;
    target.safetyIV = null;
    target.safetyTV = null;
    target.monitorIV = null;
    target.monitorTV = null;
    target.insuranceIV = null;
    target.insuranceTV = null;
    target.notiCount = null;
    target.connectIV = null;
    target.connectTV = null;
  }
}
