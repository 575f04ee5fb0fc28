/*
 * Builds the camera monitor screen: a camera list when DataClass holds cameras, otherwise one of
 * two placeholder layouts. If there are no cameras but a site is selected, layout_monitor_1 shows
 * an upgrade-and-call message, or a no-access message for non-owners. If no site is selected,
 * layout_monitor shows a no-sites message and calls BaseActivity.mInstance.setData(). Rows in the
 * list call back into this fragment to open settings, live video or playback, or to rename a
 * camera. A rename is posted to the server, and the reply updates the cached name at the position
 * kept in layoutPosition.
 */
package com.melvivo.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.BaseActivity;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.VXGVideoActivity;
import com.melvivo.app.adapters.MonitorRecyclerAdapter;
import com.melvivo.app.models.CamerasData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.utilities.Permissions;
import com.melvivo.app.webcommunication.CallNOX;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Monitor extends Fragment implements MonitorRecyclerAdapter.MonitorItemClickListener, WebResponse {
    @BindView(R.id.monitor_img)
    ImageView monitor_img;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.noSiteView)
    LinearLayout noSiteView;
    private MonitorRecyclerAdapter adapter;
    @BindView(R.id.monitorRV)
    RecyclerView monitorRV;
    /**
     * Position of the most recent rename, stored by saveAction so that the reply handler knows
     * which DataClass entry and row to update.
     */
    private int layoutPosition;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = null;
        try {
            // The placeholder branches run only when the camera list is null or empty; the ||
            // short-circuits, so size() is never called on null. Any exception inside them falls
            // through to the list layout built below.
            if (DataClass.returnCamerasData() == null || DataClass.returnCamerasData().size() == 0){
                if (DataClass.returnSelectedSitesData() != null){
                    v = inflater.inflate(R.layout.layout_monitor_1, null);
                    Singleton.fontChanger.replaceFonts((ViewGroup) v);
                    ((DashboardActivity) getActivity()).monitorSelection();
                    ((DashboardActivity) getActivity()).setHeader("Monitor");
                    // Found directly rather than through binding, because ButterKnife.bind is not
                    // called for layout_monitor_1; this local txt1 hides the bound field.
                    TextView txt1 = v.findViewById(R.id.txt1);
                    TextView txt2 = v.findViewById(R.id.txt2);
                    TextView txt3 = v.findViewById(R.id.txt3);

                    // Non-owners get only the access message, and txt2 gets no click listener in
                    // that case.
                    if (!Permissions.isOwner()) {
                        txt1.setText("You do not have the access right for this action. Please contact the primary user for this site.");
                    }else {
                        txt1.setText(Html.fromHtml(getResources().getString(R.string.monitor_first_text)));
                        txt2.setText(Html.fromHtml("<p>" + "<font color='#F87447'><b><u>Call us </u></b></font>" + "now to upgrade to Nox Pro\n"
                                + " and enjoy the benefits of Nox IP cameras.</p>"));
                        txt2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CallNOX.getInstance().callNOXWebcall(getActivity());
                            }
                        });


                    }

                    return v;
                } else {
                    v = inflater.inflate(R.layout.layout_monitor, null);
                    Singleton.fontChanger.replaceFonts((ViewGroup) v);
                    ButterKnife.bind(this, v);
                    monitor_img.setImageResource(R.drawable.mechanic_ic);
                    txt1.setText(Html.fromHtml("<p>" + "You don't have any sites to manage.\nPlease " + "<font color='#F87447'><b><u>Call us </u></b></font>"
                            + "in case of any queries.</p>"));
                    noSiteView.setVisibility(View.VISIBLE);
                    monitorRV.setVisibility(View.GONE);
                    BaseActivity.mInstance.setData();
                    txt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CallNOX.getInstance().callNOXWebcall(getActivity());
                        }
                    });
                    return v;
                }

            }
        } catch (Exception e) {
            // After any exception in the placeholder branches, a toast is shown and the normal
            // list layout is still built below.
            e.printStackTrace();
            CommonTasks.showToastMessage(getActivity(), "No Sites to show Cameras");
        }

        v = inflater.inflate(R.layout.layout_monitor, null);
        ButterKnife.bind(this, v);
        ((DashboardActivity) getActivity()).setHeader("Monitor");
        ((DashboardActivity) getActivity()).monitorSelection();
        Singleton.fontChanger.replaceFonts((ViewGroup) v);
        ((DashboardActivity) getActivity()).imgBack.setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).setNormalHamMargin();
        // Playback's static range fields are reset to empty strings each time this list screen is
        // built, so values set earlier don't carry over.
        Playback.startTime = "";
        Playback.startDate = "";
        Playback.endTime = "";
        Playback.endDate = "";
        Playback.limit = "";

        setRecyclerView();
        return v;
    }

    private void setRecyclerView() {
        monitorRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty so the adapter always gets a non-null list; if returnCamerasData() is null,
        // size() throws, the catch logs it, and the empty list is kept.
        ArrayList<CamerasData> camerasDataArrayList = new ArrayList<>();
        try {
            if (DataClass.returnCamerasData().size() != 0) camerasDataArrayList = DataClass.returnCamerasData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new MonitorRecyclerAdapter(this, camerasDataArrayList, getActivity());
        monitorRV.setAdapter(adapter);
    }


    // Implement Interface Methods
    @Override
    public void onSettingsClick(int layoutPosition){
        MonitorSettings fragment = new MonitorSettings();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutPosition", layoutPosition);
        fragment.setArguments(bundle);
        ((DashboardActivity) getActivity()).addNewFragment(fragment, "Settings", null);
    }

    @Override
    public void saveAction(int layoutPosition, String name){
        // layoutPosition is stored here and read later by onEditCameraNameResponse when the reply
        // is handled.
        editCameraNameWebService(layoutPosition, name);
        this.layoutPosition = layoutPosition;
    }

    @Override
    public void onPlayVideoIconClick(int layoutPosition){
        Intent intent = new Intent(getActivity(), VXGVideoActivity.class);
        // Only the list position is sent, so it refers to the right camera only while DataClass
        // keeps the same camera order.
        intent.putExtra("layoutPosition", layoutPosition);
        startActivity(intent);
    }

    @Override
    public void onPlaybackButtonPress(int layoutPosition){
        Playback fragment = new Playback();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutPosition", layoutPosition);
        fragment.setArguments(bundle);
        ((DashboardActivity) getActivity()).addNewFragment(fragment, "Playback Video", true);
    }


    // Keyboard Handling
    @Override
    public void onEditTextFocusChange(int layoutPosition, Boolean hasFocus){
        // Losing focus rebinds that row from the adapter's data, redrawing it without whatever was
        // typed but not saved.
        if (!hasFocus) adapter.notifyItemChanged(layoutPosition);
    }


    // Call Change Name WebService
    private void editCameraNameWebService(int layoutPosition, String camNameStr) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // Throws if no site is selected or the position is out of range; the catch logs the
            // exception and no request is sent.
            params.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            params.put("cameraId", String.valueOf(DataClass.returnCamerasData().get(layoutPosition).getId()));
            params.put("name", camNameStr);
            // Request code 31 is what onWebResponse matches to send the reply back to the rename
            // handler.
            new WebCall(getActivity(), this, params, "/v1/device/camera/update", 31, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWebResponse(int requestCode, String response) {
        // Replies with any other request code are ignored.
        switch (requestCode) {
            case 31:
                Log.e("changeNameOfCamera", response);
                onEditCameraNameResponse(response);
                break;
        }
    }

    private void onEditCameraNameResponse(String resp) {
        try {
            JSONObject res = new JSONObject(resp);
            // Status "1" means success, and the returned name replaces the cached name at
            // layoutPosition; with any other status the row is still refreshed, which redraws the
            // old name.
            if (res.optString("status").equalsIgnoreCase("1")) {
                Type type = new TypeToken<CamerasData>() {
                }.getType();
                // If "data" is missing, optString gives "", Gson returns null, and getName()
                // throws; the catch swallows that, so the row refresh below is skipped too.
                CamerasData camerasData = new Gson().fromJson(res.optString("data"), type);
                DataClass.returnCamerasData().get(layoutPosition).setName(camerasData.getName().toString());
            }
            adapter.notifyItemChanged(layoutPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
