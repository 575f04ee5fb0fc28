package com.melvivo.app.settings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the settings and Monitor tests. */
public abstract class ScreenTest extends AppTest {

    /** Signs in another user, with the site at sitePosition selected. */
    protected DashboardActivity startDashboardAs(String mobile, String passcode, int sitePosition) throws Exception {
        String token = post("/v1/user/verify-passcode", null, "mobile=" + mobile + "&passcode=" + passcode)
                .getAsJsonObject("data").get("token").getAsString();
        Singleton.getSharedPrefs().edit().putString(Constants.API_TOKEN, token).putString(Constants.MOBILE_NUMBER, mobile)
                .putString(Constants.PASSCODE, passcode).putInt(Constants.SELECTED_SITE_POSITION, sitePosition).commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> DashboardActivity.summaryData != null);
        return dashboard;
    }

    /** Safety (unless Settings is open), then Settings, then the Settings row given. */
    protected static <T extends Fragment> T openSetting(DashboardActivity dashboard, int row, Class<T> screen) {
        if (!(top(dashboard) instanceof Settings))
            shown(dashboard, Safety.class).getView().findViewById(R.id.iconSettings).performClick();
        shown(dashboard, Settings.class).getView().findViewById(row).performClick();
        return shown(dashboard, screen);
    }

    protected static Fragment top(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The video screen the dashboard started, once its spinner is hidden. */
    protected static VXGVideoActivity startedVideo(DashboardActivity dashboard) {
        VXGVideoActivity video = Robolectric.buildActivity(VXGVideoActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        waitFor(() -> video.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return video;
    }

    /** Waits until the dashboard shows a screen of the class, laid out. */
    protected static <T extends Fragment> T shown(DashboardActivity dashboard, Class<T> screen) {
        waitFor(() -> screen.isInstance(top(dashboard)));
        settle();
        return screen.cast(top(dashboard));
    }

    /** Runs what the main looper has due in the next moment (layout, redraws). */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static boolean checked(View parent, int id) {
        return ((CompoundButton) parent.findViewById(id)).isChecked();
    }

    protected static View row(RecyclerView list, int position) {
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The site at position in the signed-in user's next summary. */
    protected JsonObject nextSummarySite(int position) throws Exception {
        return post("/v1/user/profile/summary", Singleton.getSharedPrefs().getString(Constants.API_TOKEN, ""), "")
                .getAsJsonObject("data").getAsJsonArray("sites").get(position).getAsJsonObject();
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

    private JsonObject post(String path, String token, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
