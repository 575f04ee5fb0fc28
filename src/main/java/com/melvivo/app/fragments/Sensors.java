/*
 * Shows the sensors from DataClass grouped by type in an expandable list and sends per-sensor
 * changes to the server. setRecyclerView builds the groups, and adapter callbacks for the switch,
 * the mode radio and the name edit record a group and child position in fields before posting a
 * request. onWebResponse dispatches by request code to handlers that read those same fields to
 * update the matching sensor, so each reply is applied to the most recently touched one.
 * updateFromSensorNotification rebuilds the list on the UI thread and is reached through the
 * static instance.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.SensorSettingChildAdapter;
import com.melvivo.app.adapters.SensorsSettingParentAdapter;
import com.melvivo.app.models.SensorsData;
import com.melvivo.app.models.SetableSensorData;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Sensors extends Fragment implements SensorsSettingParentAdapter.SensorsParentItemClickListener,SensorSettingChildAdapter.ChildClickEvents,WebResponse

{

    @BindView(R.id.parentSensorsRV)
    RecyclerView parentSensorsRV;

    @BindView(R.id.sensorTV)
    TextView sensorTV;
   private  ArrayList<SetableSensorData> sensorsDataList;
    private SensorsSettingParentAdapter parentAdapter;
    /**
     * Flat sensor list taken from DataClass; it stays null when DataClass holds no sensors.
     */
    public  ArrayList<SensorsData> sensorsDataArrayList;
    int stateposition;
    int modeposition;
    /**
     * Group index in sensorsDataList and sensor index within that group. Each switch, mode or name
     * callback overwrites them, and the response handlers read them back.
     */
    private int parentPosition;
    private int childPosition;
    /**
     * Child index that the name response uses together with parentPosition.
     */
    int namePosition;
    /**
     * Set in onCreateView so updateFromSensorNotification can be reached from outside this
     * fragment; cleared in onDestroyView.
     */
    public static Sensors instance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v =inflater.inflate(R.layout.sensors_main_view, null);
        ButterKnife.bind(this , v);
        Singleton.fontChanger.replaceFonts((ViewGroup) v); // font changer
      ((DashboardActivity) getActivity()).setHeader("Sensor Settings");
        instance = this;
       if(DataClass.returnSensorsData().size()!=0)
       {
           sensorsDataArrayList = DataClass.returnSensorsData();
       }
        setRecyclerView();



        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }


    private void setRecyclerView()
    {
        try {
            // Built fresh on each call, so a rebuild from a notification does not duplicate groups
            // or sensors.
            sensorsDataList = new ArrayList<>();
            // group the sensors by type
            for(int i=0; i<sensorsDataArrayList.size();i++)
            {
                Boolean check = false;
                // The inner loop does not break, but a group is created only when no existing type
                // matches, so group types are unique and each sensor joins one group.
                for(int j=0; j<sensorsDataList.size();j++)
                {
                    if(sensorsDataArrayList.get(i).getType().equalsIgnoreCase(sensorsDataList.get(j).getType()))
                    {
                        sensorsDataList.get(j).getDataList().add(sensorsDataArrayList.get(i));
                        check=true;
                    }
                }

                if(check==false)
                {
                    SetableSensorData setableSensorData = new SetableSensorData();
                  setableSensorData.setType(sensorsDataArrayList.get(i).getType());
                    List<SensorsData> dataList = new ArrayList<>();
                    dataList.add(sensorsDataArrayList.get(i));
                  setableSensorData.setDataList(dataList);
                    Log.e("dataList",String.valueOf(dataList));
                  sensorsDataList.add(setableSensorData);
                }

                Log.e("list",String.valueOf(sensorsDataList));
            }

            parentSensorsRV.setLayoutManager(new LinearLayoutManager(getContext()));
            parentAdapter = new SensorsSettingParentAdapter(this, sensorsDataList,getActivity(), this);
            parentSensorsRV.setAdapter(parentAdapter);

        }
        catch (Exception e)
        {
            // Reached, for instance, when DataClass has no sensors: sensorsDataArrayList is null,
            // the loop's size() call throws, and sensorTV is shown instead of the list being set
            // up.
            sensorTV.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }
    @Override
    public void onSensorsItemClick(int position)
    {
        // Toggles the group's expand flag and redraws only that group's row.
        if (sensorsDataList.get(position).getExpand())
        {
            (sensorsDataList.get(position)).setExpand(false);
        }
        else
            {
            (sensorsDataList.get(position)).setExpand(true);
        }
        parentAdapter.notifyItemChanged(position);

    }

    @Override
    public void onSwitchChangeAction(int parentPosition, int childPosition, boolean isStateActive)
    {
        // The switch is sent as mode "arm" for on and "off" for off under request code 23, the
        // same code as a mode change, so its reply goes through onSensorModeChangeResponse using
        // the positions stored below.
        stateChangeWebCall(parentPosition, childPosition,isStateActive);
        this.stateposition = childPosition;
        this.parentPosition = parentPosition;
        this.childPosition =childPosition;
    }

    private void stateChangeWebCall(final int position, final int childPosition,boolean isStateActive)
    { try
        {
            HashMap<String, String> postValuesMap = new HashMap<>();
            // position selects the type group and childPosition the sensor inside it; an
            // out-of-range pair throws, is caught below, and nothing is sent.
            postValuesMap.put("deviceId" , String.valueOf((this.sensorsDataList.get(position).getDataList().get(childPosition)).getDeviceId()));
            postValuesMap.put("sensorId" , String.valueOf((this.sensorsDataList.get(position).getDataList().get(childPosition)).getId()));
            if(isStateActive){
                postValuesMap.put("mode", "arm");
            }else{
                postValuesMap.put("mode", "off");
            }
            new WebCall(getActivity(), this, postValuesMap, "/v1/device/sensor/change-mode", 23, false).execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onEditonButtonChangeaction(int parentPosition, int childPosition) {

    }

    @Override
    public void onRadioButtonChangeaction(int parentPosition, int childPosition,String mode)
    {
        modeChangeWebcall(parentPosition, childPosition, mode);
        this.modeposition = childPosition;
        this.parentPosition = parentPosition;
        this.childPosition =childPosition;
    }

    @Override
    public void keyboardDoneAction(int parentPosition ,int childPosition,String sensorName) {
        // Name edits use request code 33 and record namePosition for onEditSensorNameResponse.
        editSensorNameWebService(parentPosition,childPosition,sensorName);
        this.namePosition = childPosition;
        this.parentPosition = parentPosition;
        this.childPosition =childPosition;

    }

    // Edit sensor name web call
    private void editSensorNameWebService(int position, int childPosition,String name)
    {
        try
        {
            HashMap<String, String> postValuesMap = new HashMap<>();
            postValuesMap.put("deviceId" , String.valueOf((sensorsDataList.get(position).getDataList().get(childPosition)).getDeviceId()));
            postValuesMap.put("sensorId" , String.valueOf((sensorsDataList.get(position).getDataList().get(childPosition)).getId()));
            postValuesMap.put("name" ,name);
            new WebCall(getActivity(), this, postValuesMap, "/v1/device/sensor/update", 33, false).execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void modeChangeWebcall(final int position , final int childPosition,String Mode) {
        try
        {
            HashMap<String, String> postValuesMap = new HashMap<>();
            postValuesMap.put("deviceId" , String.valueOf((sensorsDataList.get(position).getDataList().get(childPosition)).getDeviceId()));
            postValuesMap.put("sensorId" , String.valueOf((sensorsDataList.get(position).getDataList().get(childPosition)).getId()));
            postValuesMap.put("mode",Mode);
            new WebCall(getActivity(), this, postValuesMap, "/v1/device/sensor/change-mode", 23, false).execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebResponse(int requestCode, String strResponse) {
        // Dispatches by request code; codes not listed are ignored.
        switch (requestCode)
        {
            case 24:

                Log.e("changeSensorState", strResponse);
                onSensorStateChangeResponse(strResponse);
                break;

            case 23:
                Log.e("changeMode", strResponse);
                onSensorModeChangeResponse(strResponse);
                break;

            case 33:
                Log.e("changeSensorName", strResponse);
                onEditSensorNameResponse(strResponse);
                break;

        }
    }

    private void onEditSensorNameResponse(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equalsIgnoreCase("1"))
            {
                // A TypeToken of a plain class yields the same Type as SensorsData.class, so the
                // reply's data string is parsed into one SensorsData.
                Type type = new TypeToken<SensorsData>()
                {
                }.getType();
                SensorsData data = new Gson().fromJson(jsonObject.optString("data"), type);
                // parentPosition and namePosition are the group and child saved by keyboardDoneAction.
                sensorsDataList.get(parentPosition).getDataList().get(namePosition).setName(data.getName().toString());

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

        private void onSensorStateChangeResponse(String response)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(response);
            if (jsonobject.optString("status").equalsIgnoreCase("1"))
            {
                SensorsData data = new Gson().fromJson(jsonobject.optString("data"), SensorsData.class);

               sensorsDataList.get(parentPosition).getDataList().get(childPosition).setCurrentState(data.getMode());
                sensorsDataList.get(parentPosition).getDataList().get(childPosition).setMode(data.getMode());
                DataClass.returnSensorsData().get(childPosition).setCurrentState(data.getCurrentState());
                DataClass.returnSensorsData().get(childPosition).setMode(data.getMode());

                parentAdapter.notifyDataSetChanged();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onSensorModeChangeResponse(String response)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(response);

            if (jsonobject.optString("status").equalsIgnoreCase("1"))
            {
                SensorsData data = new Gson().fromJson(jsonobject.optString("data"), SensorsData.class);
                // Copies the server's mode and current state into the sensor at the stored
                // positions, then redraws every group.
                sensorsDataList.get(parentPosition).getDataList().get(childPosition).setMode(data.getMode());
                sensorsDataList.get(parentPosition).getDataList().get(childPosition).setCurrentState(data.getCurrentState());
                parentAdapter.notifyDataSetChanged();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //sensor notification
    public void updateFromSensorNotification() {

        // The rebuild is posted to the UI thread because setRecyclerView sets a layout manager and
        // an adapter on a view.
        getActivity().runOnUiThread(new Runnable()
        {
             @Override
             public void run()
             {
                 setRecyclerView();
            }
        });
    }
}
