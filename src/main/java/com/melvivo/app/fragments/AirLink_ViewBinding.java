/*
 * Finds AirLink's seven bound views in its layout and clears them again. It follows a bind-once,
 * unbind-once contract: the constructor fills the fragment's fields, and a second unbind throws.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AirLink_ViewBinding implements Unbinder {
    private AirLink target;

    @UiThread
    public AirLink_ViewBinding(AirLink target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails right away with an exception naming the field.
        target.etSSID = Utils.findRequiredViewAsType(source, R.id.etSSID, "field 'etSSID'", TextInputEditText.class);
        target.etPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'etPassWord'", TextInputEditText.class);
        target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btnConnect, "field 'btnConnect'", TextView.class);
        target.noWIFIAvailable = Utils.findRequiredViewAsType(source, R.id.noWIFIAvailable, "field 'noWIFIAvailable'", TextView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
        target.llConnected = Utils.findRequiredViewAsType(source, R.id.llConnected, "field 'llConnected'", LinearLayout.class);
        target.imgTick = Utils.findRequiredViewAsType(source, R.id.imgTick, "field 'imgTick'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirLink target = this.target;
        // Guards against a double unbind; the target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point AirLink's bound fields stay null until a new binding is created.
        target.etSSID = null;
        target.etPassWord = null;
        target.btnConnect = null;
        target.noWIFIAvailable = null;
        target.llLayout = null;
        target.llConnected = null;
        target.imgTick = null;
    }
}
