/*
 * Connects the eight view fields of a monitor list row holder to the views in the row layout, and
 * clears them again on unbind. The constructor looks each view up by id under the given source
 * view, and Butter Knife's required lookups fail with an exception naming the field if a view is
 * missing. Seven of the lookups also check the widget type. unbind nulls every field and then its
 * own target, so only the first call succeeds.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class MonitorRecyclerAdapter$MonitorRecyclerHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in; it is set to null by the first unbind.
   */
  private MonitorRecyclerAdapter.MonitorRecyclerHolder target;

  @UiThread
  public MonitorRecyclerAdapter$MonitorRecyclerHolder_ViewBinding(
      MonitorRecyclerAdapter.MonitorRecyclerHolder target, View source) {
    this.target = target;

    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ImageView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", ImageView.class);
    target.playbackImg = Utils.findRequiredViewAsType(source, R.id.playbackImg, "field 'playbackImg'", ImageView.class);
    // roomNameTV must be an EditText, because the adapter enables it and edits its text in place.
    target.roomNameTV = Utils.findRequiredViewAsType(source, R.id.roomNameTV, "field 'roomNameTV'", EditText.class);
    target.playback = Utils.findRequiredViewAsType(source, R.id.playback, "field 'playback'", TextView.class);
    target.disabledTV = Utils.findRequiredViewAsType(source, R.id.disabledTV, "field 'disabledTV'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    // accView is bound as a plain View, so any widget type with this id is accepted.
    target.accView = Utils.findRequiredView(source, R.id.accView, "field 'accView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorRecyclerAdapter.MonitorRecyclerHolder target = this.target;
    // A second unbind finds target already null and throws, because the line below clears it on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settings = null;
    target.editIcon = null;
    target.playbackImg = null;
    target.roomNameTV = null;
    target.playback = null;
    target.disabledTV = null;
    target.video = null;
    target.accView = null;
  }
}
