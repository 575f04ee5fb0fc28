/*
 * Fills the fragment's fourteen bound fields from its inflated layout and clears them again on
 * unbind. ButterKnife.bind in NotificationSettings reaches this class through ButterKnife's naming
 * convention and calls the constructor, which is what makes the fields usable in onCreateView.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class NotificationSettings_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows whose fields to clear; it is set to null after the first unbind,
   * which marks the binding as used.
   */
  private NotificationSettings target;

  @UiThread
  public NotificationSettings_ViewBinding(NotificationSettings target, View source) {
    this.target = target;

    target.armSMS = Utils.findRequiredViewAsType(source, R.id.armSMS, "field 'armSMS'", ImageView.class);
    target.armPUSH = Utils.findRequiredViewAsType(source, R.id.armPUSH, "field 'armPUSH'", ImageView.class);
    target.disarmSMS = Utils.findRequiredViewAsType(source, R.id.disarmSMS, "field 'disarmSMS'", ImageView.class);
    target.disarmPUSH = Utils.findRequiredViewAsType(source, R.id.disarmPUSH, "field 'disarmPUSH'", ImageView.class);
    target.alarmSMS = Utils.findRequiredViewAsType(source, R.id.alarmSMS, "field 'alarmSMS'", ImageView.class);
    target.alarmPUSH = Utils.findRequiredViewAsType(source, R.id.alarmPUSH, "field 'alarmPUSH'", ImageView.class);
    target.batterySMS = Utils.findRequiredViewAsType(source, R.id.batterySMS, "field 'batterySMS'", ImageView.class);
    target.batteryPUSH = Utils.findRequiredViewAsType(source, R.id.batteryPUSH, "field 'batteryPUSH'", ImageView.class);
    target.powerFailSMS = Utils.findRequiredViewAsType(source, R.id.powerFailSMS, "field 'powerFailSMS'", ImageView.class);
    target.powerFailPUSH = Utils.findRequiredViewAsType(source, R.id.powerFailPUSH, "field 'powerFailPUSH'", ImageView.class);
    target.powerRestoredSMS = Utils.findRequiredViewAsType(source, R.id.powerRestoredSMS, "field 'powerRestoredSMS'", ImageView.class);
    target.powerRestoredPUSH = Utils.findRequiredViewAsType(source, R.id.powerRestoredPUSH, "field 'powerRestoredPUSH'", ImageView.class);
    target.SMSTV = Utils.findRequiredViewAsType(source, R.id.SMSTV, "field 'SMSTV'", TextView.class);
    target.PUSHTV = Utils.findRequiredViewAsType(source, R.id.PUSHTV, "field 'PUSHTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.armSMS = null;
    target.armPUSH = null;
    target.disarmSMS = null;
    target.disarmPUSH = null;
    target.alarmSMS = null;
    target.alarmPUSH = null;
    target.batterySMS = null;
    target.batteryPUSH = null;
    target.powerFailSMS = null;
    target.powerFailPUSH = null;
    target.powerRestoredSMS = null;
    target.powerRestoredPUSH = null;
    target.SMSTV = null;
    target.PUSHTV = null;
  }
}
