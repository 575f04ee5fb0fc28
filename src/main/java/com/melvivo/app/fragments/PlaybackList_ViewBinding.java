/*
 * Binds playbackListRV from the inflated view into a PlaybackList fragment and nulls it on unbind.
 * A second unbind throws IllegalStateException because target is already cleared.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class PlaybackList_ViewBinding implements Unbinder {
  private PlaybackList target;

  @UiThread
  public PlaybackList_ViewBinding(PlaybackList target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a RecyclerView.
    target.playbackListRV = Utils.findRequiredViewAsType(source, R.id.playbackListRV, "field 'playbackListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playbackListRV = null;
  }
}
