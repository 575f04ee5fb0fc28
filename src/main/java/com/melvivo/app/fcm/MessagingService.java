/*
 * Turns Firebase data messages into system notifications and into updates of the cached site
 * model. onMessageReceived passes any non-empty data map to handleDataPayload, which switches on
 * its type field and calls one handler per type. Most handlers notify only when
 * Singleton.wasInBackground is set. They then locate the site by siteId in
 * DataClass.returnSitesData(), change its first device, a sensor or a customer, and finally ask
 * the Sensors or Safety screen instance, if one exists, to refresh. Every handler's notification
 * goes through the four-argument generateNotification, which also honours the dnd field.
 */
package com.melvivo.app.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.SplashActivity;
import com.melvivo.app.fragments.Safety;
import com.melvivo.app.fragments.Sensors;
import com.melvivo.app.models.DevicesData;
import com.melvivo.app.models.SensorsData;
import com.melvivo.app.models.SitesData;
import com.melvivo.app.models.SubUsersData;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * FirebaseMessagingService that allows processing notification or data payload in foreground/
 * background.
 */
public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = "MessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            handleDataPayload(remoteMessage.getData());
        }
    }

    private void handleDataPayload(Map<String, String> data) {
        JSONObject jsonObject = null;
        try {
            // Builds the JSON object from the string map, so every value, including ids and
            // bypass, arrives as a string.
            jsonObject = new JSONObject(data);
            // optString yields an empty string when type is missing, which falls to the default
            // branch and is handled like an event.
            switch (jsonObject.optString("type")) {
                case "device":
                    generateStateChangeNotification(jsonObject);
                    break;
                case "bypass":
                    generateByPassSensorNotification(jsonObject);
                    break;
                case "sensor":
                    generateSensorNotification(jsonObject);
                    break;
                case "event":
                    generateEventNotification(jsonObject);
                    break;
                case "travel":
                    generateTravelNotification(jsonObject);
                    break;

                case "accept-invite":
                    generateAcceptInviteNotification(jsonObject);
                    break;

                default:
                    generateEventNotification(jsonObject);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateSensorNotification(JSONObject jsonObject){
        if (Singleton.wasInBackground) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The request code is the current time in milliseconds cut to an int, so
            // PendingIntents created at different moments are not merged. FLAG_ONE_SHOT lets each
            // fire once, and tapping opens SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            generateNotification(pendingIntent, jsonObject.optString("title"), jsonObject.optString("body")
            ,jsonObject.optString("dnd"));

        }
        int siteIndex = -1;
        int position = -1;
        try {
            // The site match compares siteId as text with each site id, ignoring case; for example
            // siteId "12" matches a site whose getId() gives 12.
            for (int i = 0; i < DataClass.returnSitesData().size(); i++) {
                if (jsonObject.optString("siteId").equalsIgnoreCase(String.valueOf(DataClass.returnSitesData().get(i).getId()))) {
                    siteIndex = i;
                    break;
                }
            }
            // Only the first device of the site is searched. If no site matched, siteIndex stays
            // -1 and get(-1) throws, which the catch logs, so the model is left as it was.
            for (int i = 0; i < DataClass.returnSitesData().get(siteIndex).getDevices().get(0).getSensors().size(); i++) {
                if (jsonObject.optString("sensorId").equalsIgnoreCase(String.valueOf(DataClass.returnSitesData().
                        get(siteIndex).getDevices().get(0).getSensors().get(i).getId()))) {
                    position = i;
                    break;
                }
            }

            // position stays -1 when no sensor id matches, and then the mode is not changed.
            if (position != -1) {
                DataClass.returnSitesData().get(siteIndex).getDevices().get(0).getSensors().get(position).setMode(jsonObject.optString("mode"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Sensors screen is refreshed even if the lookup failed, so it redraws from the cache
        // as it is.
        if (Sensors.instance != null)
            Sensors.instance.updateFromSensorNotification();

    }

    /**
     * Device state messages only produce a notification when the app was in the background; the
     * cached model is not touched.
     */
    private void generateStateChangeNotification(JSONObject jsonObject) {
        if (Singleton.wasInBackground) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            generateNotification(pendingIntent, jsonObject.optString("title"), jsonObject.optString("body")
                    ,jsonObject.optString("dnd"));

        }
    }

    private void generateByPassSensorNotification(JSONObject jsonObject){
        if (Singleton.wasInBackground) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            generateNotification(pendingIntent, jsonObject.optString("title"), jsonObject.optString("body")
                    ,jsonObject.optString("dnd"));
        }
        int siteIndex = -1;
        int position = -1;
        try {
            for (int i = 0; i < DataClass.returnSitesData().size(); i++) {
                if (jsonObject.optString("siteId").equalsIgnoreCase(String.valueOf(DataClass.returnSitesData().get(i).getId()))) {
                    siteIndex = i;
                    break;
                }
            }
            for (int i = 0; i < DataClass.returnSitesData().get(siteIndex).getDevices().get(0).getSensors().size(); i++) {
                if (jsonObject.optString("sensorId").equalsIgnoreCase(String.valueOf(DataClass.returnSitesData().
                        get(siteIndex).getDevices().get(0).getSensors().get(i).getId()))) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                // optInt returns 0 when bypass is missing or not a number, and the string "1"
                // parses to 1. Any matching bypass message also marks the first device as
                // partially armed, whatever the bypass value.
                DataClass.returnSitesData().get(siteIndex).getDevices().get(0).getSensors().get(position).setBypass(jsonObject.optInt("bypass"));
                DataClass.returnSitesData().get(siteIndex).getDevices().get(0).setPartiallyArm("1");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Safety is refreshed whether or not the sensor was found.
        if (Safety.instance != null)
            Safety.instance.updateFromNotification();
    }

    private void generateEventNotification(JSONObject jsonObject) {
        String title = jsonObject.optString("title");
        String body = jsonObject.optString("body");

        // Event messages notify regardless of background state, but only when both title and body
        // are non-empty; otherwise nothing happens.
        if (title.isEmpty() || body.isEmpty()) {

        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            generateNotification(pendingIntent, title, body, jsonObject.optString("dnd"));
        }


    }

    /**
     * Shared builder for the handlers: high priority, dismissed on tap, with the body shown
     * expanded through BigTextStyle.
     */
    private void generateNotification(PendingIntent pendingIntent, String title, String body, String isDnd) {

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.nox_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent);


        // Sound and vibration only when do-not-disturb is off
        if (!isDnd.equalsIgnoreCase("1")) {

            // A missing dnd field reads as an empty string, which is not "1", so such messages
            // ring and vibrate.
            notificationBuilder.setSound(defaultSoundUri);

            // Android reads the pattern as delay, on, off, on, off: wait one second, then two
            // one-second buzzes separated by a one-second pause.
            long[] vibrationPattern = {1000, 1000, 1000, 1000, 1000};
            notificationBuilder.setVibrate(vibrationPattern);
        }
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(MessagingService.this);

        // The id is the current time in milliseconds cut to an int, so notifications posted at
        // different moments stack instead of replacing each other.
        notificationManager.notify((int) new Date().getTime(), notificationBuilder.build());

    }

    /**
     * Posts a fixed notification titled with the app name and reading "Device state changed",
     * always with sound; none of its text comes from the payload.
     */
    private void generateNotification(JSONObject jsonObject) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.nox_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Device state changed")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(MessagingService.this);

        notificationManager.notify((int) new Date().getTime(), notificationBuilder.build());

    }

    private void generateTravelNotification(JSONObject jsonObject) {
        if (Singleton.wasInBackground) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            generateNotification(pendingIntent, jsonObject.optString("title"), jsonObject.optString("body")
                    , jsonObject.optString("dnd"));

        }
        int siteIndex = -1;
        try {
            for (int i = 0; i < DataClass.returnSitesData().size(); i++) {
                if (jsonObject.optString("siteId").equalsIgnoreCase(String.valueOf(DataClass.returnSitesData().get(i).getId()))) {
                    siteIndex = i;
                    break;
                }
            }
            // The travel value is stored as the string sent, on the first device of the matched
            // site. A missing siteId match throws inside the try and is only logged.
            DataClass.returnSitesData().get(siteIndex).getDevices().get(0).setTravel(jsonObject.optString("travel"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Safety.instance != null)
            Safety.instance.updateFromNotification();
    }

    /**
     * Marks the invited customer of a site as accepted in the cache, after a notification shown
     * only when the app was in the background.
     */
    private void generateAcceptInviteNotification(JSONObject jsonObject) {
        if (Singleton.wasInBackground) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            generateNotification(pendingIntent, jsonObject.optString("title"), jsonObject.optString("body")
                    , jsonObject.optString("dnd"));

        }
        try {
            int siteIndex = -1;
            // A null site list skips the search and leaves siteIndex at -1, so the next lookup
            // fails and the catch logs it.
            List<SitesData> sitesData = DataClass.returnSitesData();
            if (sitesData != null) {
                for (int i = 0; i < DataClass.returnSitesData().size(); i++) {
                    if (jsonObject.optString("siteId").equalsIgnoreCase(String.valueOf(DataClass.returnSitesData().get(i).getId()))) {
                        siteIndex = i;
                        break;
                    }
                }
            }

            // Customers are matched by customerId as text. An unmatched id leaves customerIndex at
            // -1, get(-1) throws, and no invitation is changed.
            if (DataClass.returnSitesData().get(siteIndex).getCustomers() != null) {
                int customerIndex = -1;
                for (int i = 0; i < DataClass.returnSitesData().get(siteIndex).getCustomers().size(); i++) {
                    if (jsonObject.optString("customerId").equalsIgnoreCase(String.valueOf(DataClass.returnSitesData().get(siteIndex).getCustomers().get(i).getId()))) {
                        customerIndex = i;
                        break;
                    }
                }
                DataClass.returnSitesData().get(siteIndex).getCustomers().get(customerIndex).getPivot().setInvitation("accepted");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Safety.instance != null) {
            // The flag is set before the refresh call so it is already set when the refresh runs.
            Safety.acceptInviteNoti = true;
            Safety.instance.updateFromNotification();
        }
    }
}
