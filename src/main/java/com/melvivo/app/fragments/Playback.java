/*
 * Collects a start date, start time, end date, end time and optional limit for one camera, checks
 * them and posts a search to "/v1/device/camera/search". A status "1" answer with matches opens
 * PlaybackList with the parsed PlaybackModel as an argument; zero matches or another status only
 * shows a toast. The chosen values live in static fields, so they survive when this fragment is
 * left and recreated, and onCreateView writes them back into the views. The camera is picked by
 * layoutPosition, an index into DataClass.returnCamerasData().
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.PlaybackModel;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>Shows a screen (Fragment) for cameras playback Showing date pickers, time pickers and range.</p>
 */
public class Playback extends Fragment implements View.OnClickListener, WebResponse {

    @BindView(R.id.startDateTV)
    TextView startDateTV;
    @BindView(R.id.startTimeTV)
    TextView startTimeTV;
    @BindView(R.id.endDateTV)
    TextView endDateTV;
    @BindView(R.id.playbackStartDateTV)
    TextView playbackStartDateTV;
    @BindView(R.id.playbackStartTimeTV)
    TextView playbackStartTimeTV;
    @BindView(R.id.playbackEndDateTV)
    TextView playbackEndDateTV;
    @BindView(R.id.playbackEndTimeTV)
    TextView playbackEndTimeTV;
    @BindView(R.id.endTimeTV)
    TextView endTimeTV; @BindView(R.id.btnSearch)
    TextView btnSearch; @BindView(R.id.limitTV)
    EditText limitTV;

    /**
     * Index of the camera in DataClass.returnCamerasData(); stays 0 when no arguments are given.
     */
    private int layoutPosition;

    /**
     * Static, so these hold the last searched values across every instance of this fragment.
     */
    static String startDate = "";
    static String endDate = "";
    static String startTime = "";
    static String endTime = "";
    static String limit = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playback_fragment, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ButterKnife.bind(this,view);
        ((DashboardActivity) getActivity()).setHeader("Playback");
        if (getArguments() !=null){
            // Read before the fields are filled; searchPlaybackWebcall uses it to pick camera_id.
            layoutPosition = getArguments().getInt("layoutPosition");
        }
        startDateTV.setText(startDate);
        startTimeTV.setText(startTime);
        endDateTV.setText(endDate);
        endTimeTV.setText(endTime);
        limitTV.setText(limit);
        setClickLisenter();
        return view;
    }

    private void setClickLisenter() {

        startDateTV.setOnClickListener(this);
        startTimeTV.setOnClickListener(this);
        endDateTV.setOnClickListener(this);
        endTimeTV.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        playbackStartDateTV.setOnClickListener(this);
        playbackStartTimeTV.setOnClickListener(this);
        playbackEndDateTV.setOnClickListener(this);
        playbackEndTimeTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.startDateTV:
            // Each value has two views; both open the same picker, and the picker always writes
            // into the main TextView (startDateTV here), which is where onSearchButtonClick reads
            // from.
            case R.id.playbackStartDateTV:
                CommonTasks.date_picker(startDateTV, getActivity());
                break;
            case R.id.startTimeTV:
            case R.id.playbackStartTimeTV:
                CommonTasks.timePicker(startTimeTV, getActivity());
                break;
            case R.id.endDateTV:
            case R.id.playbackEndDateTV:
                CommonTasks.date_picker(endDateTV, getActivity());
                break;
            case R.id.endTimeTV:
            case R.id.playbackEndTimeTV:
                CommonTasks.timePicker(endTimeTV, getActivity());
                break;
            case R.id.btnSearch:
                onSearchButtonClick();
                break;
        }
    }

    private void onSearchButtonClick() {
    // The statics are updated before validation, so even a search that fails its checks is
    // remembered for the next time the screen opens.
    startDate = startDateTV.getText().toString().trim();
    startTime = startTimeTV.getText().toString().trim();
    endDate = endDateTV.getText().toString().trim();
    endTime = endTimeTV.getText().toString().trim();
    limit = limitTV.getText().toString().trim();

    if (validations()) {
     searchPlaybackWebcall(startTime, endTime, startDate, endDate, limit);
       }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: the four fields must
     * be non-empty, the end date must not be before the start date, then the full date-times are
     * compared.
     */
    private boolean validations() {
        if (startDate.isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Enter start Date");
            return false;
        }

        if (startTime.isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Enter start Time");
            return false;
        }

        if (endDate.isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Enter end Date");
            return false;
        }

        if (endTime.isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Enter end Time");
            return false;
        }

        if (!CommonTasks.compareDate(startDate, endDate)) {
            CommonTasks.showToastMessage(getActivity(), "End date cannot be prior to start date.");
            return false;
        }

        // Spaces are removed from each time before comparing, so a time shown as "10:30 AM" is
        // passed as "10:30AM" after the date and one space.
        if (!CommonTasks.compareTime(startDate + " " + startTime.replace(" ", ""), endDate + " " + endTime.replace(" ", ""))) {
            CommonTasks.showToastMessage(getActivity(), "End time cannot be prior to start time.");
            return false;
        }
        return true;
    }

    private void searchPlaybackWebcall(String startTime, String endTime, String startDate, String endDate, String limit) {

        HashMap<String, String> dataHash = new HashMap<>();
        dataHash.put("site_id", String.valueOf(DataClass.returnSelectedSitesData().getId()));
        dataHash.put("camera_id", String.valueOf(DataClass.returnCamerasData().get(layoutPosition).getId()));
        // Date and time are joined with no separator, with spaces stripped from the time, so the
        // server receives one string per bound.
        dataHash.put("start_time", startDate+startTime.replace(" ", ""));
        dataHash.put("end_time", endDate+endTime.replace(" ", ""));
        // The limit is only sent when the user typed one; an empty field leaves the server
        // default.
        if (!limit.equalsIgnoreCase("")) {
            dataHash.put("limit", limitTV.getText().toString().trim());
        }
        Log.e("map", dataHash.toString());

        // Code 44 is the one onWebResponse checks to route the answer here.
        WebCall call = new WebCall(getActivity(), Playback.this, dataHash, "/v1/device/camera/search", 44, false);
        call.execute();
    }

    // overridden methods

    @Override
    public void onWebResponse(int callBackCode, String result) {

        if (callBackCode == 44) {
            Log.e("cameraPlaybackSearch", result);
            onCameraPlaybackSearchResponse(result);
        }
    }

    private void onCameraPlaybackSearchResponse(String result) {

        try {

            JSONObject jObj = new JSONObject(result);
            if (jObj.optString("status").equalsIgnoreCase("1")) {
                Type type = new TypeToken<PlaybackModel>() {
                }.getType();
                Gson gson = new Gson();
                // The "data" member is read as a string and parsed into one PlaybackModel.
                PlaybackModel playbackModel = gson.fromJson(jObj.optString("data"), type);

                // The match count is compared as text, so only the exact string "0" counts as no
                // results.
                if (playbackModel.getTotalMatches().equalsIgnoreCase("0")) {
                    CommonTasks.showToastMessage(getActivity(), "You don't have any videos");
                    return;
                }
                PlaybackList list = new PlaybackList();
                Bundle arguments = new Bundle();
                // PlaybackList reads this key in its onCreateView to build its list.
                arguments.putSerializable("playbackList", playbackModel);
                list.setArguments(arguments);
                ((DashboardActivity) getActivity()).addNewFragment(list, "Playback List", true);

            } else {
                // For any status other than "1", the server's own message is shown.
                CommonTasks.showToastMessage(getActivity(), jObj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
