/*
 * Fills the views of an EnterOTPActivity by resource ID and type when ButterKnife.bind runs on it,
 * and nulls them again on unbind. Ten fields are set here, and each lookup throws if its view is
 * missing from the layout or is of the wrong class.
 */
package com.melvivo.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.CustomEditText;
import com.melvivo.app.R;

public class EnterOTPActivity_ViewBinding implements Unbinder {
  private EnterOTPActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set; EnterOTPActivity
   * binds after setContentView.
   */
  @UiThread
  public EnterOTPActivity_ViewBinding(EnterOTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterOTPActivity_ViewBinding(EnterOTPActivity target, View source) {
    this.target = target;

    // otpET is cast to CustomEditText, so the layout must declare that class or a subclass for
    // this ID, not a plain EditText.
    target.otpET = Utils.findRequiredViewAsType(source, R.id.otpET, "field 'otpET'", CustomEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    target.btnResendOTP = Utils.findRequiredViewAsType(source, R.id.btnResendOTP, "field 'btnResendOTP'", TextView.class);
    target.btnIncorrectOTP = Utils.findRequiredViewAsType(source, R.id.btnIncorrectOTP, "field 'btnIncorrectOTP'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.otpET1 = Utils.findRequiredViewAsType(source, R.id.otpET1, "field 'otpET1'", EditText.class);
    target.otpET2 = Utils.findRequiredViewAsType(source, R.id.otpET2, "field 'otpET2'", EditText.class);
    target.otpET3 = Utils.findRequiredViewAsType(source, R.id.otpET3, "field 'otpET3'", EditText.class);
    target.otpET4 = Utils.findRequiredViewAsType(source, R.id.otpET4, "field 'otpET4'", EditText.class);
    target.OTPParentView = Utils.findRequiredViewAsType(source, R.id.OTPParentView, "field 'OTPParentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterOTPActivity target = this.target;
    // A second unbind throws here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpET = null;
    target.btnLogin = null;
    target.btnResendOTP = null;
    target.btnIncorrectOTP = null;
    target.imgBack = null;
    target.otpET1 = null;
    target.otpET2 = null;
    target.otpET3 = null;
    target.otpET4 = null;
    target.OTPParentView = null;
  }
}
