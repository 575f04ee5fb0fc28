/*
 * Drives the per-camera settings screen from the Monitor list and checks four things. The camera
 * and notification switches show the stored values. The login check reports a verified camera and
 * a blank-field message. Toggling each switch changes both the app's camera data and the camera's
 * entry in the next summary the server returns. openSettings taps the settings icon on a row of
 * Monitor's list and returns the settings view; it is called twice, so the second opening reads
 * the changed values back through a fresh view.
 */
package com.melvivo.app.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Monitor;
import com.melvivo.app.fragments.MonitorSettings;
import com.melvivo.app.settings.ScreenTest;
import com.melvivo.app.utilities.DataClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class MonitorSettingsTest extends ScreenTest {

    /**
     * camera is the adapter position of the row, and Monitor must be the fragment on screen when
     * this is called.
     */
    private View openSettings(DashboardActivity dashboard, int camera) {
        RecyclerView cameras = shown(dashboard, Monitor.class).getView().findViewById(R.id.monitorRV);
        row(cameras, camera).findViewById(R.id.settings).performClick();
        return shown(dashboard, MonitorSettings.class).getView();
    }

    @Test
    public void switchesShowAndChangeStoredValuesAndLoginIsChecked() throws Exception {
        DashboardActivity dashboard = startDashboard();
        dashboard.findViewById(R.id.llMonitor).performClick();
        // Front Door is stored on, with notifications.
        View v = openSettings(dashboard, 0);
        Switch camera = v.findViewById(R.id.cameraSwitch), notifications = v.findViewById(R.id.notiSwitch);
        assertTrue(camera.isChecked());
        assertTrue(notifications.isChecked());

        // The camera's login comes from the server and checks out.
        EditText user = v.findViewById(R.id.userNameET), password = v.findViewById(R.id.passwordET);
        // The password arrives after the view is shown, so the test waits on it before reading the
        // user name.
        waitFor(() -> password.getText().toString().equals("cam11pass"));
        assertEquals("admin", user.getText().toString());
        v.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Camera verified.".equals(ShadowToast.getTextOfLatestToast()));
        // Only the password is cleared. The message is asserted with no wait, so the blank-field
        // check must toast during the click itself.
        password.setText("");
        v.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Username or password cannot be blank.", ShadowToast.getTextOfLatestToast());

        camera.performClick();
        // Each switch click waits for DataClass to change, so the next click starts from the
        // updated state; entry 0 there is the camera in row 0.
        waitFor(() -> DataClass.returnCamerasData().get(0).getMode().equals("off"));
        notifications.performClick();
        waitFor(() -> DataClass.returnCamerasData().get(0).getNotification() == 0);
        // Reads the server's side: the element with id "11" in the "cameras" array of site 0 in
        // the next summary.
        JsonObject stored = entry(nextSummarySite(0), "cameras", "id", "11");
        assertEquals("off", stored.get("mode").getAsString());
        assertEquals(0, stored.get("notification").getAsInt());

        // Opened again, both switches show the stored off.
        dashboard.onBackPressed();
        v = openSettings(dashboard, 0);
        assertFalse(checked(v, R.id.cameraSwitch));
        assertFalse(checked(v, R.id.notiSwitch));
    }
}
