/*
 * Asks the API for the customer care number and opens the phone dialer with it. callNOXWebcall
 * sends a GET with a progress dialog and the stored token under request code 1. The reply handler
 * then reads data.customerCareNumber and starts ACTION_DIAL, which fills in the number without
 * placing the call.
 */
package com.melvivo.app.webcommunication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/**
 * The "Call us" links: the same call-nox request as Connect's call button, then the dialer with
 * the customer care number from the reply.
 */
public class CallNOX {

    private static CallNOX instance;

    public static CallNOX getInstance() {
        if (instance == null) {
            instance = new CallNOX();
        }
        return instance;
    }

    public void callNOXWebcall(final Activity activity) {
        new WebCall(activity, true, new WebResponse() {
            @Override
            public void onWebResponse(int requestCode, String response) {
                // A failed request brings no callback at all, so nothing opens.
                if (requestCode == 1) {
                    handleCallNoxResponse(activity, response);
                }
            }
        }, null, "/v1/user/call-nox", 1, true, true).execute();
    }

    private void handleCallNoxResponse(Activity activity, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // A reply without a data object throws here; the exception is only printed and no
            // dialer opens.
            callIntent.setData(Uri.parse("tel:" + jsonObject.optJSONObject("data").optString("customerCareNumber")));
            activity.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
