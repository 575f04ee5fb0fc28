/*
 * Shows twelve toggle icons, one SMS and one push icon for each of six alarm events, and keeps
 * their on/off state in step with the server for the selected site. onCreateView binds the views,
 * asks for the stored settings with request id 21 and wires the click handler. onWebResponse
 * routes the id-21 reply through onNotificationSettingsResponse into setNotificationData, which
 * sets each icon's image and tag and marks the view loaded. Taps in onClick only flip one icon's
 * tag and image. On onDestroyView, sendJsonData reads the tags back into a JSON body that is
 * posted with request id 22, and that reply is only logged.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.NotificationSetting;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen with one SMS and one push toggle icon for each alarm event. Each icon's tag string holds
 * its on/off state. That state is loaded from the server when the view is created and sent back
 * when the view is destroyed, if the load has been applied by then.
 */
public class NotificationSettings extends Fragment implements View.OnClickListener, WebResponse {
    /**
     * Set to the latest instance each time a view is created, so it always points at the most
     * recently shown screen. Cleared when that screen's view is destroyed.
     */
    public static NotificationSettings mInstance;
    /**
     * Each icon's tag is the state that load, toggle and save share: off is exactly "<field>Grey"
     * (case ignored) and any other tag counts as on, so every icon must start with a non-null tag
     * from the layout before it is clicked or saved.
     */
    @BindView(R.id.armSMS) ImageView armSMS;
    @BindView(R.id.armPUSH) ImageView armPUSH;
    @BindView(R.id.disarmSMS) ImageView disarmSMS;
    @BindView(R.id.disarmPUSH) ImageView disarmPUSH;
    @BindView(R.id.alarmSMS) ImageView alarmSMS;
    @BindView(R.id.alarmPUSH) ImageView alarmPUSH;
    @BindView(R.id.batterySMS) ImageView batterySMS;
    @BindView(R.id.batteryPUSH) ImageView batteryPUSH;
    @BindView(R.id.powerFailSMS) ImageView powerFailSMS;
    @BindView(R.id.powerFailPUSH) ImageView powerFailPUSH;
    @BindView(R.id.powerRestoredSMS) ImageView powerRestoredSMS;
    @BindView(R.id.powerRestoredPUSH) ImageView powerRestoredPUSH;
    /**
     * These two labels only get the ROBOTO typeface in onCreateView and are used nowhere else
     * here.
     */
    @BindView(R.id.SMSTV) TextView SMSTV;
    @BindView(R.id.PUSHTV) TextView PUSHTV;

     /**
      * Static, so the last successful load is shared by every instance and outlives the screen;
      * each load replaces it in full, and only setNotificationData reads it, right after it is
      * filled.
      */
     private static ArrayList<NotificationSetting> notificationSettings=new ArrayList<>();
    /** Set once this view's load has been applied; until then its icons hold the layout's defaults. */
    private boolean loaded = false;

