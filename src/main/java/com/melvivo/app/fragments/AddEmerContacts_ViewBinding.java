/*
 * Connects the AddEmerContacts screen to the views of its inflated layout, using the Butter Knife
 * library. The constructor finds each view in the source tree by resource id, casts it to the
 * expected widget type and stores it in the matching field on the target. unbind() later sets
 * those same fields back to null. The two steps must come in that order, and unbind() may run only
 * once per binding.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AddEmerContacts_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() knows which object to clear; once it is null, this binding counts as already
   * released.
   */
  private AddEmerContacts target;

  /**
   * Must run on the UI thread once the layout is inflated. Every lookup is required, so a missing
   * id or a view of the wrong class throws instead of leaving a field null, and the layout and
   * fields must stay in step.
   */
  @UiThread
  public AddEmerContacts_ViewBinding(AddEmerContacts target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when this lookup fails.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", TextView.class);
    target.contactInCaseTV = Utils.findRequiredViewAsType(source, R.id.contactInCaseTV, "field 'contactInCaseTV'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextInputEditText.class);
    target.etEmailID = Utils.findRequiredViewAsType(source, R.id.etEmailID, "field 'etEmailID'", TextInputEditText.class);
    target.etRelation = Utils.findRequiredViewAsType(source, R.id.etRelation, "field 'etRelation'", TextInputEditText.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.llRelation, "field 'llRelation'", LinearLayout.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.etGender, "field 'etGender'", TextInputEditText.class);
    target.genderClickAbleView = Utils.findRequiredViewAsType(source, R.id.genderClickAbleView, "field 'genderClickAbleView'", RelativeLayout.class);
    target.relationClickableView = Utils.findRequiredViewAsType(source, R.id.relationClickableView, "field 'relationClickableView'", RelativeLayout.class);
    target.pickContactIV = Utils.findRequiredViewAsType(source, R.id.pickContactIV, "field 'pickContactIV'", ImageView.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", TextInputEditText.class);
    target.switchFire = Utils.findRequiredViewAsType(source, R.id.switchFire, "field 'switchFire'", Switch.class);
    target.switchBreakIn = Utils.findRequiredViewAsType(source, R.id.switchBreakIn, "field 'switchBreakIn'", Switch.class);
    target.switchSOS = Utils.findRequiredViewAsType(source, R.id.switchSOS, "field 'switchSOS'", Switch.class);
    target.areaCodeET = Utils.findRequiredViewAsType(source, R.id.areaCodeET, "field 'areaCodeET'", TextInputEditText.class);
    target.landlineNoET = Utils.findRequiredViewAsType(source, R.id.landlineNoET, "field 'landlineNoET'", TextInputEditText.class);
    target.areaCodeTIL = Utils.findRequiredViewAsType(source, R.id.areaCodeTIL, "field 'areaCodeTIL'", TextInputLayout.class);
    target.areaDropDownArrow = Utils.findRequiredViewAsType(source, R.id.areaDropDownArrow, "field 'areaDropDownArrow'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, because it is what drops the view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddEmerContacts target = this.target;
    // A second call fails fast here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Dropping each view lets the view tree be freed; after this, code in the target must not
    // touch these fields.
    target.btnDel = null;
    target.contactInCaseTV = null;
    target.btnSave = null;
    target.etName = null;
    target.etEmailID = null;
    target.etRelation = null;
    target.llRelation = null;
    target.llGender = null;
    target.etGender = null;
    target.genderClickAbleView = null;
    target.relationClickableView = null;
    target.pickContactIV = null;
    target.etPhoneNo = null;
    target.switchFire = null;
    target.switchBreakIn = null;
    target.switchSOS = null;
    target.areaCodeET = null;
    target.landlineNoET = null;
    target.areaCodeTIL = null;
    target.areaDropDownArrow = null;
  }
}
