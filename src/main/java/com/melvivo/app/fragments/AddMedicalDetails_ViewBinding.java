/*
 * Binds the views of an AddMedicalDetails screen into that object's fields, then releases them.
 * The constructor looks up each view id inside the given source view and stores the typed view on
 * the target. unbind later nulls the same fields so the target no longer holds the view hierarchy.
 * The constructor is marked for the UI thread, and unbind may succeed only once; a second call
 * throws.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AddMedicalDetails_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind; null here means the bindings were already cleared, which
   * unbind checks before doing anything.
   */
  private AddMedicalDetails target;

  @UiThread
  public AddMedicalDetails_ViewBinding(AddMedicalDetails target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the found view is not
    // of the given class, and the quoted field text names the field in that error, so a layout
    // missing any of these ids fails at binding time rather than later.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    // The three RelativeLayout views are bound as plain containers, unlike the TextInputLayout and
    // TextInputEditText pairs that follow for each form field.
    target.bloodGroupClick = Utils.findRequiredViewAsType(source, R.id.bloodGroupClick, "field 'bloodGroupClick'", RelativeLayout.class);
    target.relationClickView = Utils.findRequiredViewAsType(source, R.id.relationClickView, "field 'relationClickView'", RelativeLayout.class);
    target.genderClickAbleView = Utils.findRequiredViewAsType(source, R.id.genderClickAbleView, "field 'genderClickAbleView'", RelativeLayout.class);
    target.memberNameTIL = Utils.findRequiredViewAsType(source, R.id.memberNameTIL, "field 'memberNameTIL'", TextInputLayout.class);
    target.relationshipTIL = Utils.findRequiredViewAsType(source, R.id.relationshipTIL, "field 'relationshipTIL'", TextInputLayout.class);
    target.genderTIL = Utils.findRequiredViewAsType(source, R.id.genderTIL, "field 'genderTIL'", TextInputLayout.class);
    target.bloodGroupTIL = Utils.findRequiredViewAsType(source, R.id.bloodGroupTIL, "field 'bloodGroupTIL'", TextInputLayout.class);
    target.pastHistoryTIL = Utils.findRequiredViewAsType(source, R.id.pastHistoryTIL, "field 'pastHistoryTIL'", TextInputLayout.class);
    target.medicationsTIL = Utils.findRequiredViewAsType(source, R.id.medicationsTIL, "field 'medicationsTIL'", TextInputLayout.class);
    target.contactNumTIL = Utils.findRequiredViewAsType(source, R.id.contactNumTIL, "field 'contactNumTIL'", TextInputLayout.class);
    target.memberNameET = Utils.findRequiredViewAsType(source, R.id.memberNameET, "field 'memberNameET'", TextInputEditText.class);
    target.relationshipET = Utils.findRequiredViewAsType(source, R.id.relationshipET, "field 'relationshipET'", TextInputEditText.class);
    target.genderET = Utils.findRequiredViewAsType(source, R.id.genderET, "field 'genderET'", TextInputEditText.class);
    target.bloodGroupET = Utils.findRequiredViewAsType(source, R.id.bloodGroupET, "field 'bloodGroupET'", TextInputEditText.class);
    target.pastHistoryET = Utils.findRequiredViewAsType(source, R.id.pastHistoryET, "field 'pastHistoryET'", TextInputEditText.class);
    target.medicationsET = Utils.findRequiredViewAsType(source, R.id.medicationsET, "field 'medicationsET'", TextInputEditText.class);
    target.contactNumET = Utils.findRequiredViewAsType(source, R.id.contactNumET, "field 'contactNumET'", TextInputEditText.class);
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.imgContact, "field 'imgContact'", ImageView.class);
    target.landlineNoET = Utils.findRequiredViewAsType(source, R.id.landlineNoET, "field 'landlineNoET'", TextInputEditText.class);
    target.areaCodeET = Utils.findRequiredViewAsType(source, R.id.areaCodeET, "field 'areaCodeET'", TextInputEditText.class);
    target.areaCodeTIL = Utils.findRequiredViewAsType(source, R.id.areaCodeTIL, "field 'areaCodeTIL'", TextInputLayout.class);
    target.areaDropDownArrow = Utils.findRequiredViewAsType(source, R.id.areaDropDownArrow, "field 'areaDropDownArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicalDetails target = this.target;
    // Failing on a null target makes a second unbind report the misuse instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call sees null and throws
    // even if nulling a field below went wrong.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order; a field added to
    // the constructor needs a matching line in this list or the target keeps a stale view after
    // unbinding.
    target.btnDel = null;
    target.btnSave = null;
    target.bloodGroupClick = null;
    target.relationClickView = null;
    target.genderClickAbleView = null;
    target.memberNameTIL = null;
    target.relationshipTIL = null;
    target.genderTIL = null;
    target.bloodGroupTIL = null;
    target.pastHistoryTIL = null;
    target.medicationsTIL = null;
    target.contactNumTIL = null;
    target.memberNameET = null;
    target.relationshipET = null;
    target.genderET = null;
    target.bloodGroupET = null;
    target.pastHistoryET = null;
    target.medicationsET = null;
    target.contactNumET = null;
    target.imgContact = null;
    target.landlineNoET = null;
    target.areaCodeET = null;
    target.areaCodeTIL = null;
    target.areaDropDownArrow = null;
  }
}
