/*
 * Attaches Schedule's view fields to views found by id under a root, and clears them on unbind.
 * The fields cover icons, rows and labels for every and for Mon to Sun, a switch, and the arm and
 * disarm time views. Each lookup must find its id with the declared class, or construction stops
 * with an exception naming the field. The constructor fills the fields and unbind empties them,
 * and unbind may run only once.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Schedule_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private Schedule target;

  @UiThread
  public Schedule_ViewBinding(Schedule target, View source) {
    this.target = target;

    // Icons, rows and labels come in matching sets of eight (every plus Mon to Sun), and all
    // twenty-four ids must be present in the layout.
    target.imgEvery = Utils.findRequiredViewAsType(source, R.id.imgEvery, "field 'imgEvery'", ImageView.class);
    target.imgMon = Utils.findRequiredViewAsType(source, R.id.imgMon, "field 'imgMon'", ImageView.class);
    target.imgTues = Utils.findRequiredViewAsType(source, R.id.imgTues, "field 'imgTues'", ImageView.class);
    target.imgWed = Utils.findRequiredViewAsType(source, R.id.imgWed, "field 'imgWed'", ImageView.class);
    target.imgThrus = Utils.findRequiredViewAsType(source, R.id.imgThrus, "field 'imgThrus'", ImageView.class);
    target.imgFri = Utils.findRequiredViewAsType(source, R.id.imgFri, "field 'imgFri'", ImageView.class);
    target.imgSat = Utils.findRequiredViewAsType(source, R.id.imgSat, "field 'imgSat'", ImageView.class);
    target.imgSun = Utils.findRequiredViewAsType(source, R.id.imgSun, "field 'imgSun'", ImageView.class);
    target.llSchedule = Utils.findRequiredViewAsType(source, R.id.llSchedule, "field 'llSchedule'", LinearLayout.class);
    target.lledArmTime = Utils.findRequiredViewAsType(source, R.id.lledArmTime, "field 'lledArmTime'", LinearLayout.class);
    // The view must be an android.widget.Switch or a subclass. A support-library SwitchCompat does
    // not extend Switch and would fail this check.
    target.scheduleSwitch = Utils.findRequiredViewAsType(source, R.id.scheduleSwitch, "field 'scheduleSwitch'", Switch.class);
    target.llArmTime = Utils.findRequiredViewAsType(source, R.id.llArmTime, "field 'llArmTime'", LinearLayout.class);
    target.llEvery = Utils.findRequiredViewAsType(source, R.id.llEvery, "field 'llEvery'", LinearLayout.class);
    target.llMon = Utils.findRequiredViewAsType(source, R.id.llMon, "field 'llMon'", LinearLayout.class);
    target.llTues = Utils.findRequiredViewAsType(source, R.id.llTues, "field 'llTues'", LinearLayout.class);
    target.llWed = Utils.findRequiredViewAsType(source, R.id.llWed, "field 'llWed'", LinearLayout.class);
    target.llThrus = Utils.findRequiredViewAsType(source, R.id.llThrus, "field 'llThrus'", LinearLayout.class);
    target.llFri = Utils.findRequiredViewAsType(source, R.id.llFri, "field 'llFri'", LinearLayout.class);
    target.llSat = Utils.findRequiredViewAsType(source, R.id.llSat, "field 'llSat'", LinearLayout.class);
    target.llSun = Utils.findRequiredViewAsType(source, R.id.llSun, "field 'llSun'", LinearLayout.class);
    // As in Safety, the id R.id.view maps to the field divider.
    target.divider = Utils.findRequiredView(source, R.id.view, "field 'divider'");
    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'txtDays'", TextView.class);
    // Both time fields are checked only as TextView, so an EditText, which extends TextView, also
    // passes.
    target.etArmTime = Utils.findRequiredViewAsType(source, R.id.etArmTime, "field 'etArmTime'", TextView.class);
    target.etDisArmTime = Utils.findRequiredViewAsType(source, R.id.etDisArmTime, "field 'etDisArmTime'", TextView.class);
    target.txtArmTime = Utils.findRequiredViewAsType(source, R.id.txtArmTime, "field 'txtArmTime'", TextView.class);
    target.txtDisArmTime = Utils.findRequiredViewAsType(source, R.id.txtDisArmTime, "field 'txtDisArmTime'", TextView.class);
    // btnSave is typed as TextView, so either a plain TextView or a Button, itself a TextView
    // subclass, passes.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    target.everyTV = Utils.findRequiredViewAsType(source, R.id.everyTV, "field 'everyTV'", TextView.class);
    target.monTV = Utils.findRequiredViewAsType(source, R.id.monTV, "field 'monTV'", TextView.class);
    target.tuesTV = Utils.findRequiredViewAsType(source, R.id.tuesTV, "field 'tuesTV'", TextView.class);
    target.wedTV = Utils.findRequiredViewAsType(source, R.id.wedTV, "field 'wedTV'", TextView.class);
    target.thrusTV = Utils.findRequiredViewAsType(source, R.id.thrusTV, "field 'thrusTV'", TextView.class);
    target.friTV = Utils.findRequiredViewAsType(source, R.id.friTV, "field 'friTV'", TextView.class);
    target.satTV = Utils.findRequiredViewAsType(source, R.id.satTV, "field 'satTV'", TextView.class);
    // sunTV is resolved last; a failure at any earlier lookup leaves this and the other later
    // fields unassigned.
    target.sunTV = Utils.findRequiredViewAsType(source, R.id.sunTV, "field 'sunTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Schedule target = this.target;
    // A repeat unbind throws IllegalStateException because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 35 fields assigned in the constructor, in the same order. A field added
    // there needs a matching line here.
    target.imgEvery = null;
    target.imgMon = null;
    target.imgTues = null;
    target.imgWed = null;
    target.imgThrus = null;
    target.imgFri = null;
    target.imgSat = null;
    target.imgSun = null;
    target.llSchedule = null;
    target.lledArmTime = null;
    target.scheduleSwitch = null;
    target.llArmTime = null;
    target.llEvery = null;
    target.llMon = null;
    target.llTues = null;
    target.llWed = null;
    target.llThrus = null;
    target.llFri = null;
    target.llSat = null;
    target.llSun = null;
    target.divider = null;
    target.txtDays = null;
    target.etArmTime = null;
    target.etDisArmTime = null;
    target.txtArmTime = null;
    target.txtDisArmTime = null;
    target.btnSave = null;
    target.everyTV = null;
    target.monTV = null;
    target.tuesTV = null;
    target.wedTV = null;
    target.thrusTV = null;
    target.friTV = null;
    target.satTV = null;
    target.sunTV = null;
  }
}
