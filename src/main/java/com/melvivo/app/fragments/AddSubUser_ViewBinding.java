/*
 * Connects an AddSubUser fragment's view fields to the views in its inflated layout, and later
 * releases them. The constructor finds fifteen views by resource id and writes each one straight
 * into a package-visible field of the fragment. It must therefore run after the layout exists and
 * before the fragment reads those fields. unbind reverses this exactly once per binding instance.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AddSubUser_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards; the null is how a
     * repeated unbind is detected.
     */
    private AddSubUser target;

    @UiThread
    public AddSubUser_ViewBinding(AddSubUser target, View source) {
        this.target = target;

        // Each lookup throws an exception carrying the quoted field description when the id is
        // missing from the source view or the view is not of the requested class. A layout change
        // that drops or retypes one of these views therefore fails here, at bind time.
        target.llAccessRights = Utils.findRequiredViewAsType(source, R.id.llAccessRights, "field 'llAccessRights'", LinearLayout.class);
        target.llRelation = Utils.findRequiredViewAsType(source, R.id.llRelation, "field 'llRelation'", LinearLayout.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
        target.etRelation = Utils.findRequiredViewAsType(source, R.id.etRelation, "field 'etRelation'", TextInputEditText.class);
        target.relationSelectionArea = Utils.findRequiredViewAsType(source, R.id.relationSelectionArea, "field 'relationSelectionArea'", RelativeLayout.class);
        target.subUserLastNameTIL = Utils.findRequiredViewAsType(source, R.id.subUserLastNameTIL, "field 'subUserLastNameTIL'", TextInputLayout.class);
        target.subUserFirstNameTIL = Utils.findRequiredViewAsType(source, R.id.subUserFirstNameTIL, "field 'subUserFirstNameTIL'", TextInputLayout.class);
        target.phoneNumberTIL = Utils.findRequiredViewAsType(source, R.id.phoneNumberTIL, "field 'phoneNumberTIL'", TextInputLayout.class);
        target.emailTIL = Utils.findRequiredViewAsType(source, R.id.emailTIL, "field 'emailTIL'", TextInputLayout.class);
        target.imgContact = Utils.findRequiredViewAsType(source, R.id.imgContact, "field 'imgContact'", ImageView.class);
        target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", TextInputEditText.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", TextInputEditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", TextInputEditText.class);
        target.etEmailID = Utils.findRequiredViewAsType(source, R.id.etEmailID, "field 'etEmailID'", TextInputEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSubUser target = this.target;
        // A second unbind on the same instance throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer refers to the fragment, which
        // can outlive its views.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the destroyed view
        // hierarchy. Any fragment code that reads these fields after unbind sees null.
        target.llAccessRights = null;
        target.llRelation = null;
        target.btnDel = null;
        target.btnSave = null;
        target.etRelation = null;
        target.relationSelectionArea = null;
        target.subUserLastNameTIL = null;
        target.subUserFirstNameTIL = null;
        target.phoneNumberTIL = null;
        target.emailTIL = null;
        target.imgContact = null;
        target.etPhoneNo = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etEmailID = null;
    }
}
