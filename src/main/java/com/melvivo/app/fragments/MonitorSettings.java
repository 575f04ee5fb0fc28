/*
 * Settings screen for one camera, chosen by the "layoutPosition" argument as an index into
 * DataClass's camera list. onCreateView presets the mode and notification switches from cached
 * data and attaches the listeners only afterwards, so the presets send no requests, then fetches
 * the camera's stored credentials into the text fields. Toggling a switch posts a mode or
 * notification change, and the reply writes the server's value back to the cache and to the
 * switch. Submit saves the typed username and password to shared preferences and posts them to the
 * verify endpoint, whose success message is shown as a toast. Every reply arrives through
 * onWebResponse and is routed by request code.
 */
package com.melvivo.app.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.CamerasData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorSettings extends Fragment implements CompoundButton.OnCheckedChangeListener, WebResponse, View.OnClickListener {
    @BindView(R.id.notiSwitch) Switch notiSwitch;
    @BindView(R.id.cameraSwitch) Switch cameraSwitch;
    @BindView(R.id.userNameET) TextInputEditText userNameET;
    @BindView(R.id.passwordET) TextInputEditText passwordET;
    @BindView(R.id.btnSubmit) TextView btnSubmit;
    /**
     * Index into DataClass.returnCamerasData(); it stays 0 when no arguments were given, so every
     * call then targets the first camera.
     */
    int layoutPosition;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.monitor_settings, null);
        ButterKnife.bind(this, v);
        Singleton.fontChanger.replaceFonts((ViewGroup) v);
        ((DashboardActivity) getActivity()).setHeader("Settings");
        // The same preferences object is later used by onClick to store the monitor credentials.
        sharedPreferences = Singleton.getSharedPrefs();
        if (getArguments() != null) {
            layoutPosition = getArguments().getInt("layoutPosition");
            // getMode() must be non-null here; equalsIgnoreCase makes "ON" or "On" count as on.
            if (DataClass.returnCamerasData().get(layoutPosition).getMode().equalsIgnoreCase("on"))
                cameraSwitch.setChecked(true);
            // Notification is held as an int, and only 1 checks the switch.
            if (DataClass.returnCamerasData().get(layoutPosition).getNotification() == 1)
                notiSwitch.setChecked(true);
        }
        btnSubmit.setOnClickListener(this);
        notiSwitch.setOnCheckedChangeListener(this);
        cameraSwitch.setOnCheckedChangeListener(this);
        // Runs even without arguments, using position 0; the reply code 51 fills the credential
        // fields.
        callCameraDetailsCall();
        return v;
    }

    // call change noti mode change Camera mode web service
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.notiSwitch:
                if (isChecked) changeNotifCameraWebCall(1);
                else changeNotifCameraWebCall(0);
                break;
            case R.id.cameraSwitch:
                if (isChecked) changeModeOfCameraWebCall(1);
                else changeModeOfCameraWebCall(0);
                break;
        }
    }

    private void changeModeOfCameraWebCall(int isChecked) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            params.put("cameraId", String.valueOf(DataClass.returnCamerasData().get(layoutPosition).getId()));
            // Mode is sent as "on"/"off", while the notification request below sends "1"/"0".
            if (isChecked == 1) params.put("mode", "on");
            else params.put("mode", "off");
            new WebCall(getActivity(), this, params, "/v1/device/camera/change-mode", 30, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeNotifCameraWebCall(int isChecked) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            params.put("cameraId", String.valueOf(DataClass.returnCamerasData().get(layoutPosition).getId()));
            // Both branches give the text of isChecked, because onCheckedChanged only ever passes
            // 1 or 0.
            if (isChecked == 1) params.put("notification", String.valueOf(isChecked));
            else params.put("notification", String.valueOf(0));
            new WebCall(getActivity(), this, params, "/v1/device/camera/change-notification", 29, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // Any request code other than the four handled here is ignored.
        switch (requestCode) {
            case 29:  // change Notification
                Log.e("changeNotiOfCamera", response);
                onChangeNotiOfCamera(response);
                break;
            case 30: //  call change camera mode
                Log.e("changeModeOfCamera", response);
                onChangeModeOfCamera(response);
                break;
            case 44: // verify Camera WebService
                Log.e("verifyCamera", response);
                onVerifyCameraWebResponse(response);
                break;
            case 51: // get camera details
                // Unlike the other cases, the details reply is not logged.
                cameraDetailsResponseHandling(response);
                break;
        }
    }

    // verify Camera
    private void onVerifyCameraWebResponse(String resp) {
        try {
            JSONObject json = new JSONObject(resp);
            // A toast appears only when the status is "1"; other replies show nothing here.
            if (json.optString("status").equalsIgnoreCase("1")) {
                JSONObject data = json.optJSONObject("data");
                String message = data.optString("message");
                CommonTasks.showToastMessage(getActivity(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Store Change Mode of Camera data and Update UI
    private void onChangeModeOfCamera(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.optString("status").equalsIgnoreCase("1")) {
                Type type = new TypeToken<CamerasData>() {
                }.getType();
                CamerasData camerasData = new Gson().fromJson(res.optString("data"), type);
                // The cache and switch follow the mode the server returns, not the one that was
                // requested.
                if (camerasData.getMode().equalsIgnoreCase("on")) {
                    DataClass.returnCamerasData().get(layoutPosition).setMode("on");
                    // setChecked calls the listener only when the state changes, so a value that
                    // matches the switch sends nothing more, while a different server value
                    // triggers a new change request.
                    cameraSwitch.setChecked(true);
                } else {
                    DataClass.returnCamerasData().get(layoutPosition).setMode("off");
                    cameraSwitch.setChecked(false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Store Change Notification data and Update UI
    private void onChangeNotiOfCamera(String resp) {
        try {
            JSONObject res = new JSONObject(resp);
            if (res.optString("status").equalsIgnoreCase("1")) {
                Type type = new TypeToken<CamerasData>() {
                }.getType();
                CamerasData camerasData = new Gson().fromJson(res.optString("data"), type);
                // The notification is compared as the text "1", so any other value, e.g. 0 or 2,
                // is treated as off.
                if (String.valueOf(camerasData.getNotification()).equalsIgnoreCase("1")) {
                    DataClass.returnCamerasData().get(layoutPosition).setNotification(1);
                    notiSwitch.setChecked(true);
                } else {
                    DataClass.returnCamerasData().get(layoutPosition).setNotification(0);
                    notiSwitch.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // verify camera data
            case R.id.btnSubmit:
                String userName = userNameET.getText().toString().trim();
                String password = passwordET.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast before anything is saved
                // or sent.
                if (userName.isEmpty() || password.isEmpty()) {
                    CommonTasks.showToastMessage(getActivity(), "Username or password cannot be blank.");
                    return;
                }

                // The credentials are written before verification, so they stay saved even if the
                // verify call fails; commit() writes synchronously.
                editor = sharedPreferences.edit();
                editor.putString(Constants.MONITOR_USERNAME, userName);
                editor.putString(Constants.MONITOR_PASSWORD, password);
                editor.commit();
                if (validations())
                    verifyCameraWebCall();
                break;
        }
    }

    private boolean validations() {

        // Checks untrimmed text, and the first empty field found picks the toast: username before
        // password.
        if (userNameET.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Please enter user name");
            return false;

        } else if (passwordET.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Please enter password");
            return false;
        }
        return true;

    }

    /**
     * Unlike the other request builders this one has no catch, so a null selected site or an
     * out-of-range position throws up to onClick.
     */
    private void verifyCameraWebCall() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cameraId", String.valueOf(DataClass.returnCamerasData().get(layoutPosition).getId()));
        params.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
        params.put("username", userNameET.getText().toString().trim());
        params.put("password", passwordET.getText().toString().trim());
        // Sends trimmed text, the same values that were saved to preferences.
        new WebCall(getActivity(), this, params, "/v1/device/camera/verify", 44, false).execute();
    }

    // Call Camera details web service to retrieve camera data from the server.
    private void callCameraDetailsCall() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // This endpoint takes the keys site_id and camera_id, unlike the siteId and cameraId
            // of the other requests.
            params.put("site_id", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            params.put("camera_id", String.valueOf(DataClass.returnCamerasData().get(layoutPosition).getId()));
            new WebCall(getActivity(), this, params, "/v1/device/camera", 51, true).execute();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void cameraDetailsResponseHandling(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optString("status").equalsIgnoreCase("1")) {
                Object username = json.optJSONObject("data").opt("userName");
                Object password = json.optJSONObject("data").opt("passWord");
                // opt returns null for a missing key and JSONObject.NULL for a JSON null; the
                // instanceof check excludes both, and numbers too, so only real strings fill the
                // field.
                if (username != null && username instanceof String) {
                    userNameET.setText(username.toString());
                }
                if (password != null && password instanceof String) {
                    passwordET.setText(password.toString());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
