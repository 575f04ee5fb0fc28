/*
 * Lets the user choose what a sub user may do: three switches for arming, account management and
 * device alarms, plus one on/off row per camera shown by AccessRightRecyclerAdapter. The choices
 * live in static fields, so they outlast this fragment. onDestroyView packs them into
 * permissionsObject and sets fromAcessRights, and the next onCreateView reads that object back.
 * The camera list must be built before the adapter and before restoring, since both use dataList.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.AccessRightRecyclerAdapter;
import com.melvivo.app.models.AccessCameraData;
import com.melvivo.app.models.CamerasData;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccessRights extends Fragment implements AccessRightRecyclerAdapter.AccessRightItemClickListener {


    /**
     * This class writes it only in onDestroyView and reads it only in setAccessRights.
     */
    public static JSONObject permissionsObject;
    /**
     * Set to true when this view is destroyed, and this class never resets it.
     */
    public static boolean fromAcessRights;
    public static ArrayList<CamerasData> camerasDataArrayList;
    private List<AccessCameraData> dataList;
    private AccessRightRecyclerAdapter adapter;
    @BindView(R.id.armDisarmSwitch)
    Switch armDisarmSwitch;
    @BindView(R.id.accMgntSwitch)
    Switch accMgntSwitch;
    @BindView(R.id.deviceAlarmSwitch)
    Switch deviceAlarmSwitch;
    @BindView(R.id.accessRightsRV)
    RecyclerView accessRightsRV;
    @BindView(R.id.camerasTV)
    TextView camerasTV;
    @BindView(R.id.camera1TV)
    TextView camera1TV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access_rights, null);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Add Sub Users");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        // Default before restoring. With no saved object, setAccessRights throws at once and the
        // exception is caught, so arm/disarm stays on.
        armDisarmSwitch.setChecked(true);
        dataList = new ArrayList<>();
        camerasDataArrayList = DataClass.returnCamerasData();
        setCameraData();
        setRecycleradapter();
        setAccessRights();
        return view;
    }

    private void setCameraData() {
        // With no cameras both camera labels are hidden and the list stays empty. Otherwise each
        // camera starts unchecked until setAccessRights restores it.
        if (camerasDataArrayList.size() == 0) {
            camerasTV.setVisibility(View.GONE);
            camera1TV.setVisibility(View.GONE);
        }
        for (int i = 0; i < camerasDataArrayList.size(); i++) {
            AccessCameraData data = new AccessCameraData();
            data.setCameraName(camerasDataArrayList.get(i).getName());
            data.setCameraID(camerasDataArrayList.get(i).getId());
            data.setChecked(false);
            dataList.add(data);
        }
    }

    private void setRecycleradapter() {
        accessRightsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AccessRightRecyclerAdapter(AccessRights.this, dataList);
        accessRightsRV.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound switches still hold the user's last choices here, so leaving the screen saves
        // them.
        permissionsObject = getJsonDataToSend();
        fromAcessRights = true;
    }

    /**
     * Each flag is the string "1" or "0", and cameras lists only the checked rows' IDs. Example:
     * arm on, others off, cameras 3 and 7 checked give
     * {"armDisarm":"1","account":"0","alarm":"0","cameras":[3,7]}. Returns null if building fails.
     */
    private JSONObject getJsonDataToSend() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (armDisarmSwitch.isChecked()) {
                jsonObject.put("armDisarm", "1");
            } else {
                jsonObject.put("armDisarm", "0");
            }
            if (accMgntSwitch.isChecked()) {
                jsonObject.put("account", "1");
            } else {
                jsonObject.put("account", "0");
            }
            if (deviceAlarmSwitch.isChecked()) {
                jsonObject.put("alarm", "1");
            } else {
                jsonObject.put("alarm", "0");
            }

            JSONArray cameraArray = new JSONArray();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getChecked()) {
                    cameraArray.put(dataList.get(i).getCameraID());
                }
            }
            jsonObject.put("cameras", cameraArray);
            Log.e("accessJsonDatatoSend", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;


    }

    @Override
    public void onCameraSwitchItemChecked(int position, Boolean isChecked) {
        dataList.get(position).setChecked(isChecked);
        adapter.notifyItemChanged(position);
    }

    private void setAccessRights() {
        try {
            if (permissionsObject.optString("armDisarm").equalsIgnoreCase("1")) {
                armDisarmSwitch.setChecked(true);
            } else {
                armDisarmSwitch.setChecked(false);
            }
            if (permissionsObject.optString("account").equalsIgnoreCase("1")) {
                accMgntSwitch.setChecked(true);

            } else {
                accMgntSwitch.setChecked(false);
            }
            if (permissionsObject.optString("alarm").equalsIgnoreCase("1")) {
                deviceAlarmSwitch.setChecked(true);
            } else {
                deviceAlarmSwitch.setChecked(false);

            }
            // IDs are compared as strings, so a saved 3 or "3" both mark camera ID 3. Rows are
            // only set checked here, never cleared.
            for (int i = 0; i < dataList.size(); i++) {
                int camearaID = dataList.get(i).getCameraID();
                JSONArray cameraArray = permissionsObject.optJSONArray("cameras");
                for (int j = 0; j < cameraArray.length(); j++) {
                    if (cameraArray.optString(j).equalsIgnoreCase(String.valueOf(camearaID))) {
                        dataList.get(i).setChecked(true);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
