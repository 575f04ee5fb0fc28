/*
 * Binds the PlaybackHeader text view and the playIV image of a playback list row holder, and nulls
 * both on unbind. Each lookup throws if its view is missing or of the wrong type.
 */
package com.melvivo.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class PlaybackListRecyclerAdapter$PlaybackListViewHolder_ViewBinding implements Unbinder {
  private PlaybackListRecyclerAdapter.PlaybackListViewHolder target;

  @UiThread
  public PlaybackListRecyclerAdapter$PlaybackListViewHolder_ViewBinding(
      PlaybackListRecyclerAdapter.PlaybackListViewHolder target, View source) {
    this.target = target;

    target.PlaybackHeader = Utils.findRequiredViewAsType(source, R.id.PlaybackHeader, "field 'PlaybackHeader'", TextView.class);
    target.playIV = Utils.findRequiredViewAsType(source, R.id.playIV, "field 'playIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackListRecyclerAdapter.PlaybackListViewHolder target = this.target;
    // Nulling target makes any later unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PlaybackHeader = null;
    target.playIV = null;
  }
}
