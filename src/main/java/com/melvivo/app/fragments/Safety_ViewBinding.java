/*
 * Attaches Safety's view fields to views found by id under a given root, and clears them again on
 * unbind. The constructor stores the target, then resolves each field in turn. The first id that
 * is absent from the source tree, or whose view is not of the declared class, stops construction
 * with an exception whose message names the field. After unbind the fragment keeps no references
 * to these views, and the binding object refuses a second unbind because its target is already
 * null.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Safety_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; null marks that unbind has already run.
   */
  private Safety target;

  @UiThread
  public Safety_ViewBinding(Safety target, View source) {
    this.target = target;

    // Each call searches only the given source tree, so the same id in another layout does not
    // interfere. The quoted text is used in the error message.
    target.modes_layout = Utils.findRequiredViewAsType(source, R.id.modes_layout, "field 'modes_layout'", RelativeLayout.class);
    target.noSiteView = Utils.findRequiredViewAsType(source, R.id.noSiteView, "field 'noSiteView'", LinearLayout.class);
    target.iconAdd = Utils.findRequiredViewAsType(source, R.id.iconAdd, "field 'iconAdd'", ImageView.class);
    target.iconSettings = Utils.findRequiredViewAsType(source, R.id.iconSettings, "field 'iconSettings'", ImageView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
    target.llDND = Utils.findRequiredViewAsType(source, R.id.llDND, "field 'llDND'", LinearLayout.class);
    target.llTravel = Utils.findRequiredViewAsType(source, R.id.llTravel, "field 'llTravel'", LinearLayout.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.imgCall, "field 'imgCall'", ImageView.class);
    target.imgDND = Utils.findRequiredViewAsType(source, R.id.imgDND, "field 'imgDND'", ImageView.class);
    target.imgTravel = Utils.findRequiredViewAsType(source, R.id.imgTravel, "field 'imgTravel'", ImageView.class);
    target.imgArm = Utils.findRequiredViewAsType(source, R.id.imgArm, "field 'imgArm'", ImageView.class);
    target.imgDisArm = Utils.findRequiredViewAsType(source, R.id.imgDisArm, "field 'imgDisArm'", ImageView.class);
    target.imgInHomeArm = Utils.findRequiredViewAsType(source, R.id.imgInHomeArm, "field 'imgInHomeArm'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.imgSOS = Utils.findRequiredViewAsType(source, R.id.imgSOS, "field 'imgSOS'", ImageView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstLayout'", FrameLayout.class);
    // The view must be a CardView or a subclass of it, as each typed lookup accepts subclasses of
    // the requested class.
    target.sensersLayout = Utils.findRequiredViewAsType(source, R.id.sensersLayout, "field 'sensersLayout'", CardView.class);
    target.sensorParentRV = Utils.findRequiredViewAsType(source, R.id.sensorParentRV, "field 'sensorParentRV'", RecyclerView.class);
    target.secureHome = Utils.findRequiredViewAsType(source, R.id.secureHome, "field 'secureHome'", TextView.class);
    // bottomSheet is resolved as a TextView, so the layout's bottomSheet element must be a
    // TextView or a subclass.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.centerAnimateView = Utils.findRequiredViewAsType(source, R.id.centerAnimateView, "field 'centerAnimateView'", LinearLayout.class);
    // This untyped lookup returns a plain View, so any kind of view at topLayoutView satisfies it;
    // only its absence fails.
    target.topLayoutView = Utils.findRequiredView(source, R.id.topLayoutView, "field 'topLayoutView'");
    target.centeralCard = Utils.findRequiredViewAsType(source, R.id.centeralCard, "field 'centeralCard'", FrameLayout.class);
    // Profile's binding also looks up R.id.userName. Each binding searches its own layout, so the
    // two do not clash.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
    target.alertLayout = Utils.findRequiredViewAsType(source, R.id.alertLayout, "field 'alertLayout'", RelativeLayout.class);
    target.msg_header = Utils.findRequiredViewAsType(source, R.id.msg_header, "field 'msg_header'", TextView.class);
    target.txtMsg1 = Utils.findRequiredViewAsType(source, R.id.txtMsg1, "field 'txtMsg1'", TextView.class);
    target.txtMsg2 = Utils.findRequiredViewAsType(source, R.id.txtMsg2, "field 'txtMsg2'", TextView.class);
    // ok_btn and cancel_btn must be Buttons, a stricter check than the TextView checks used for
    // the text fields around them.
    target.ok_btn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'ok_btn'", Button.class);
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    target.close_dialog = Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'close_dialog'", ImageView.class);
    // The id R.id.view feeds the field viewDivider. Renaming either side means updating this pairing,
    // and the message text names the field, not the id.
    target.viewDivider = Utils.findRequiredView(source, R.id.view, "field 'viewDivider'");
    target.topDNDView = Utils.findRequiredViewAsType(source, R.id.topDNDView, "field 'topDNDView'", LinearLayout.class);
    target.topTravelView = Utils.findRequiredViewAsType(source, R.id.topTravelView, "field 'topTravelView'", LinearLayout.class);
    target.sensorDotView = Utils.findRequiredViewAsType(source, R.id.sensorDotView, "field 'sensorDotView'", LinearLayout.class);
    target.senserInteractionView = Utils.findRequiredViewAsType(source, R.id.senserInteractionView, "field 'senserInteractionView'", RelativeLayout.class);
    target.sensorTouchAbleView = Utils.findRequiredViewAsType(source, R.id.sensorTouchAbleView, "field 'sensorTouchAbleView'", FrameLayout.class);
    target.halfSliderTitleView = Utils.findRequiredViewAsType(source, R.id.halfSliderTitleView, "field 'halfSliderTitleView'", RelativeLayout.class);
    // Like topLayoutView, dotViewBorder is untyped and accepts any view.
    target.dotViewBorder = Utils.findRequiredView(source, R.id.dotViewBorder, "field 'dotViewBorder'");
    target.sensorsTitleTV = Utils.findRequiredViewAsType(source, R.id.sensorsTitleTV, "field 'sensorsTitleTV'", TextView.class);
    target.offlineTV = Utils.findRequiredViewAsType(source, R.id.offlineTV, "field 'offlineTV'", TextView.class);
    target.halfSliderTouchView = Utils.findRequiredViewAsType(source, R.id.halfSliderTouchView, "field 'halfSliderTouchView'", RelativeLayout.class);
    target.imgcenter = Utils.findRequiredViewAsType(source, R.id.imgcenter, "field 'imgcenter'", ImageView.class);
    target.sensorBackImg = Utils.findRequiredViewAsType(source, R.id.sensorBackImg, "field 'sensorBackImg'", ImageView.class);
    target.lowBatteryView = Utils.findRequiredViewAsType(source, R.id.lowBatteryView, "field 'lowBatteryView'", LinearLayout.class);
    target.batteryIV = Utils.findRequiredViewAsType(source, R.id.batteryIV, "field 'batteryIV'", ImageView.class);
    target.monitor_img = Utils.findRequiredViewAsType(source, R.id.monitor_img, "field 'monitor_img'", ImageView.class);
    // txt1 is the last lookup. If an earlier lookup throws, the fields after it are never
    // assigned.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Safety target = this.target;
    // Throws on a second call, so callers must unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above catch any later call.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the views can be collected while
    // the fragment object lives on. A field added to the constructor needs a matching line here.
    target.modes_layout = null;
    target.noSiteView = null;
    target.iconAdd = null;
    target.iconSettings = null;
    target.llCall = null;
    target.llDND = null;
    target.llTravel = null;
    target.imgCall = null;
    target.imgDND = null;
    target.imgTravel = null;
    target.imgArm = null;
    target.imgDisArm = null;
    target.imgInHomeArm = null;
    target.imgArrow = null;
    target.imgSOS = null;
    target.firstLayout = null;
    target.sensersLayout = null;
    target.sensorParentRV = null;
    target.secureHome = null;
    target.bottomSheet = null;
    target.topLayout = null;
    target.centerAnimateView = null;
    target.topLayoutView = null;
    target.centeralCard = null;
    target.userName = null;
    target.centerLayout = null;
    target.alertLayout = null;
    target.msg_header = null;
    target.txtMsg1 = null;
    target.txtMsg2 = null;
    target.ok_btn = null;
    target.cancel_btn = null;
    target.close_dialog = null;
    target.viewDivider = null;
    target.topDNDView = null;
    target.topTravelView = null;
    target.sensorDotView = null;
    target.senserInteractionView = null;
    target.sensorTouchAbleView = null;
    target.halfSliderTitleView = null;
    target.dotViewBorder = null;
    target.sensorsTitleTV = null;
    target.offlineTV = null;
    target.halfSliderTouchView = null;
    target.imgcenter = null;
    target.sensorBackImg = null;
    target.lowBatteryView = null;
    target.batteryIV = null;
    target.monitor_img = null;
    target.txt1 = null;
  }
}
