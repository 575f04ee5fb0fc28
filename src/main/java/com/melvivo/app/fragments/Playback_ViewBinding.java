/*
 * Copies ten views from the inflated playback layout into the matching fields of a Playback
 * fragment and nulls them all on unbind. The four playback-prefixed views are bound separately
 * from the main date and time views because Playback sets click listeners on both sets. Clearing
 * target after the first unbind makes a second call throw IllegalStateException instead of running
 * twice.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class Playback_ViewBinding implements Unbinder {
  private Playback target;

  @UiThread
  public Playback_ViewBinding(Playback target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type; the quoted field name is used in that error.
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.startDateTV, "field 'startDateTV'", TextView.class);
    target.startTimeTV = Utils.findRequiredViewAsType(source, R.id.startTimeTV, "field 'startTimeTV'", TextView.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.endDateTV, "field 'endDateTV'", TextView.class);
    target.playbackStartDateTV = Utils.findRequiredViewAsType(source, R.id.playbackStartDateTV, "field 'playbackStartDateTV'", TextView.class);
    target.playbackStartTimeTV = Utils.findRequiredViewAsType(source, R.id.playbackStartTimeTV, "field 'playbackStartTimeTV'", TextView.class);
    target.playbackEndDateTV = Utils.findRequiredViewAsType(source, R.id.playbackEndDateTV, "field 'playbackEndDateTV'", TextView.class);
    target.playbackEndTimeTV = Utils.findRequiredViewAsType(source, R.id.playbackEndTimeTV, "field 'playbackEndTimeTV'", TextView.class);
    target.endTimeTV = Utils.findRequiredViewAsType(source, R.id.endTimeTV, "field 'endTimeTV'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    // Typed as EditText because Playback reads the typed limit from it.
    target.limitTV = Utils.findRequiredViewAsType(source, R.id.limitTV, "field 'limitTV'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Playback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks these bindings as released, so a repeated
    // call stops at the check above.
    this.target = null;

    // Dropping these references lets the views be freed while the fragment object itself is kept.
    target.startDateTV = null;
    target.startTimeTV = null;
    target.endDateTV = null;
    target.playbackStartDateTV = null;
    target.playbackStartTimeTV = null;
    target.playbackEndDateTV = null;
    target.playbackEndTimeTV = null;
    target.endTimeTV = null;
    target.btnSearch = null;
    target.limitTV = null;
  }
}
