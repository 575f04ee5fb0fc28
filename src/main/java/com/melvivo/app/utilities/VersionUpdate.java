/*
 * Checks whether a newer Android build has been published and offers to open the store listing.
 * updateVersionWebCall stores the context and starts a WebCall to "/version" with request code 49.
 * onWebResponse sends that code's response to the parser, which compares the server's
 * android_version with the installed versionCode. When the server's version is higher, it shows an
 * INSTALL/LATER dialog with request code 101. The dialog callbacks use the context stored by the
 * first call, so updateVersionWebCall must run before any response or click arrives.
 */
package com.melvivo.app.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melvivo.app.Singleton;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdate implements WebResponse, CustomAlertDialog.AlertClickActions {

    private Context context;
    private SharedPreferences sharedPreferences;

    public void updateVersionWebCall(Context context) {
        this.context = context;
        // The 49 passed here must match the check in onWebResponse, or the response is ignored.
        WebCall webCall = new WebCall(context, this, null, "/version", 49, true);
        webCall.execute();
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        if (requestCode == 49) {
            // Log here is the package's own Log class, whose methods are empty, so nothing is
            // printed.
            Log.e("versionCheck", response);
            handleVersionCheckResponse(response, context);
        }
    }

    private void handleVersionCheckResponse(String response, Context context) {
        try {
            // If the package lookup fails, installedVersion stays 0, so any positive server
            // version shows the dialog.
            int serverVersion, installedVersion = 0;
            PackageInfo packageInfo;
            JSONObject object = new JSONObject(response);
            JSONObject dataObject = object.optJSONObject("data");
            // optInt gives 0 when the key or the data object is missing, which never exceeds the
            // installed version code.
            serverVersion = dataObject == null ? 0 : dataObject.optInt("android_version");
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                installedVersion = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // For example, server version 12 against installed version 11 shows the dialog; equal
            // versions show nothing.
            if (serverVersion > installedVersion) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, this);
                customAlertDialog.showDialog("Update available", "INSTALL", "LATER", 101);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPositiveClick(int requestCode) {
        // 101 is the code given to showDialog above. It opens the store listing with the context
        // stored by updateVersionWebCall, and any failure to start the activity is caught.
        if (requestCode == 101) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melvivo.app"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNegativeClick(int requestCode) {
        // Runs for any request code. It stores the current time in epoch milliseconds under
        // Constants.CURRENT_TIME, and commit writes it synchronously.
        sharedPreferences = Singleton.getSharedPrefs();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(Constants.CURRENT_TIME, System.currentTimeMillis());
        editor.commit();
    }
}
