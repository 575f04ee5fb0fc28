/*
 * Checks that the notification settings screen shows its twelve SMS and push toggles after
 * loading, saves the ones changed when the user goes back, and saves nothing when the user goes
 * back before the load ends. Each check reads the screen through load, which turns the toggles
 * into a twelve-character 0/1 string. One assertEquals then compares every toggle at once, and its
 * message shows which position differs.
 */
package com.melvivo.app.more;

import android.view.View;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.NotificationSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class NotificationSettingsTest extends MoreTest {

    /**
     * The order fixes the positions in the strings load returns: SMS then PUSH for arm, disarm,
     * alarm, battery, power fail and power restored.
     */
    private static final int[] TOGGLES = {R.id.armSMS, R.id.armPUSH, R.id.disarmSMS, R.id.disarmPUSH, R.id.alarmSMS, R.id.alarmPUSH,
            R.id.batterySMS, R.id.batteryPUSH, R.id.powerFailSMS, R.id.powerFailPUSH, R.id.powerRestoredSMS, R.id.powerRestoredPUSH};

    /** Opens the screen, waits for the load and gives the toggles as 0/1, in TOGGLES order. */
    private static String load(DashboardActivity dashboard) {
        View screen = open(dashboard, dashboard.findViewById(R.id.txtNotification), NotificationSettings.class).getView();
        // A tag ending in "Grey" is read as off. armPUSH is on in both expected strings, so its
        // tag leaving the grey form marks the load as done.
        waitFor(() -> !String.valueOf(screen.findViewById(R.id.armPUSH).getTag()).endsWith("Grey"));
        StringBuilder on = new StringBuilder();
        for (int id : TOGGLES) on.append(String.valueOf(screen.findViewById(id).getTag()).endsWith("Grey") ? '0' : '1');
        return on.toString();
    }

    @Test
    public void togglesAreSavedOnLeavingAndLoadAgain() throws Exception {
        DashboardActivity dashboard = startDashboard();
        assertEquals("010111011101", load(dashboard));
        View screen = top(dashboard).getView();
        // Flips four toggles: armSMS 0→1, batterySMS 0→1, batteryPUSH 1→0 and powerRestoredPUSH
        // 1→0, which turns "010111011101" into "110111101100".
        for (int id : new int[]{R.id.armSMS, R.id.batterySMS, R.id.batteryPUSH, R.id.powerRestoredPUSH}) screen.findViewById(id).performClick();

        dashboard.onBackPressed();
        // Reloading before the screen has left the top and the latest dialog has closed could read
        // the values before the save is done.
        waitFor(() -> !(top(dashboard) instanceof NotificationSettings) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("110111101100", load(dashboard));
    }

    @Test
    public void leavingBeforeTheLoadSavesNothing() throws Exception {
        DashboardActivity dashboard = startDashboard();
        dashboard.findViewById(R.id.txtNotification).performClick();
        // Runs the pending transaction so the screen is added, but back is pressed before any
        // waitFor lets the load finish.
        dashboard.getSupportFragmentManager().executePendingTransactions();
        dashboard.onBackPressed();
        settle();
        assertEquals("010111011101", load(dashboard));
    }
}
