/*
 * Looks up btnSendEmail by id in the given layout and assigns it to SendMail's field, throwing if
 * it is absent or not a TextView. unbind clears the field and the target, and throws if called a
 * second time.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class SendMail_ViewBinding implements Unbinder
{
  private SendMail target;

  @UiThread
  public SendMail_ViewBinding(SendMail target, View source)
  {
    this.target = target;

    target.btnSendEmail = Utils.findRequiredViewAsType(source, R.id.btnSendEmail, "field 'btnSendEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    SendMail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSendEmail = null;
  }
}
