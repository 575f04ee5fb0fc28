/*
 * Tests AirLink. The SSID field takes the phone's current Wi-Fi name, and connecting without a
 * password ends in a timeout toast. With a password it completes, shows its toasts and a tick, and
 * relabels the button. Losing Wi-Fi swaps the form for a no-Wi-Fi message, and regaining it swaps
 * them back. wifi sets the connectivity shadow and then broadcasts CONNECTIVITY_ACTION, so the
 * screen reacts as it would to the system.
 */
package com.melvivo.app.more;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.AirLink;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AirLinkTest extends MoreTest {

    /** Sets the phone's Wi-Fi and tells the app as the system does. */
    private static void wifi(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        // The last argument of newInstance below is the connected flag, so it follows on together
        // with the state.
        NetworkInfo.DetailedState state = on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, on));
        // Changing the shadow alone notifies nobody; the broadcast is what reaches the screen's
        // receiver.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The condition is true at once; the visibility checks that follow rely on the broadcast
        // being handled by the time this returns.
        waitFor(() -> true);
    }

    @Test
    public void panelJoinsTheWifiOfThePhone() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        // Set before the dashboard starts, so the screen finds the SSID when it opens.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        DashboardActivity dashboard = startDashboard();
        View screen = open(dashboard, dashboard.findViewById(R.id.txtAirLink), AirLink.class).getView();
        assertEquals("HomeNet", text(screen, R.id.etSSID));

        // Without a password the panel never answers.
        screen.findViewById(R.id.btnConnect).performClick();
        waitFor(() -> "Air Linking timeout".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.etPassWord)).setText("secret");
        screen.findViewById(R.id.btnConnect).performClick();
        // The button's text changing marks the end; the two earlier toasts are then checked with
        // showedToast, since the latest toast shows only one of them.
        waitFor(() -> "AirLink Completed".equals(text(screen, R.id.btnConnect)));
        assertTrue(ShadowToast.showedToast("Air Linking Linked"));
        assertTrue(ShadowToast.showedToast("Air Linking completed"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgTick).getVisibility());

        wifi(false);
        // With Wi-Fi off, the message is shown and the form is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noWIFIAvailable).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llLayout).getVisibility());
        wifi(true);
        assertEquals(View.GONE, screen.findViewById(R.id.noWIFIAvailable).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llLayout).getVisibility());
    }
}
