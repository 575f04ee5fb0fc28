/*
 * Lets the user view and save the entry and exit delay values of the current device. On view
 * creation it fills both fields from the delay data stored in DataClass, and disables them when
 * the user lacks alarm permission. Saving checks the permission and that neither field is empty.
 * It then posts a deviceId and a delays array to the server under request code 35. A status "1"
 * reply writes the returned entry and exit into the device's stored delay object and goes back.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.DelayNewData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.utilities.Permissions;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class DelaySettings extends Fragment implements View.OnClickListener, WebResponse {
    @BindView(R.id.entryTV)
    TextView entryTV;
    @BindView(R.id.exitTV)
    TextView exitTV;
    @BindView(R.id.entryET)
    EditText entryET;
    @BindView(R.id.exitET)
    EditText exitET;
    @BindView(R.id.btnSave)
    TextView btnSave;

    /**
     * Kept public and empty, as Android recreates fragments through a no-argument constructor.
     */
    public DelaySettings() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_delay_settings, null);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Delay Settings");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        // If the stored delay data is absent, the exception is caught and the fields stay empty.
        try {
            entryET.setText(String.valueOf(DataClass.returnDelayData().getEntry()));
            exitET.setText(String.valueOf(DataClass.returnDelayData().getExit()));
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Without alarm permission the fields are read-only. The save button stays clickable and
        // answers with a toast instead.
        if(!Permissions.hasAlarmPermission()){
            entryET.setEnabled(false);
            exitET.setEnabled(false);
        }
        btnSave.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard before the view is torn down, since either field may still hold
        // focus.
        CommonTasks.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnSave:
                if(!Permissions.hasAlarmPermission()){
                    CommonTasks.showToastMessage(getActivity(),"You do not have the access right for this action. Please contact the primary user for this site.");
                }
                else{
                    if(validations()){
                        delaySaveWebCall();
                    }
                }
                break;
        }
    }

    /**
     * Rejects either field when it is empty. This method does no numeric range test.
     */
    private boolean validations(){
        if(entryET.getText().toString().isEmpty()){
            CommonTasks.showToastMessage(getActivity(),"Value fields should be between 0 and 999.");
            return false;
        }
        if(exitET.getText().toString().isEmpty()){
            CommonTasks.showToastMessage(getActivity(),"Value fields should be between 0 and 999.");
            return false;
        }
        return true;
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // Only request code 35 is handled.
        if(requestCode==35){
            Log.e("delaySettings",response);
            onDelaySettingsResponse(response);
        }
    }

    private void delaySaveWebCall() {
        try {
            // Example body for entry 30 and exit 45 on device 7:
            // {"deviceId":"7","delays":[{"delayType":"entry","delayValue":"30"},{"delayType":"exit","delayValue":"45"}]}.
            // The id and both values go as strings.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId",String.valueOf(DataClass.returnDeviceData().getId()));
            JSONArray jsonArray = new JSONArray();
            JSONObject entryJSONObject = jsonDataToSend("entry",entryET.getText().toString());
            jsonArray.put(entryJSONObject);
            JSONObject exitJSONObject = jsonDataToSend("exit",exitET.getText().toString());
            jsonArray.put(exitJSONObject);

            jsonObject.put("delays",jsonArray);
            // Request code 35 brings the reply back through onWebResponse.
            WebCall webCall = new WebCall(getActivity(),this,jsonObject,"/v1/device/settings/delay",35,false,true);
            webCall.execute();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any delayWhere other than "entry", ignoring case, is sent as "exit". The delay text is
     * copied as typed. The method returns null only if a put fails.
     */
    private JSONObject jsonDataToSend(String delayWhere,String delayTime){
        try {
            JSONObject jsonObject = new JSONObject();
            if(delayWhere.equalsIgnoreCase("entry")){
                jsonObject.put("delayType","entry");

            }
            else{
                jsonObject.put("delayType","exit");
            }
            jsonObject.put("delayValue",delayTime);
            return jsonObject;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private void onDelaySettingsResponse(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optString("status").equalsIgnoreCase("1")){
                // When stored delay data exists, the device's current delay object is updated in
                // place. Otherwise a new one is built and attached to the device.
                DelayNewData delayData = DataClass.returnDeviceData().getDelay();
                if(DataClass.returnDelayData()!= null){
                    // optInt gives 0 for a missing or non-numeric key. For example, data
                    // {"entry":30} sets entry to 30 and exit to 0.
                    delayData.setEntry(jsonObject.optJSONObject("data").optInt("entry"));
                    delayData.setExit(jsonObject.optJSONObject("data").optInt("exit"));
                }
                else{
                    DelayNewData delayNewData = new DelayNewData();
                    delayNewData.setEntry(jsonObject.optJSONObject("data").optInt("entry"));
                    delayNewData.setExit(jsonObject.optJSONObject("data").optInt("exit"));
                    DataClass.returnDeviceData().setDelay(delayNewData);
                }
                // The screen goes back only after a status "1" reply. Otherwise it stays open, and
                // no message is shown here.
                getActivity().onBackPressed();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
