/*
 * Binds the views of one sensor row holder to its fields by looking each one up by id in the row
 * view. Each lookup throws if the id is missing, and all but one also throw if the view is not of
 * the declared type. unbind nulls every field again and can run once for each binding.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SensorSettingChildAdapter$SensorChildHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. Null here means the bindings have already been cleared.
   */
  private SensorSettingChildAdapter.SensorChildHolder target;

  @UiThread
  public SensorSettingChildAdapter$SensorChildHolder_ViewBinding(
      final SensorSettingChildAdapter.SensorChildHolder target, View source) {
    this.target = target;

    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", ImageView.class);
    target.armRB = Utils.findRequiredViewAsType(source, R.id.armRB, "field 'armRB'", RadioButton.class);
    target.bellSoundRB = Utils.findRequiredViewAsType(source, R.id.bellSoundRB, "field 'bellSoundRB'", RadioButton.class);
    target.lastRB = Utils.findRequiredViewAsType(source, R.id.lastRB, "field 'lastRB'", RadioButton.class);
    // Looked up without a type check, because the field is a plain View.
    target.sensornameView = Utils.findRequiredView(source, R.id.sensornameView, "field 'sensornameView'");
    target.roomNameET = Utils.findRequiredViewAsType(source, R.id.roomNameET, "field 'roomNameET'", EditText.class);
    target.childSwitch = Utils.findRequiredViewAsType(source, R.id.childSwitch, "field 'childSwitch'", Switch.class);
    target.llRadiobtn = Utils.findRequiredViewAsType(source, R.id.llRadiobtn, "field 'llRadiobtn'", LinearLayout.class);
    target.inHomeRB = Utils.findRequiredViewAsType(source, R.id.inHomeRB, "field 'inHomeRB'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorSettingChildAdapter.SensorChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any second unbind call hit the check above
    // and throw.
    this.target = null;

    target.editIcon = null;
    target.armRB = null;
    target.bellSoundRB = null;
    target.lastRB = null;
    target.sensornameView = null;
    target.roomNameET = null;
    target.childSwitch = null;
    target.llRadiobtn = null;
    target.inHomeRB = null;
  }
}
