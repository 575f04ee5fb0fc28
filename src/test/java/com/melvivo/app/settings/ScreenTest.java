/*
 * Helpers shared by the settings tests: reaching a Settings row from the dashboard, taking over
 * the video screen the dashboard started, reading a switch or radio state, and answering the time
 * and date pickers that a field opens. The pickers are found as the latest dialog, so each helper
 * must run right after the click that opens its dialog. The waiting is done by shown, waitFor and
 * settle from AppTest.
 */
package com.melvivo.app.settings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.melvivo.app.AppTest;
import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.VXGVideoActivity;
import com.melvivo.app.fragments.Safety;
import com.melvivo.app.fragments.Settings;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the settings and Monitor tests. */
public abstract class ScreenTest extends AppTest {

    /** Safety (unless Settings is open), then Settings, then the Settings row given. */
    protected static <T extends Fragment> T openSetting(DashboardActivity dashboard, int row, Class<T> screen) {
        // Skipping Safety when Settings is already on top lets one test open several rows in turn,
        // since a save goes back to Settings.
        if (!(top(dashboard) instanceof Settings))
            shown(dashboard, Safety.class).getView().findViewById(R.id.iconSettings).performClick();
        shown(dashboard, Settings.class).getView().findViewById(row).performClick();
        return shown(dashboard, screen);
    }

    /** The video screen the dashboard started, once its spinner is hidden. */
    protected static VXGVideoActivity startedVideo(DashboardActivity dashboard) {
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each start can be taken over once only.
        VXGVideoActivity video = Robolectric.buildActivity(VXGVideoActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Returns only once the progress bar is GONE.
        waitFor(() -> video.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return video;
    }

    protected static boolean checked(View parent, int id) {
        // The cast fails with ClassCastException if the id is not a CompoundButton such as a
        // Switch or a RadioButton.
        return ((CompoundButton) parent.findViewById(id)).isChecked();
    }

    protected static void pickTime(View field, int hour, int minute) {
        field.performClick();
        // Found as the latest dialog, so the click above must be what opened it.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // Pressing the positive button confirms the time picked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** month is 1 to 12. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 to 11, so month 3 (March) becomes 2.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The first device of that site. */
    protected JsonObject nextSummaryDevice(int position) throws Exception {
        // position is the site's index; only devices[0] is returned.
        return nextSummarySite(position).getAsJsonArray("devices").get(0).getAsJsonObject();
    }
}
