/*
 * Feeds data messages to MessagingService the way the push service would. It checks which messages
 * post a system notification and how site messages change the cached data and the open Safety
 * screen. push builds the data map, runs a fresh service instance and settles. posted returns
 * every notification text so far, sorted so posting order does not matter.
 * Singleton.wasInBackground decides whether device messages post.
 */
package com.melvivo.app.dashboard;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.fcm.MessagingService;
import com.melvivo.app.models.SubUsersData;
import com.melvivo.app.utilities.DataClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessagingServiceTest extends DashTest {

    private static void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments must come as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage("push-host", data));
        settle();
    }

    /** The texts of the system notifications posted, sorted. */
    private static List<String> posted() {
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications())
            texts.add(n.extras.getString(Notification.EXTRA_TEXT));
        // A null comparator sorts the strings in natural order.
        texts.sort(null);
        return texts;
    }

    @Test
    public void deviceAndEventMessagesPostWhenTheCodeSays() throws Exception {
        startDashboard();
        // In the foreground a device message posts nothing; an event does, given a title and a body.
        push("type", "device", "title", "Home armed", "body", "Asha armed");
        // An event with an empty body posts nothing, so only one text is posted from these three
        // messages.
        push("type", "event", "title", "Alarm", "body", "");
        push("type", "event", "title", "Alarm", "body", "Smoke in the kitchen");
        assertEquals(Arrays.asList("Smoke in the kitchen"), posted());
        // Once the app counts as in the background, the same device message posts its body.
        Singleton.wasInBackground = true;
        push("type", "device", "title", "Home armed", "body", "Asha armed");
        assertEquals(Arrays.asList("Asha armed", "Smoke in the kitchen"), posted());
    }

    @Test
    public void siteMessagesUpdateTheCacheAndTheOpenScreen() throws Exception {
        json("/v1/user/sub-users/add",
                "{\"siteId\":1,\"customerId\":102,\"relation\":\"son\",\"permissions\":{\"armDisarm\":\"1\"}}", token(MOBILE, PASSCODE));
        startDashboard();
        // Arming first is what lets the bypass below turn the panel to partially armed.
        tap(R.id.imgArm);
        Singleton.wasInBackground = true;
        push("type", "bypass", "siteId", "1", "sensorId", "33", "bypass", "1", "title", "Bypassed", "body", "Living Room");
        // In this site's cached list, sensor 33 is at index 2 and sensor 34 at index 3.
        assertEquals(1, DataClass.returnSensorsData().get(2).getBypass());
        assertEquals(String.valueOf(R.drawable.partially_arm_circle_icon), safetyView(R.id.imgcenter).getTag());
        push("type", "sensor", "siteId", "1", "sensorId", "34", "mode", "arm", "title", "Sensor on", "body", "Hallway");
        assertEquals("arm", DataClass.returnSensorsData().get(3).getMode());
        push("type", "travel", "siteId", "1", "travel", "1", "title", "Travel", "body", "Travel mode on");
        // Travel messages show and hide the banner on the open Safety screen directly.
        assertEquals(View.VISIBLE, visibility(R.id.topTravelView));
        push("type", "travel", "siteId", "1", "travel", "0", "title", "Travel", "body", "Travel mode off");
        assertEquals(View.GONE, visibility(R.id.topTravelView));
        // The same cached customer object is read before and after, so the message must update it
        // in place.
        SubUsersData ravi = DataClass.returnSelectedSitesData().getCustomers().get(2);
        assertEquals("pending", ravi.getPivot().getInvitation());
        push("type", "accept-invite", "siteId", "1", "customerId", "102", "title", "Invitation", "body", "Ravi accepted");
        assertEquals("accepted", ravi.getPivot().getInvitation());
        // Each site message posted its body while in the background; the earlier arm tap posted
        // nothing.
        assertEquals(Arrays.asList("Hallway", "Living Room", "Ravi accepted", "Travel mode off", "Travel mode on"), posted());
    }
}
