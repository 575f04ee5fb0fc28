/*
 * ButterKnife view binding for AccountActivationActivity. The constructor finds four views by id
 * in a source view and assigns them to the activity's fields. unbind clears those fields and can
 * run only once.
 */
package com.melvivo.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class AccountActivationActivity_ViewBinding implements Unbinder {
    private AccountActivationActivity target;

    @UiThread
    public AccountActivationActivity_ViewBinding(AccountActivationActivity target) {
        // Uses the window's decor view as the source, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivationActivity_ViewBinding(AccountActivationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error.
        target.btnCallNow = Utils.findRequiredViewAsType(source, R.id.btnCallNow, "field 'btnCallNow'", TextView.class);
        target.btnHaveOTP = Utils.findRequiredViewAsType(source, R.id.btnHaveOTP, "field 'btnHaveOTP'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.accounTXT = Utils.findRequiredViewAsType(source, R.id.accounTXT, "field 'accounTXT'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivationActivity target = this.target;
        // A second unbind throws here; target is cleared before the fields so that repeated calls
        // fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCallNow = null;
        target.btnHaveOTP = null;
        target.imgBack = null;
        target.accounTXT = null;
    }
}
