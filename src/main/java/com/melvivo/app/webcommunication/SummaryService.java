package com.melvivo.app.webcommunication;

import android.os.Handler;
import android.os.Looper;

import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Safety;

import org.json.JSONObject;

/**
 * Refreshes the profile summary every SUMMARY_INTERVAL ms while started. startCall (re)starts the
 * single timer, stopCall stops it. Each status "1" reply goes to DashboardActivity.handleJsonResponse
 * and, when Safety is open, to Safety.updateFromNotification.
 */
public class SummaryService implements WebResponse {

    public static final long SUMMARY_INTERVAL = 10000;

    /**
     * Set by Safety and SelectYourDevice after stopCall, while their own request is out. Poll
     * replies that arrive meanwhile are dropped, so they cannot redraw the old state. startCall
     * clears it.
     */
    public static boolean fromSafety;

    /**
     * Set before a poll redraws Safety, so Safety.setSensorData skips its "No Sensors Available"
     * toast for it.
     */
    public static boolean fromService;

    private static SummaryService instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable summaryRunnable = new Runnable() {
        @Override
        public void run() {
            new WebCall(DashboardActivity.activity, false, SummaryService.this, null,
                    "/v1/user/profile/summary", 4, true, true).execute();
            handler.postDelayed(this, SUMMARY_INTERVAL);
        }
    };

    public static SummaryService getInstance() {
        if (instance == null) {
            instance = new SummaryService();
        }
        return instance;
    }

    public void startCall() {
        fromSafety = false;
        handler.removeCallbacks(summaryRunnable);
        handler.postDelayed(summaryRunnable, SUMMARY_INTERVAL);
    }

    public void stopCall() {
        handler.removeCallbacks(summaryRunnable);
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        if (fromSafety) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                DashboardActivity.handleJsonResponse(response);
                if (Safety.instance != null) {
                    fromService = true;
                    Safety.instance.updateFromNotification();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
