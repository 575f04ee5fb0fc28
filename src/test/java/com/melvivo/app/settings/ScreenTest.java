package com.melvivo.app.settings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvivo.app.AppTest;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.VXGVideoActivity;
import com.melvivo.app.fragments.Safety;
import com.melvivo.app.fragments.Settings;
import com.melvivo.app.utilities.Constants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the settings and Monitor tests. */
public abstract class ScreenTest extends AppTest {

    /** Signs in another user, with the site at sitePosition selected. */
    protected DashboardActivity startDashboardAs(String mobile, String passcode, int sitePosition) throws Exception {
        Singleton.getSharedPrefs().edit().putInt(Constants.SELECTED_SITE_POSITION, sitePosition).commit();
        signIn(mobile, passcode);
        return openDashboard();
    }

    /** Safety (unless Settings is open), then Settings, then the Settings row given. */
    protected static <T extends Fragment> T openSetting(DashboardActivity dashboard, int row, Class<T> screen) {
        if (!(top(dashboard) instanceof Settings))
            shown(dashboard, Safety.class).getView().findViewById(R.id.iconSettings).performClick();
        shown(dashboard, Settings.class).getView().findViewById(row).performClick();
        return shown(dashboard, screen);
    }

    /** The video screen the dashboard started, once its spinner is hidden. */
    protected static VXGVideoActivity startedVideo(DashboardActivity dashboard) {
        VXGVideoActivity video = Robolectric.buildActivity(VXGVideoActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        waitFor(() -> video.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return video;
    }

    protected static boolean checked(View parent, int id) {
        return ((CompoundButton) parent.findViewById(id)).isChecked();
    }

    protected static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** month is 1 to 12. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The site at position in the signed-in user's next summary. */
    protected JsonObject nextSummarySite(int position) throws Exception {
        return serverSummary().getAsJsonArray("sites").get(position).getAsJsonObject();
    }

    /** The first device of that site. */
    protected JsonObject nextSummaryDevice(int position) throws Exception {
        return nextSummarySite(position).getAsJsonArray("devices").get(0).getAsJsonObject();
    }

    /** The entry with the id in a list of owner, e.g. (site, "cameras", 11). */
    protected static JsonObject byId(JsonObject owner, String list, int id) {
        for (JsonElement e : owner.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }
}
