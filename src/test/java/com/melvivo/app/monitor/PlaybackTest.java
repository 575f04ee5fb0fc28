/*
 * Tests the Playback search for the first camera. It covers picking start and end dates and times,
 * and the message for a missing value, for a reversed range and for no match. A matching range
 * lists recordings, and tapping one opens the player. openPlayback starts the dashboard and stores
 * it in the field that search reads, so it runs first in each test. search clears old toasts, taps
 * search and waits until a toast appears or PlaybackList comes on top, then returns the toast
 * text.
 */
package com.melvivo.app.monitor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Monitor;
import com.melvivo.app.fragments.Playback;
import com.melvivo.app.fragments.PlaybackList;
import com.melvivo.app.settings.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

public class PlaybackTest extends ScreenTest {

    /**
     * Set by openPlayback; search's wait reads it to see whether PlaybackList is on top.
     */
    private DashboardActivity dashboard;

    /** The Playback screen of the first camera (Front Door). */
    private View openPlayback() throws Exception {
        dashboard = startDashboard();
        dashboard.findViewById(R.id.llMonitor).performClick();
        RecyclerView cameras = shown(dashboard, Monitor.class).getView().findViewById(R.id.monitorRV);
        row(cameras, 0).findViewById(R.id.playback).performClick();
        return shown(dashboard, Playback.class).getView();
    }

    private String search(View v) {
        // Without the reset, the toast from an earlier search could satisfy the wait and be
        // returned a second time.
        ShadowToast.reset();
        v.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || top(dashboard) instanceof PlaybackList);
        // null when the search went straight to PlaybackList without a toast.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void searchListAndPlayRecording() throws Exception {
        View v = openPlayback();
        // The month argument is shown as is: 2024, 5, 10 becomes "10-05-2024", and the recordings
        // below are dated 2024-05-10.
        pickDate(v.findViewById(R.id.startDateTV), 2024, 5, 10);
        pickTime(v.findViewById(R.id.startTimeTV), 8, 30);
        pickDate(v.findViewById(R.id.endDateTV), 2024, 5, 10);
        pickTime(v.findViewById(R.id.endTimeTV), 13, 30);
        // The picker opens again on the date shown.
        v.findViewById(R.id.startDateTV).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's result reach the label before it is read.
        settle();
        assertEquals("10-05-2024", text(v, R.id.startDateTV));
        search(v);

        RecyclerView list = shown(dashboard, PlaybackList.class).getView().findViewById(R.id.playbackListRV);
        assertEquals(2, list.getAdapter().getItemCount());
        // The range 08:30 to 13:30 on that day holds two recordings, 09:00 and 13:00, listed
        // oldest first.
        assertEquals("2024-05-10 09:00:00", text(row(list, 0), R.id.PlaybackHeader));
        assertEquals("2024-05-10 13:00:00", text(row(list, 1), R.id.PlaybackHeader));

        row(list, 1).performClick();
        // Tapping the 13:00 row starts the player with that recording's address in its url field.
        assertEquals("rtsp://127.0.0.1:8554/rec/cam11-20240510-1300", ReflectionHelpers.getField(startedVideo(dashboard), "url"));
    }

    @Test
    public void missingOrReversedValuesAndNoMatchSayWhy() throws Exception {
        View v = openPlayback();
        // With nothing picked, the start date is the first value reported.
        assertEquals("Enter start Date", search(v));
        pickDate(v.findViewById(R.id.startDateTV), 2024, 5, 10);
        pickTime(v.findViewById(R.id.startTimeTV), 11, 0);
        pickDate(v.findViewById(R.id.endDateTV), 2024, 5, 9);
        // The end date is earlier than the start date, yet the missing end time is reported first,
        // so presence is checked before order.
        assertEquals("Enter end Time", search(v));
        pickTime(v.findViewById(R.id.endTimeTV), 12, 30);
        // The end time 12:30 is after 11:00, but 9 May is before 10 May, so the dates are compared
        // before the times.
        assertEquals("End date cannot be prior to start date.", search(v));
        pickDate(v.findViewById(R.id.endDateTV), 2024, 5, 10);
        pickTime(v.findViewById(R.id.endTimeTV), 10, 0);
        // On the same day, 10:00 before 11:00 is refused on time alone.
        assertEquals("End time cannot be prior to start time.", search(v));
        // 11:00 to 12:30 is a valid range (no recording falls in it).
        pickTime(v.findViewById(R.id.endTimeTV), 12, 30);
        assertEquals("You don't have any videos", search(v));
    }
}