    /**
     * The fields must be bound before anything below touches them, and the load request is sent
     * before the listeners are attached, so the icons show layout defaults until the reply is
     * applied.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_notification_settings, null);
        ButterKnife.bind(this, v);
        mInstance = this;
        ((DashboardActivity) getActivity()).setHeader("Notification Settings");
        Singleton.fontChanger.replaceFonts((ViewGroup) v);
        // The two labels are set after the tree-wide font replacement, so this typeface is the one
        // applied last to them.
        SMSTV.setTypeface(Singleton.ROBOTO);
        PUSHTV.setTypeface(Singleton.ROBOTO);
        // Reset on every new view because a kept fragment instance can get a fresh view whose
        // icons hold layout defaults again, and a save must wait until that view's own load has
        // been applied.
        loaded = false;
        getNotificationSettingsCall();
        setClickListener();
        return v;
    }
    /**
     * Sends the selected site's id as site_id; if looking up the site throws, the exception is
     * caught, no request goes out, loaded stays false and nothing is saved on exit.
     */
    private void getNotificationSettingsCall() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("site_id", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            // Id 21 is the key onWebResponse uses to send this reply to
            // onNotificationSettingsResponse.
            new WebCall(getActivity(), this, params, "/v1/notification/view", 21, true).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * All twelve icons share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    private void setClickListener() {
        armSMS.setOnClickListener(this);
        armPUSH.setOnClickListener(this);
        disarmSMS.setOnClickListener(this);
        disarmPUSH.setOnClickListener(this);
        alarmSMS.setOnClickListener(this);
        alarmPUSH.setOnClickListener(this);
        batterySMS.setOnClickListener(this);
        batteryPUSH.setOnClickListener(this);
        powerFailSMS.setOnClickListener(this);
        powerFailPUSH.setOnClickListener(this);
        powerRestoredSMS.setOnClickListener(this);
        powerRestoredPUSH.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case flips one icon between two states by its tag alone. For example, a tag of
        // "armSMSGrey" becomes the orange SMS image with tag "armSMSOrange", while any other tag,
        // including one with different spelling, falls to the grey branch and becomes
        // "armSMSGrey".
        switch (v.getId()) {
            case R.id.armSMS:
                if (armSMS.getTag().toString().equalsIgnoreCase("armSMSGrey")) {
                    armSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                    armSMS.setTag("armSMSOrange");
                } else {
                    armSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                    armSMS.setTag("armSMSGrey");
                }
                break;
            case R.id.armPUSH:
                if (armPUSH.getTag().toString().equalsIgnoreCase("armPUSHGrey")) {
                    armPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                    armPUSH.setTag("armPUSHOrange");
                } else {
                    armPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                    armPUSH.setTag("armPUSHGrey");
                }
                break;
            case R.id.disarmSMS:
                if (disarmSMS.getTag().toString().equalsIgnoreCase("disarmSMSGrey")) {
                    disarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                    disarmSMS.setTag("disarmSMSOrange");
                } else {
                    disarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                    disarmSMS.setTag("disarmSMSGrey");
                }
                break;
            case R.id.disarmPUSH:
                if (disarmPUSH.getTag().toString().equalsIgnoreCase("disarmPUSHGrey")) {
                    disarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                    disarmPUSH.setTag("disarmPUSHOrange");
                } else {
                    disarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                    disarmPUSH.setTag("disarmPUSHGrey");
                }
                break;
            case R.id.alarmSMS:
                if (alarmSMS.getTag().toString().equalsIgnoreCase("alarmSMSGrey")) {
                    alarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                    alarmSMS.setTag("alarmSMSOrange");
                } else {
                    alarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                    alarmSMS.setTag("alarmSMSGrey");
                }
                break;
            case R.id.alarmPUSH:
                if (alarmPUSH.getTag().toString().equalsIgnoreCase("alarmPUSHGrey")) {
                    alarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                    alarmPUSH.setTag("alarmPUSHOrange");
                } else {
                    alarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                    alarmPUSH.setTag("alarmPUSHGrey");
                }
                break;
            case R.id.batterySMS:
                if (batterySMS.getTag().toString().equalsIgnoreCase("batterySMSGrey")) {
                    batterySMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                    batterySMS.setTag("batterySMSOrange");
                } else {
                    batterySMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                    batterySMS.setTag("batterySMSGrey");
                }
                break;
            case R.id.batteryPUSH:
                if (batteryPUSH.getTag().toString().equalsIgnoreCase("batteryPUSHGrey")) {
                    batteryPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                    batteryPUSH.setTag("batteryPUSHOrange");
                } else {
                    batteryPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                    batteryPUSH.setTag("batteryPUSHGrey");
                }
                break;
            case R.id.powerFailSMS:
                if (powerFailSMS.getTag().toString().equalsIgnoreCase("powerFailSMSGrey")) {
                    powerFailSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                    powerFailSMS.setTag("powerFailSMSOrange");
                } else {
                    powerFailSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                    powerFailSMS.setTag("powerFailSMSGrey");
                }
                break;
            case R.id.powerFailPUSH:
                if (powerFailPUSH.getTag().toString().equalsIgnoreCase("powerFailPUSHGrey")) {
                    powerFailPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                    powerFailPUSH.setTag("powerFailPUSHOrange");
                } else {
                    powerFailPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                    powerFailPUSH.setTag("powerFailPUSHGrey");
                }
                break;
            case R.id.powerRestoredSMS:
                if (powerRestoredSMS.getTag().toString().equalsIgnoreCase("powerRestoredSMSGrey")) {
                    powerRestoredSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                    powerRestoredSMS.setTag("powerRestoredSMSOrange");
                } else {
                    powerRestoredSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                    powerRestoredSMS.setTag("powerRestoredSMSGrey");
                }
                break;
            case R.id.powerRestoredPUSH:
                if (powerRestoredPUSH.getTag().toString().equalsIgnoreCase("powerRestoredPUSHGrey")) {
                    powerRestoredPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                    powerRestoredPUSH.setTag("powerRestoredPUSHOrange");
                } else {
                    powerRestoredPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                    powerRestoredPUSH.setTag("powerRestoredPUSHGrey");
                }
                break;
        }
    }

    /**
     * Ids other than 21 and 22 are ignored. The save reply (22) is only logged, so a failed save
     * changes nothing on screen.
     */
    @Override
    public void onWebResponse(int methodIdentifier, String response) {
        switch (methodIdentifier) {
            case 21:
                Log.e("getNotificationSettings",response);
                onNotificationSettingsResponse(response);
                break;
            case 22:
                Log.e("sendNotiSettings",response);
                break;
        }
    }
    /**
     * Parses the reply, replaces the shared list and paints the icons; any exception on the way is
     * caught and leaves loaded false, so leaving the screen will not overwrite the server with
     * layout defaults.
     */
    private void onNotificationSettingsResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optString gives an empty string when "status" is missing, so only a status of "1"
            // (case ignored) gets past here; otherwise nothing changes.
            if (object.optString("status").equalsIgnoreCase("1")) {
                // optJSONArray returns null when "data" is missing or not an array; the toString
                // below then throws, the catch handles it and loaded stays false.
                JSONArray notificationArray = object.optJSONArray("data");
                Type type = new TypeToken<List<NotificationSetting>>() {
                }.getType();
                List<NotificationSetting> list = new Gson().fromJson(notificationArray.toString(), type);
                // Cleared before adding so entries from an earlier load, possibly by another
                // instance, do not linger in the shared list.
                notificationSettings.clear();
                notificationSettings.addAll(list);
                setNotificationData(notificationSettings);
                // Set only after every icon has been painted; an exception in setNotificationData
                // skips this line.
                loaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The parameter hides the static field of the same name. Events not matched by a case are
     * skipped, events missing from the list keep their layout defaults, and if an event appears
     * twice the later entry wins. A null event throws out of the loop into the caller's catch.
     */
    private void setNotificationData(ArrayList<NotificationSetting> notificationSettings) {
        for (NotificationSetting setting:notificationSettings) {
            switch (setting.getEvent()){
                case "arm":
                    // Only a value of exactly 1 turns an icon on; 0 or any other value shows it
                    // grey. For example, sms 1 and push 0 for "arm" give an orange armSMS tagged
                    // "armSMSOrange" and a grey armPUSH tagged "armPUSHGrey".
                    if(setting.getSms()==1){
                        armSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                        armSMS.setTag("armSMSOrange");
                    }
                    else {
                        armSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                        armSMS.setTag("armSMSGrey");
                    }
                    if(setting.getPush()==1){
                        armPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                        armPUSH.setTag("armPUSHOrange");
                    }
                    else {
                        armPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                        armPUSH.setTag("armPUSHGrey");
                    }
                    break;
                case "disarm":
                    if(setting.getSms()==1){
                        disarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                        disarmSMS.setTag("disarmSMSOrange");
                    }
                    else {
                        disarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                        disarmSMS.setTag("disarmSMSGrey");
                    }
                    if(setting.getPush()==1){
                        disarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                        disarmPUSH.setTag("disarmPUSHOrange");
                    }
                    else {
                        disarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                        disarmPUSH.setTag("disarmPUSHGrey");
                    }
                    break;
                case "alarm":
                    if(setting.getSms()==1){
                        alarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                        alarmSMS.setTag("alarmSMSOrange");
                    }
                    else {
                        alarmSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                        alarmSMS.setTag("alarmSMSGrey");
                    }
                    if(setting.getPush()==1){
                        alarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                        alarmPUSH.setTag("alarmPUSHOrange");
                    }
                    else {
                        alarmPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                        alarmPUSH.setTag("alarmPUSHGrey");
                    }
                    break;
                case "battery":
                    if(setting.getSms()==1){
                        batterySMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                        batterySMS.setTag("batterySMSOrange");
                    }
                    else {
                        batterySMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                        batterySMS.setTag("batterySMSGrey");
                    }
                    if(setting.getPush()==1){
                        batteryPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                        batteryPUSH.setTag("batteryPUSHOrange");
                    }
                    else {
                        batteryPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                        batteryPUSH.setTag("batteryPUSHGrey");
                    }
                    break;
                // The server's "power-failure" maps to the powerFail icons; sendJsonData sends the
                // same string back as the event type, so both must change together.
                case "power-failure":
                    if(setting.getSms()==1){
                        powerFailSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                        powerFailSMS.setTag("powerFailSMSOrange");
                    }
                    else {
                        powerFailSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                        powerFailSMS.setTag("powerFailSMSGrey");
                    }
                    if(setting.getPush()==1){
                        powerFailPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                        powerFailPUSH.setTag("powerFailPUSHOrange");
                    }
                    else {
                        powerFailPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                        powerFailPUSH.setTag("powerFailPUSHGrey");
                    }
                    break;
                // "power-restore" maps to the powerRestored icons and must match the type string
                // sendJsonData uses for them.
                case "power-restore":
                    if(setting.getSms()==1){
                        powerRestoredSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_orange));
                        powerRestoredSMS.setTag("powerRestoredSMSOrange");
                    }
                    else {
                        powerRestoredSMS.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sms_grey));
                        powerRestoredSMS.setTag("powerRestoredSMSGrey");
                    }
                    if(setting.getPush()==1){
                        powerRestoredPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_orange));
                        powerRestoredPUSH.setTag("powerRestoredPUSHOrange");
                    }
                    else {
                        powerRestoredPUSH.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_push_grey));
                        powerRestoredPUSH.setTag("powerRestoredPUSHGrey");
                    }
                    break;
            }
        }
    }
    /**
     * Public, and only called from onDestroyView here.
     */
    public void sendNotificationSettingsCall() {
        try {
            // The body is built twice, once for the log and once for the request; both read the
            // same tags, so the logged body matches what is sent.
            Log.e("sendJsonData",sendJsonData().toString());
            // Id 22 routes the reply to the branch of onWebResponse that only logs it.
            new WebCall(getActivity(), this, sendJsonData(), "/v1/notification/settings", 22,false,true).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds {"siteId": ..., "events": [...]} with all six events always in the same order. For
     * example, if only alarmPUSH is orange, the alarm entry is
     * {"type":"alarm","sms":"0","push":"1"} and every other value is "0". Returns null if anything
     * throws, such as a null tag or a failed site lookup.
     */
    private JSONObject sendJsonData() {
    try {
        JSONObject object=new JSONObject();
        // The save body names the site "siteId", while the load request uses "site_id".
        object.put("siteId",String.valueOf(DataClass.returnSelectedSitesData().getId()));
        JSONArray jsonArray=new JSONArray();
        // An exact "...Grey" tag sends "0" and any other tag sends "1", the same rule onClick uses
        // to decide which way to flip.
        jsonArray.put(jsonDataToSend("arm",
                (armSMS.getTag().toString().equalsIgnoreCase("armSMSGrey"))?String.valueOf(0):String.valueOf(1),
        (armPUSH.getTag().toString().equalsIgnoreCase("armPUSHGrey"))?String.valueOf(0):String.valueOf(1)));

        jsonArray.put(jsonDataToSend("disarm",
                (disarmSMS.getTag().toString().equalsIgnoreCase("disarmSMSGrey"))?String.valueOf(0):String.valueOf(1),
                (disarmPUSH.getTag().toString().equalsIgnoreCase("disarmPUSHGrey"))?String.valueOf(0):String.valueOf(1)));

        jsonArray.put(jsonDataToSend("alarm",
                (alarmSMS.getTag().toString().equalsIgnoreCase("alarmSMSGrey"))?String.valueOf(0):String.valueOf(1),
                (alarmPUSH.getTag().toString().equalsIgnoreCase("alarmPUSHGrey"))?String.valueOf(0):String.valueOf(1)));

        jsonArray.put(jsonDataToSend("battery",
                (batterySMS.getTag().toString().equalsIgnoreCase("batterySMSGrey"))?String.valueOf(0):String.valueOf(1),
                (batteryPUSH.getTag().toString().equalsIgnoreCase("batteryPUSHGrey"))?String.valueOf(0):String.valueOf(1)));

        jsonArray.put(jsonDataToSend("power-failure",
                (powerFailSMS.getTag().toString().equalsIgnoreCase("powerFailSMSGrey"))?String.valueOf(0):String.valueOf(1),
                (powerFailPUSH.getTag().toString().equalsIgnoreCase("powerFailPUSHGrey"))?String.valueOf(0):String.valueOf(1)));

        jsonArray.put(jsonDataToSend("power-restore",
                (powerRestoredSMS.getTag().toString().equalsIgnoreCase("powerRestoredSMSGrey"))?String.valueOf(0):String.valueOf(1),
                (powerRestoredPUSH.getTag().toString().equalsIgnoreCase("powerRestoredPUSHGrey"))?String.valueOf(0):String.valueOf(1)));

        // The events array is added only after all six entries are in place, so a partly built
        // array is never attached.
        object.put("events",jsonArray);
        Log.e("events",jsonArray.toString());
        return object;
    }  catch (Exception e) {
        e.printStackTrace();
    }
        return null;
    }
    /**
     * Builds one event entry with the flags as the strings "0" or "1", not numbers; the load side
     * reads them back with getSms() and getPush() compared against 1.
     */
    private JSONObject jsonDataToSend(String event,String sms,String push) {
        try {
            JSONObject object=new JSONObject();
            object.put("type",event);
            object.put("sms",sms);
            object.put("push",push);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Saving happens on leaving the screen, not on each tap, and only once the load has been
     * applied, so a load that failed or has not arrived leaves the stored settings alone. It still
     * works after super.onDestroyView() because the bound fields are never cleared here.
     */
    @Override
    public void onDestroyView() {
        // The save runs after super.onDestroyView() and still reads the bound icons, so their tags
        // must not be cleared before this point.
        super.onDestroyView();
        Log.e("onDestroyView","onDestroyView");
        if (loaded) sendNotificationSettingsCall();
        // Cleared only if it still points at this instance, so a newer screen created in the
        // meantime keeps its reference.
        if (mInstance == this) mInstance = null;
    }
}
