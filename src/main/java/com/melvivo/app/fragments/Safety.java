/*
 * Runs the security screen of the dashboard. It shows a device's arm, disarm, in-home-arm and SOS
 * state, lets the user change that state, toggle DND and travel modes or dial the device, and
 * slides a grouped sensor list in and out. State comes in from DataClass, which setSummaryCallData
 * reads to set button images, string tags, texts and the center icon. User taps go out as WebCall
 * requests whose answers return through onWebResponse by task code, are written back into
 * DataClass, and the screen is redrawn from there. Gesture detectors on three touch areas choose
 * between the half, full and closed sensor views, and isfullViewAnimation records which one is
 * open.
 */
package com.melvivo.app.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melvivo.app.BaseActivity;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.SensorChildAdapter;
import com.melvivo.app.adapters.SensorParentAdapter;
import com.melvivo.app.models.DevicesData;
import com.melvivo.app.models.SensorsData;
import com.melvivo.app.models.SetableSensorData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.utilities.Permissions;
import com.melvivo.app.utilities.VersionUpdate;
import com.melvivo.app.webcommunication.CallNOX;
import com.melvivo.app.webcommunication.SummaryService;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own views, as the parent and child event sink for both sensor
 * adapters, and as the WebResponse callback for every request it sends. All three routes therefore
 * end in methods of this one instance, which share the flags and positions declared below.
 */
public class Safety extends Fragment implements View.OnClickListener, SensorParentAdapter.ParentClickEvents, SensorChildAdapter.ChildClickEvents, WebResponse {

    @BindView(R.id.iconSettings)
    ImageView iconSettings;
    @BindView(R.id.monitor_img)
    ImageView monitor_img;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.iconAdd)
    ImageView iconAdd;
    @BindView(R.id.modes_layout)
    RelativeLayout modes_layout;
    @BindView(R.id.secureHome)
    TextView secureHome;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.close_dialog)
    ImageView close_dialog;
    @BindView(R.id.noSiteView)
    LinearLayout noSiteView;
    @BindView(R.id.txtMsg1)
    TextView txtMsg1;
    @BindView(R.id.txtMsg2)
    TextView txtMsg2;
    @BindView(R.id.view)
    View viewDivider;
    @BindView(R.id.ok_btn)
    Button ok_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;
    @BindView(R.id.alertLayout)
    RelativeLayout alertLayout;
    @BindView(R.id.msg_header)
    TextView msg_header;
    @BindView(R.id.sensorBackImg)
    ImageView sensorBackImg;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    @BindView(R.id.imgArm)
    ImageView imgArm;
    @BindView(R.id.imgDisArm)
    ImageView imgDisArm;
    @BindView(R.id.imgInHomeArm)
    ImageView imgInHomeArm;
    @BindView(R.id.imgSOS)
    ImageView imgSOS;
    @BindView(R.id.imgCall)
    ImageView imgCall;
    @BindView(R.id.imgDND)
    ImageView imgDND;
    @BindView(R.id.imgTravel)
    ImageView imgTravel;
    @BindView(R.id.imgcenter)
    ImageView imgcenter;
    @BindView(R.id.sensorsTitleTV)
    TextView sensorsTitleTV;
    @BindView(R.id.llDND)
    LinearLayout llDND;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llTravel)
    LinearLayout llTravel;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.topLayoutView)
    View topLayoutView;
    @BindView(R.id.bottomSheet)
    TextView bottomSheet;
    @BindView(R.id.sensorParentRV)
    RecyclerView sensorParentRV;
    @BindView(R.id.sensersLayout)
    CardView sensersLayout;
    @BindView(R.id.sensorDotView)
    LinearLayout sensorDotView;
    @BindView(R.id.dotViewBorder)
    View dotViewBorder;
    @BindView(R.id.senserInteractionView)
    RelativeLayout senserInteractionView;
    @BindView(R.id.halfSliderTitleView)
    RelativeLayout halfSliderTitleView;
    @BindView(R.id.offlineTV)
    TextView offlineTV;
    @BindView(R.id.lowBatteryView)
    LinearLayout lowBatteryView;
    @BindView(R.id.batteryIV)
    ImageView batteryIV;
    @BindView(R.id.topTravelView)
    LinearLayout topTravelView;
    @BindView(R.id.topDNDView)
    LinearLayout topDNDView;
    @BindView(R.id.sensorTouchAbleView)
    FrameLayout sensorTouchAbleView;
    @BindView(R.id.halfSliderTouchView)
    RelativeLayout halfSliderTouchView;
    @BindView(R.id.firstLayout)
    FrameLayout firstLayout;
    @BindView(R.id.centeralCard)
    FrameLayout centeralCard;

    /**
     * One detector per touch area: the drag dot, the collapsed sensor area and the half-view
     * title. Each is created in onCreateView and fed from that area's touch listener.
     */
    private GestureDetectorCompat dotViewGestures, sensorInteractionViewGestures, sensorTitleGestures;
    /**
     * Only read in this class, by updateFromNotification; when it is set, a notification refresh
     * skips rebuilding the sensor list.
     */
    public static boolean acceptInviteNoti;
    private VersionUpdate versionUpdate;
    private static final String TAG = "Safety";
    private LinearLayoutManager manager;
    /**
     * Sensors grouped by type, rebuilt by setSensorData; the adapter positions used for expand and
     * bypass events index into this list.
     */
    private ArrayList<SetableSensorData> sensorsDataList;
    private SensorParentAdapter parentAdapter;
    /**
     * Flat sensor list copied from DataClass by setSummaryCallData; setSensorData groups it into
     * sensorsDataList.
     */
    public ArrayList<SensorsData> sensorsDataArrayList;
    private View rootView;
    /**
     * Last state string applied by setInitialCenterData or a successful state change. It is
     * static, so the value outlives a single fragment instance, and setCenterLayoutData compares
     * the device's state against it to decide whether to redraw the mode buttons.
     */
    private static String currentDeviceState = "disarm";
    /**
     * Pixel sizes computed by setCenterLayoutParams, one for each mode button and one for the
     * central card.
     */
    private int btnParmsvalue, centeralParamsValue;
    @BindView(R.id.centerAnimateView)
    LinearLayout centerAnimateView;
    @BindView(R.id.centerLayout)
    RelativeLayout centerLayout;
    private SharedPreferences sharedPreferences;
    /**
     * Holds the delayed top-bar hide posted when the modes panel opens, so
     * topPannelDialogCloseAction can cancel it if the panel is closed within the 500 ms delay.
     */
    private Handler topLayoutHandler;
    /**
     * Static width of centerAnimateView recorded by getViewParameters; starts at -1.
     */
    private static int firstValue = -1;
    /**
     * isCallClicked, isDNDClicked and isTravelClicked mirror the active or idle icons of the
     * bottom panel and feed onDeviceChangeModeCall; isSOS marks that the next state-change
     * response was triggered by the SOS button.
     */
    Boolean isCallClicked = false, isDNDClicked = false, isTravelClicked = false, isSOS = false;
    /**
     * Scale between the normal and half sensor layouts: entering the half view divides sizes by
     * 1.2 and leaving multiplies by 1.2, so a 300 px button becomes 250 px and then returns to 300
     * px.
     */
    private double sizefactor = 1.2;
    /**
     * isfullViewAnimation tells the back image whether to close the full or the half sensor view.
     * istravelWebCall tells onUpdateDeviceModeResponse whether a change-mode answer concerns
     * travel or DND.
     */
    private boolean isfullViewAnimation = false, istravelWebCall = false;
    /**
     * Group and child index of the sensor whose bypass switch changed last; onByPassSensorResponse
     * writes the server's answer into the entry at these positions.
     */
    private int parentPosition, childPosition;
    /**
     * Public static handle to the fragment whose view is alive; it is set in onCreateView and set
     * to null in onDestroyView.
     */
    public static Safety instance;


    /**
     * Binds views, sets the dashboard header, refreshes version data once a stored timestamp is a
     * day old, paints the device state from cached summary data or a disarmed default, then wires
     * clicks and gestures. Measuring the center area is posted to run 100 ms later on the main
     * thread.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_safety, null);
        // ButterKnife fills every @BindView field here, so no bound view may be touched before
        // this call.
        ButterKnife.bind(this, view);
        instance = this;
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ((DashboardActivity) getActivity()).safetySelection();
        ((DashboardActivity) getActivity()).setHeader("Safety");
        ((DashboardActivity) getActivity()).imgBack.setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).setNormalHamMargin();
        sharedPreferences = Singleton.getSharedPrefs();
        versionUpdate = new VersionUpdate();
        // A missing CURRENT_TIME reads as 0, which makes renewTime one day after the epoch, so the
        // version call runs.
        long currentTimeStamp = sharedPreferences.getLong(Constants.CURRENT_TIME, 0);
        // one day in milliseconds
        long renewTime = currentTimeStamp + 86400000L;
        // A stored time of 1000 gives renewTime 86401000; the version call runs whenever the clock
        // has reached that value.
        if ( renewTime <= System.currentTimeMillis() ){
            versionUpdate.updateVersionWebCall(getActivity());
        }
        // With cached summary data the whole screen is drawn from it; without it, disarm is
        // highlighted and SOS shown grey until data arrives.
        if(DataClass.returnSummaryData() != null){
            Log.d("SET_SUMMARY_DATA","from Safety onCreateView");
            setSummaryCallData();
        }else{
            setDeviceDefaultState();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Attaches the one-shot layout listener that sizes the buttons and card once
                // centerAnimateView has been measured.
                getViewParameters();
            }
        },100);
        setClickListener();
        // Kept only for the size logging inside the sensor animations.
        rootView = view;
        // The three gesture areas each get their own detector; see the listeners below for what
        // each swipe does.
        gestureListenerOnDotView();
        gestureListenerOnSansorInteractionView();
        gestureListOnSansorTitleView();
        // When a site is selected, the mode buttons are redrawn from the selected device and
        // currentDeviceState is updated, even if setSummaryCallData ran above.
        if(DataClass.returnSelectedSitesData() != null){
            setInitialCenterData(DataClass.returnDeviceData());
        }
        return view;
    }


    /**
     * Dispatches taps from the views registered in setClickListener and from the bottom-panel
     * views whose listeners showDialog detaches and restores. Views with no case here do nothing
     * when tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iconAdd:
                // Opens the modes panel at once and hides the top bar 500 ms later; the handler is
                // kept so that closing within that time cancels the hide.
                modes_layout.setVisibility(View.VISIBLE);
                topLayoutHandler = new Handler();
                topLayoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topLayout.setVisibility(View.INVISIBLE);
                        topLayoutView.setVisibility(View.INVISIBLE);
                    }
                }, 500);
                break;

            case R.id.close_dialog:
                // Closing the panel also resets the call toggle and its icon, since dialling
                // leaves it active.
                topPannelDialogCloseAction();
                isCallClicked = false;
                imgCall.setImageDrawable(getResources().getDrawable(R.drawable.call_pop_up));
                break;

            // Shows the back arrow on the dashboard before pushing Settings onto its fragment
            // stack.
            case R.id.iconSettings:
                ((DashboardActivity) getActivity()).imgBack.setVisibility(View.VISIBLE);
                ((DashboardActivity) getActivity()).addNewFragment(new Settings(), "Settings", true);
                break;
            case R.id.imgArm:
                 // Each state button checks the arm and disarm permission first; a failed check
                 // shows a toast and returns before any icon or request changes.
                 if(!checkArmDisarmPermission()){
                    return;
                }
                armClickAction();
                break;
            case R.id.imgDisArm:
                if(!checkArmDisarmPermission()){
                    return;
                }
                disarmClickAction();
                break;

            case R.id.imgInHomeArm:
                if(!checkArmDisarmPermission()){
                    return;
                }
                inHomeArmAction();
                break;

            case R.id.imgSOS:
                if(!checkArmDisarmPermission()){
                    return;
                }
                sosClickAction();
                break;

            case R.id.llCall:
                callAction();
                break;

            case R.id.llDND:
                dndActtion();
                break;

            case R.id.llTravel:
                // Travel depends on the account permission, not the arm and disarm one;
                // travelClickedAction repeats the check but returns without a message.
                if (!Permissions.hasAccountPermission()) {
                    CommonTasks.showToastMessage(getActivity(),"You do not have the access right for this action. Please contact the primary user for this site.");
                    return;
                }
                travelClickedAction();
                break;

            // The back image closes whichever sensor view is open: the full view slides down and
            // regrows the buttons tenfold, the half view slides away and regrows them by
            // sizefactor.
            case R.id.sensorBackImg:
                if(isfullViewAnimation){
                    closeSensorViewAnimation();
                }else{
                    halfSensorsRemovalAnimation();
                }
                break;
            // Tapping the drag dot closes the full sensor view the same way a downward fling on it
            // does.
            case R.id.sensorDotView:
                closeSensorViewAnimation();
                break;
        }
    }

    /**
     * Only logs around the superclass attach; nothing is set up here.
     */
    @Override
    public void onAttach(Context context) {
        Log.d("Safety", "onAttachPre");
        super.onAttach(context);
        Log.d("Safety", "onAttachPost");
    }

    @Override
    public void onDetach() {
        Log.d("Safety", "onDetachPre");
        super.onDetach();
        Log.d("Safety", "onDetachPost");
    }

    /**
     * Called by SensorParentAdapter with a group index. It flips that group's expand flag and
     * rebinds only that row so its child list opens or closes.
     */
    @Override
    public void onClickAction(int position) {
        if (sensorsDataList.get(position).getExpand()) {
            sensorsDataList.get(position).setExpand(false);
        } else {
            sensorsDataList.get(position).setExpand(true);
        }
        parentAdapter.notifyItemChanged(position);
    }

    /**
     * Called by SensorChildAdapter when a switch changes. The indexes are stored after the request
     * is started; onByPassSensorResponse applies the answer to the sensor at the most recently
     * stored indexes.
     */
    @Override
    public void onSwitchChangeAction(int parentPosition, int childPosition, boolean sensorStatus) {
        byPassSensorWebCall(parentPosition,childPosition,sensorStatus);
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
    }

    /**
     * Routes each response by the task code its request passed to WebCall: 10 from
     * onDeviceStateChangeWebCall, 25 from onDeviceChangeModeCall and 36 from byPassSensorWebCall.
     * Any other code is ignored.
     */
    @Override
    public void onWebResponse(int taskCode, String responseString) {
        switch (taskCode){
            case 10:
                Log.e("updateDeviceState",responseString);
                onUpdateDeviceStateResponse(responseString);
                break;

            case 25:
                Log.e("updateDeviceMode",responseString);
                onUpdateDeviceModeResponse(responseString);
                break;

            case 36:
                Log.e("byPassSensor",responseString);
                onByPassSensorResponse(responseString);
                break;
        }
    }

    /**
     * Clears the static handle once the view is gone, so code that checks Safety.instance sees
     * null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }
    /**
     * Sends the arm request only when the selected site has at least one device, stopping
     * SummaryService's call first and setting SummaryService.fromSafety;
     * onUpdateDeviceStateResponse starts the call again. The buttons and center icon change at
     * once, before the server answers, and the SOS icon stays in the center while the device's SOS
     * flag is 1.
     */
    private void armClickAction() {
        try {
            if (DataClass.returnSelectedSitesData().getDevices().size() != 0) {
                SummaryService.getInstance().stopCall();
                onDeviceStateChangeWebCall("arm");
                SummaryService.fromSafety = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        imgArm.setImageDrawable(getResources().getDrawable(R.drawable.arm_icon_orange_safety));
        imgArm.setTag("imgArmOrange");
        imgDisArm.setImageDrawable(getResources().getDrawable(R.drawable.disarm_icon_grey_safety));
        imgDisArm.setTag("imgDisArmGrey");
        imgInHomeArm.setImageDrawable(getResources().getDrawable(R.drawable.inhomearm_icon_gray_safety));
        imgInHomeArm.setTag("imgInHomeArmGrey");
        try {
            // A null device record or SOS value lands in the catch, which falls back to the plain
            // arm icon.
            if(DataClass.returnDeviceData().getSos().equalsIgnoreCase("1")) {
                centerIconChangeAnimation(imgcenter, R.drawable.center_icon_sos);
            }else{
                centerIconChangeAnimation(imgcenter, R.drawable.center_icon_arm);
            }
        }catch (Exception e){
            e.printStackTrace();
            centerIconChangeAnimation(imgcenter, R.drawable.center_icon_arm);
        }
    }
    /**
     * Same pattern as armClickAction for the disarm state: the same device guard and call
     * handling, the same immediate icon swap, and the disarm center icon unless SOS is 1.
     */
    private void disarmClickAction() {
        try {
            if (DataClass.returnSelectedSitesData().getDevices().size() != 0) {
                SummaryService.getInstance().stopCall();
                onDeviceStateChangeWebCall("disarm");
                SummaryService.fromSafety = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        imgDisArm.setImageDrawable(getResources().getDrawable(R.drawable.disarm_icon_orange_safety));
        imgDisArm.setTag("imgDisArmOrange");
        imgArm.setImageDrawable(getResources().getDrawable(R.drawable.arm_icon_grey_safety));
        imgArm.setTag("imgArmGrey");
        imgInHomeArm.setImageDrawable(getResources().getDrawable(R.drawable.inhomearm_icon_gray_safety));
        imgInHomeArm.setTag("imgInHomeArmGrey");
        try {
            if(DataClass.returnDeviceData().getSos().equalsIgnoreCase("1")) {
                centerIconChangeAnimation(imgcenter, R.drawable.center_icon_sos);
            }else{
                centerIconChangeAnimation(imgcenter, R.drawable.center_icon_disarm);
            }
        }catch (Exception e){
            e.printStackTrace();
            centerIconChangeAnimation(imgcenter, R.drawable.center_icon_disarm);
        }
    }
    /**
     * Same pattern again for in-home arm, whose center icon is the safety drawable; the SOS icon
     * still takes priority when the device's flag is 1.
     */
    private void inHomeArmAction() {
        try {
            if (DataClass.returnSelectedSitesData().getDevices().size() != 0) {
                SummaryService.getInstance().stopCall();
                onDeviceStateChangeWebCall("in-home-arm");
                SummaryService.fromSafety = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        imgInHomeArm.setImageDrawable(getResources().getDrawable(R.drawable.inhomearm_icon_orange_safety));
        imgInHomeArm.setTag("imgInHomeArmOrange");
        imgArm.setImageDrawable(getResources().getDrawable(R.drawable.arm_icon_grey_safety));
        imgArm.setTag("imgArmGrey");
        imgDisArm.setImageDrawable(getResources().getDrawable(R.drawable.disarm_icon_grey_safety));
        imgDisArm.setTag("imgDisArmGrey");
        try {
            if(DataClass.returnDeviceData().getSos().equalsIgnoreCase("1")) {
                centerIconChangeAnimation(imgcenter, R.drawable.center_icon_sos);
            }else{
                centerIconChangeAnimation(imgcenter, R.drawable.center_icon_safety);
            }
        }catch (Exception e){
            centerIconChangeAnimation(imgcenter, R.drawable.center_icon_safety);
            e.printStackTrace();
        }
    }
    /**
     * Toggles SOS from the button's tag: grey sends sos and turns it orange, orange sends deny-sos
     * and turns it grey. isSOS is set in both cases so onUpdateDeviceStateResponse takes its SOS
     * branch for the answer.
     */
    private void sosClickAction() {
        isSOS = true;
        // The tag must already be set, as setDeviceDefaultState and setCenterLayoutData do; a
        // button with no tag would throw here.
        if (imgSOS.getTag().toString().equalsIgnoreCase("imgSOSGrey")) {
            imgSOS.setImageDrawable(getResources().getDrawable(R.drawable.panic_icon_orange_safety));
            imgSOS.setTag("imgSOSOrange");
            try {
                if (DataClass.returnSelectedSitesData().getDevices().size() != 0) {
                    SummaryService.getInstance().stopCall();
                    onDeviceStateChangeWebCall("sos");
                    SummaryService.fromSafety = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            centerIconChangeAnimation(imgcenter, R.drawable.center_icon_sos);
        } else {
            imgSOS.setImageDrawable(getResources().getDrawable(R.drawable.panic_icon_gray_safety));
            imgSOS.setTag("imgSOSGrey");
            try {
                if (DataClass.returnSelectedSitesData().getDevices().size() != 0) {
                    SummaryService.getInstance().stopCall();
                    onDeviceStateChangeWebCall("deny-sos");
                    SummaryService.fromSafety = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * On status 1, copies the returned bypass value into the stored sensor at parentPosition and
     * childPosition, records the device state from data.device.currentState, then redraws the
     * screen through setSummaryCallData. Any other status leaves everything unchanged, and parse
     * errors are only printed.
     */
    private void onByPassSensorResponse(String response) {
        try{
            JSONObject object = new JSONObject(response);
            if(object.optString("status").equalsIgnoreCase("1")){
                Gson gson = new Gson();
                SensorsData sensorsData = gson.fromJson(object.optString("data"),SensorsData.class);
                sensorsDataList.get(parentPosition).getDataList().get(childPosition).setBypass(sensorsData.getBypass());
                String currentState = object.optJSONObject("data").optJSONObject("device").optString("currentState");
                DataClass.returnDeviceData().setCurrentState(currentState);
                Log.d("SET_SUMMARY_DATA","from Safety onByPassSensorResponse");
                setSummaryCallData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the switch to the request's bypass flag: switch on sends bypass 0, switch off sends 1.
     * The sensor id comes from the grouped list, so both positions must be valid for it.
     */
    private void byPassSensorWebCall(int parentPosition, int childPosition, boolean sensorStatus) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("sensorId", String.valueOf(sensorsDataList.get(parentPosition).getDataList().get(childPosition).getId()));
            if(sensorStatus){
                map.put("bypass", String.valueOf(0));
            }else{
                map.put("bypass", String.valueOf(1));
            }
            new WebCall(getActivity(), this, map, "/v1/device/sensor/bypass", 36, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * istravelWebCall decides which cached field the answer fills: travel goes into the device
     * record, DND into the summary data. A toast appears only when the mode turns off, and
     * istravelWebCall is cleared only when travel reports 0.
     */
    private void onUpdateDeviceModeResponse(String responseString) {
        try{
            JSONObject object = new JSONObject(responseString);
            if(object.optString("status").equalsIgnoreCase("1")) {
                if (istravelWebCall) {
                    DataClass.returnDeviceData().setTravel(object.optJSONObject("data").optString("travel"));
                    if(object.optJSONObject("data").optString("travel").equalsIgnoreCase("0")){
                        CommonTasks.showToastMessage(getActivity(),"Travel mode is now off");
                        istravelWebCall = false;
                    }
                } else {
                    DataClass.returnSummaryData().getData().setDnd(object.optJSONObject("data").optString("dnd"));
                    if(object.optJSONObject("data").optString("dnd").equalsIgnoreCase("0")){
                        CommonTasks.showToastMessage(getActivity(),"DND mode is now off");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The first tap marks DND active and asks for confirmation with dialog type 1; the request is
     * sent only from the OK handler. A second tap turns DND off without a dialog and sends the
     * change at once. istravelWebCall is cleared first so the answer is read as DND.
     */
    private void dndActtion() {
        istravelWebCall = false;
        if (!isDNDClicked) {
            isDNDClicked = true;
            showDialog(getResources().getString(R.string.alert_dnd_title), getResources().getString(R.string.alert_dnd_msg1), getResources().getString(R.string.alert_dnd_msg2), "OK", "Cancel", 1);
            imgDND.setImageDrawable(getResources().getDrawable(R.drawable.dnd_active_pop_up));
        } else {
            isDNDClicked = false;
            imgDND.setImageDrawable(getResources().getDrawable(R.drawable.dnd_pop_up));
            topDNDView.setVisibility(View.GONE);
            alertLayout.setVisibility(View.GONE);
            onDeviceChangeModeCall();
        }
    }
    /**
     * Same flow as dndActtion for travel, using dialog type 2; istravelWebCall is set so the
     * answer updates the device's travel field.
     */
    private void travelClickedAction() {
        if (!Permissions.hasAccountPermission()) {
            return;
        }
        istravelWebCall = true;
        if (!isTravelClicked) {
            isTravelClicked = true;
            imgTravel.setImageDrawable(getResources().getDrawable(R.drawable.travel_active_pop_up));
            showDialog(getResources().getString(R.string.alert_travel_title), getResources().getString(R.string.alert_travel_msg1), getResources().getString(R.string.alert_travel_msg2), "OK", "Cancel", 2);
        } else {
            isTravelClicked = false;
            imgTravel.setImageDrawable(getResources().getDrawable(R.drawable.travel_pop_up));
            topTravelView.setVisibility(View.GONE);
            alertLayout.setVisibility(View.GONE);
            onDeviceChangeModeCall();
        }
    }
    /**
     * Toggles the call icon and, when switching it on, opens the dialer with the device's SIM
     * number. onResume and the panel's close button reset the toggle, so the icon is idle again
     * when the user returns.
     */
    private void callAction() {
        if (!isCallClicked) {
            isCallClicked = true;
            imgCall.setImageDrawable(getResources().getDrawable(R.drawable.call_active_pop_up));
            try {
                String simNo = DataClass.returnDeviceData().getSimNo();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + simNo));
                startActivity(intent);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            isCallClicked = false;
            imgCall.setImageDrawable(getResources().getDrawable(R.drawable.call_pop_up));
        }
    }

    /**
     * Both flags go in every request, taken from isTravelClicked and isDNDClicked, so the request
     * states the whole mode pair: DND on with travel off sends travel 0 and dnd 1.
     */
    private void onDeviceChangeModeCall() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            map.put("deviceId", String.valueOf(DataClass.returnDeviceData().getId()));
            if(isTravelClicked){
                map.put("travel", String.valueOf(1));
            }else{
                map.put("travel", String.valueOf(0));
            }
            if(isDNDClicked){
                map.put("dnd", String.valueOf(1));
            }else{
                map.put("dnd", String.valueOf(0));
            }
            new WebCall(getActivity(), this, map, "/v1/device/change-mode", 25, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the in-layout alert and detaches the bottom-panel and close listeners while it is up,
     * so no other mode can be toggled meanwhile; both buttons reattach them. A null text leaves
     * that view as it was. type selects what OK and Cancel do: 1 for DND, 2 for travel, anything
     * else only closes.
     */
    private void showDialog(String header, String msg1, String msg2, String okText, String cancelText, final int type) {
        llTravel.setOnClickListener(null);
        llDND.setOnClickListener(null);
        llCall.setOnClickListener(null);
        close_dialog.setOnClickListener(null);
        alertLayout.setVisibility(View.VISIBLE);
        if (header!=null){
            msg_header.setVisibility(View.VISIBLE);
            msg_header.setText(header);
        }
        if (msg1!=null){
            txtMsg1.setVisibility(View.VISIBLE);
            txtMsg1.setText(msg1);
        }
        if (msg2!=null){
            txtMsg2.setVisibility(View.VISIBLE);
            txtMsg2.setText(msg2);
        }
        // OK hides the alert, confirms the chosen mode by showing its top banner, setting its flag
        // and sending change-mode, then closes the panel and restores the listeners.
        if (okText!=null){
            ok_btn.setText(okText);
            ok_btn.setVisibility(View.VISIBLE);
            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertLayout.setVisibility(View.GONE);
                    if(type == 1)
                    {
                        topDNDView.setVisibility(View.VISIBLE);
                        isDNDClicked=true;
                        onDeviceChangeModeCall();
                    }
                    else if(type == 2)
                    {
                        topTravelView.setVisibility(View.VISIBLE);
                        isTravelClicked=true;
                        onDeviceChangeModeCall();
                    }
                    topPannelDialogCloseAction();
                    llTravel.setOnClickListener(Safety.this);
                    llDND.setOnClickListener(Safety.this);
                    llCall.setOnClickListener(Safety.this);
                    close_dialog.setOnClickListener(Safety.this);
                }
            });
        }

        // Cancel undoes only a mode that the first tap had marked active, restoring its icon,
        // banner and flag, and sends no request.
        if (cancelText!=null){
            cancel_btn.setText(cancelText);
            cancel_btn.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertLayout.setVisibility(View.GONE);
                    if(type == 1)
                    {
                        if (isDNDClicked) {
                            topDNDView.setVisibility(View.GONE);
                            imgDND.setImageDrawable(getResources().getDrawable(R.drawable.dnd_pop_up));
                            isDNDClicked = false;
                        }
                    }
                    else if(type == 2)
                    {
                        if (isTravelClicked) {
                            topTravelView.setVisibility(View.GONE);
                            imgTravel.setImageDrawable(getResources().getDrawable(R.drawable.travel_pop_up));
                            isTravelClicked = false;
                        }
                    }
                    topPannelDialogCloseAction();
                    llTravel.setOnClickListener(Safety.this);
                    llDND.setOnClickListener(Safety.this);
                    llCall.setOnClickListener(Safety.this);
                    close_dialog.setOnClickListener(Safety.this);
                }
            });
        }else {
            cancel_btn.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
    }
    /**
     * Rebuilds the sensor groups, hides the header views, and shrinks each mode button and the
     * central card to a tenth of their size over 1100 ms while the sensor card slides up. A 300 px
     * button ends at 30 px. The drag dot and its border appear only once the slide has ended.
     */
    private void fullSensorViewAnimation() {
        try {
            setSensorData();
            topLayout.setVisibility(View.GONE);
            topLayoutView.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            secureHome.setVisibility(View.GONE);
            imgArrow.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
            sensorDotView.setVisibility(View.INVISIBLE);
            dotViewBorder.setVisibility(View.INVISIBLE);
            Log.d(TAG, rootView.getHeight() + ", " + rootView.getWidth());
            valueAnimator(imgArm.getWidth(), imgArm.getWidth()/10, imgArm.getHeight(), imgArm.getHeight()/10, imgArm, 1100);
            valueAnimator(imgDisArm.getWidth(), imgDisArm.getWidth()/10, imgDisArm.getHeight(), imgDisArm.getHeight()/10, imgDisArm, 1100);
            valueAnimator(imgInHomeArm.getWidth(), imgInHomeArm.getWidth()/10, imgInHomeArm.getHeight(), imgInHomeArm.getHeight()/10, imgInHomeArm, 1100);
            valueAnimator(imgSOS.getWidth(), imgSOS.getWidth()/10, imgSOS.getHeight(), imgSOS.getHeight()/10, imgSOS, 1100);
            valueAnimator(centeralCard.getWidth(), centeralCard.getWidth()/10,centeralCard.getHeight(), centeralCard.getHeight()/10, centeralCard, 1100);
            sensersLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
            sensersLayout.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sensorDotView.setVisibility(View.VISIBLE);
                    dotViewBorder.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reverses the full view: the header returns and each button and the card grow tenfold over
     * 1000 ms while the sensor card slides down. Integer division on the way in drops remainders,
     * so a 305 px button goes to 30 px and comes back as 300 px.
     */
    private void closeSensorViewAnimation() {
        try {
            topLayout.setVisibility(View.VISIBLE);
            topLayoutView.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);
            secureHome.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);
            bottomSheet.setVisibility(View.VISIBLE);
            sensorDotView.setVisibility(View.INVISIBLE);

            Log.d(TAG, rootView.getHeight() + ", " + rootView.getWidth());
            valueAnimator(imgArm.getWidth(), imgArm.getWidth()*10, imgArm.getHeight(), imgArm.getHeight()*10, imgArm, 1000);
            valueAnimator(imgDisArm.getWidth(), imgDisArm.getWidth()*10, imgDisArm.getHeight(), imgDisArm.getHeight()*10, imgDisArm, 1000);
            valueAnimator(imgInHomeArm.getWidth(), imgInHomeArm.getWidth()*10, imgInHomeArm.getHeight(), imgInHomeArm.getHeight()*10, imgInHomeArm, 1000);
            valueAnimator(imgSOS.getWidth(), imgSOS.getWidth()*10, imgSOS.getHeight(), imgSOS.getHeight()*10, imgSOS, 1000);
            valueAnimator(centeralCard.getWidth(), centeralCard.getWidth()*10,centeralCard.getHeight(), centeralCard.getHeight()*10, centeralCard, 1000);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_down);
            sensersLayout.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    sensersLayout.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            sensersLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void halfSensorViewAnimation() {
        try {
            setSensorData();

            userName.setVisibility(View.GONE);
            secureHome.setVisibility(View.INVISIBLE);
            imgArrow.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
            sensorDotView.setVisibility(View.GONE);
            dotViewBorder.setVisibility(View.GONE);
            halfSliderTitleView.setVisibility(View.VISIBLE);

            Log.d(TAG, rootView.getHeight() + ", " + rootView.getWidth());
            valueAnimator(imgArm.getWidth(), (int) (imgArm.getWidth()/sizefactor), imgArm.getHeight(), (int) (imgArm.getHeight()/sizefactor), imgArm, 1000);
            valueAnimator(imgDisArm.getWidth(), (int) (imgDisArm.getWidth()/sizefactor), imgDisArm.getHeight(), (int) (imgDisArm.getHeight()/sizefactor), imgDisArm, 1000);
            valueAnimator(imgInHomeArm.getWidth(), (int) (imgInHomeArm.getWidth()/sizefactor), imgInHomeArm.getHeight(), (int) (imgInHomeArm.getHeight()/sizefactor), imgInHomeArm, 1000);
            valueAnimator(imgSOS.getWidth(), (int) (imgSOS.getWidth()/sizefactor), imgSOS.getHeight(), (int) (imgSOS.getHeight()/sizefactor), imgSOS, 1000);
            valueAnimator(centeralCard.getWidth(), (int) (centeralCard.getWidth()/sizefactor),centeralCard.getHeight(), (int) (centeralCard.getHeight()/sizefactor), centeralCard, 1000);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sensersLayout.getLayoutParams();
            layoutParams = (RelativeLayout.LayoutParams) sensersLayout.getLayoutParams();
            layoutParams.setMargins(0, (int) (centerLayout.getBottom()/sizefactor), 0, 0);
            sensersLayout.setLayoutParams(layoutParams);
            sensersLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
            sensersLayout.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Moves from the half view to the full one: sizes are multiplied by sizefactor and then
     * divided by 10, landing on the full view's size, so a 250 px button becomes 300 and then 30
     * px. The sensor card's top margin is reset so it fills from the top, and the drag dot shows
     * once the slide ends.
     */
    private void halfToFullScreenAnimation(){
        setSensorData();
        topLayout.setVisibility(View.GONE);
        topLayoutView.setVisibility(View.GONE);
        userName.setVisibility(View.GONE);
        secureHome.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        bottomSheet.setVisibility(View.GONE);
        halfSliderTitleView.setVisibility(View.GONE);
        Log.d(TAG, rootView.getHeight() + ", " + rootView.getWidth());
        valueAnimator(imgArm.getWidth(), (int) (imgArm.getWidth() * sizefactor)/10, imgArm.getHeight(), (int) (imgArm.getHeight() * sizefactor)/10, imgArm, 1000);
        valueAnimator(imgDisArm.getWidth(), (int) (imgDisArm.getWidth() * sizefactor)/10, imgDisArm.getHeight(), (int) (imgDisArm.getHeight() * sizefactor)/10, imgDisArm, 1000);
        valueAnimator(imgInHomeArm.getWidth(), (int) (imgInHomeArm.getWidth() * sizefactor/10), imgInHomeArm.getHeight(), (int) (imgInHomeArm.getHeight() * sizefactor/10), imgInHomeArm, 1000);
        valueAnimator(imgSOS.getWidth(), (int) (imgSOS.getWidth() * sizefactor)/10, imgSOS.getHeight(), (int) (imgSOS.getHeight() * sizefactor/10), imgSOS, 1000);
        valueAnimator(centeralCard.getWidth(), (int) (centeralCard.getWidth() * sizefactor/10),centeralCard.getHeight(), (int) (centeralCard.getHeight() * sizefactor/10), centeralCard, 1000);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sensersLayout.getLayoutParams();
        layoutParams = (RelativeLayout.LayoutParams) sensersLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        sensersLayout.setLayoutParams(layoutParams);
        sensersLayout.requestLayout();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sensorDotView.setVisibility(View.VISIBLE);
                dotViewBorder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        sensersLayout.startAnimation(animation);
    }
    /**
     * Leaves the half view: the header views return, buttons and card grow by sizefactor back to
     * their normal size, 250 px to 300 px, and the sensor card's margin is reset before it slides
     * down.
     */
    private void halfSensorsRemovalAnimation() {
        try {
            userName.setVisibility(View.VISIBLE);
            secureHome.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);
            bottomSheet.setVisibility(View.VISIBLE);
            sensorDotView.setVisibility(View.GONE);
            dotViewBorder.setVisibility(View.GONE);
            halfSliderTitleView.setVisibility(View.GONE);
            Log.d(TAG, rootView.getHeight() + ", " + rootView.getWidth());
            valueAnimator(imgArm.getWidth(), (int) (imgArm.getWidth() * sizefactor), imgArm.getHeight(), (int) (imgArm.getHeight() * sizefactor), imgArm, 1000);
            valueAnimator(imgDisArm.getWidth(), (int) (imgDisArm.getWidth() * sizefactor), imgDisArm.getHeight(), (int) (imgDisArm.getHeight() * sizefactor), imgDisArm, 1000);
            valueAnimator(imgInHomeArm.getWidth(), (int) (imgInHomeArm.getWidth() * sizefactor), imgInHomeArm.getHeight(), (int) (imgInHomeArm.getHeight() * sizefactor), imgInHomeArm, 1000);
            valueAnimator(imgSOS.getWidth(), (int) (imgSOS.getWidth() * sizefactor), imgSOS.getHeight(), (int) (imgSOS.getHeight() * sizefactor), imgSOS, 1000);
            valueAnimator(centeralCard.getWidth(), (int) (centeralCard.getWidth() * sizefactor),centeralCard.getHeight(), (int) (centeralCard.getHeight() * sizefactor), centeralCard, 1000);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sensersLayout.getLayoutParams();
            layoutParams = (RelativeLayout.LayoutParams) sensersLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            sensersLayout.setLayoutParams(layoutParams);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    sensersLayout.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            sensersLayout.setVisibility(View.GONE);
            sensersLayout.startAnimation(animation);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Animates a view's width and height with two separate ValueAnimators of the same duration,
     * writing each frame into the view's layout params and requesting a new layout.
     */
    private void valueAnimator(int startWidVal, int endWidVal, int startHieVal, final int endHieVal, final View view, long Time) {
        final ValueAnimator widthAnim = ValueAnimator.ofInt(startWidVal, endWidVal);
        ValueAnimator heightAnim = ValueAnimator.ofInt(startHieVal, endHieVal);
        widthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                if(view.getLayoutParams() instanceof LinearLayout.LayoutParams){
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)view.getLayoutParams();
                    // For LinearLayout and RelativeLayout params, each width frame also sets all
                    // four margins to a 25th of the view's laid-out width, so a 250 px view gets
                    // 10 px margins; other param types keep their margins.
                    layoutParams1.setMargins(view.getWidth()/25,view.getWidth()/25,view.getWidth()/25,view.getWidth()/25);
                    view.requestLayout();
                }else if(view.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)view.getLayoutParams();
                    layoutParams1.setMargins(view.getWidth()/25,view.getWidth()/25,view.getWidth()/25,view.getWidth()/25);
                    view.setLayoutParams(layoutParams1);
                }
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator1) {
                Integer value = (Integer) valueAnimator1.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                // Update Height
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });
        // Both animators use the same duration and start together, so width and height reach their
        // end values at the same time.
        widthAnim.setDuration(Time);
        heightAnim.setDuration(Time);
        widthAnim.start();
        heightAnim.start();
    }

    /**
     * Feeds every touch on the drag dot to DotViewGestures; returning false leaves the event for
     * the view's own click handling.
     */
    private void gestureListenerOnDotView() {
        dotViewGestures = new GestureDetectorCompat(getActivity(),new DotViewGestures());
        sensorDotView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dotViewGestures.onTouchEvent(event);
                return false;
            }
        });
    }
    /**
     * Registers this fragment for every tappable view. ok_btn and cancel_btn have no case in
     * onClick, so they act only after showDialog gives them their own listeners.
     */
    private void setClickListener() {
        imgArm.setOnClickListener(this);
        imgDisArm.setOnClickListener(this);
        imgInHomeArm.setOnClickListener(this);
        imgSOS.setOnClickListener(this);
        iconSettings.setOnClickListener(this);
        iconAdd.setOnClickListener(this);
        llCall.setOnClickListener(this);
        llTravel.setOnClickListener(this);
        llDND.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        close_dialog.setOnClickListener(this);
        imgArrow.setOnClickListener(this);
        sensorBackImg.setOnClickListener(this);
        sensorDotView.setOnClickListener(this);
        sensorTouchAbleView.setOnClickListener(this);
        halfSliderTouchView.setOnClickListener(this);
    }

    /**
     * True when the user may arm or disarm; otherwise shows a toast and returns false.
     */
    private boolean checkArmDisarmPermission(){
        if(Permissions.hasArmDisArmPermission()){
            return true;
        }else{
            CommonTasks.showToastMessage(getActivity(),"You don't have Arm DisArm Permissions");
        }
        return false;
    }

    /**
     * Touches on the collapsed sensor area go to ViewSensorsGestures, where a confirmed single tap
     * or an upward fling opens the full sensor view.
     */
    private void gestureListenerOnSansorInteractionView() {
        sensorInteractionViewGestures = new GestureDetectorCompat(getActivity(),new ViewSensorsGestures());
        sensorTouchAbleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sensorInteractionViewGestures.onTouchEvent(event);

                return false;
            }
        });
    }

    /**
     * Touches on the half-view title go to HalfSliderGestures; the down and up positions are only
     * logged.
     */
    private void gestureListOnSansorTitleView() {
        sensorTitleGestures = new GestureDetectorCompat(getActivity(),new HalfSliderGestures());
        halfSliderTouchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sensorTitleGestures.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    Log.d(TAG,"Y value: "+event.getY());
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    Log.d(TAG,"Y value: "+event.getY());
                }
                return false;
            }
        });
    }


    /**
     * Closes the full view on a downward fling. Neither axis may move more than 750 px, and
     * vertical travel must exceed 50 px at more than 50 px per second: a 200 px drag down at 800
     * px per second closes it, while the same drag upward does nothing.
     */
    private class DotViewGestures extends GestureDetector.SimpleOnGestureListener{
        private int swipe_Min_Distance = 50;
        private int swipe_Max_Distance = 750;
        private int swipe_Min_Velocity = 50;
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distanceX = Math.abs(e1.getX()-e2.getX());
            float distanceY = Math.abs(e1.getY()-e2.getY());
            if (distanceX > swipe_Max_Distance || distanceY > swipe_Max_Distance){
               return false;
            }else {
                velocityX = Math.abs(velocityX);
                velocityY = Math.abs(velocityY);
                Log.d(TAG,"Xdis: "+distanceX+" Ydis: "+distanceY+" Xvel: "+velocityX+" Yvel: "+velocityY);
                if(velocityY > swipe_Min_Velocity && distanceY > swipe_Min_Distance){
                    if((e2.getY()-e1.getY()) > 0) {
                        closeSensorViewAnimation();
                        isfullViewAnimation = false;
                    }
                }
            }
            return false;
        }
    }
    /**
     * Uses the same distance and speed limits as DotViewGestures, but for upward flings, which
     * open the full sensor view.
     */
    private class ViewSensorsGestures extends GestureDetector.SimpleOnGestureListener{
        private int swipe_Min_Distance = 50;
        private int swipe_Max_Distance = 750;
        private int swipe_Min_Velocity = 50;
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.d("Safety", "onDoubleTapEvent");
            return super.onDoubleTapEvent(e);
        }

        /**
         * The detector confirms a single tap only after ruling out a double tap, so a double tap
         * does not open the full view.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            fullSensorViewAnimation();
            isfullViewAnimation = true;
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distanceX = Math.abs(e1.getX()-e2.getX());
            float distanceY = Math.abs(e1.getY()-e2.getY());
            if (distanceX > swipe_Max_Distance || distanceY > swipe_Max_Distance){
                return false;
            }else {
                velocityX = Math.abs(velocityX);
                velocityY = Math.abs(velocityY);
                Log.d("Safety","Xdis: "+distanceX+" Ydis: "+distanceY+" Xvel: "+velocityX+" Yvel: "+velocityY);
                if(velocityY > swipe_Min_Velocity && distanceY > swipe_Min_Distance && velocityY <4000){
                    if((e1.getY()-e2.getY()) > 0) {
                        fullSensorViewAnimation();
                        isfullViewAnimation = true;
                    }
                }else if(velocityY > swipe_Min_Velocity && distanceY > swipe_Min_Distance && velocityY >4000){
                    if((e1.getY()-e2.getY()) > 0) {
                        fullSensorViewAnimation();
                        isfullViewAnimation = true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Flings on the half-view title choose the next view. Vertical travel need only exceed 10 px,
     * less than the other detectors ask for; upward flings expand to the full view and downward
     * ones close the half view. A 40 px flick up at 300 px per second expands it.
     */
    private class HalfSliderGestures extends GestureDetector.SimpleOnGestureListener{
        private int swipe_Min_Distance = 10;
        private int swipe_Max_Distance = 750;
        private int swipe_Min_Velocity = 50;
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distanceX = Math.abs(e1.getX()-e2.getX());
            float distanceY = Math.abs(e1.getY()-e2.getY());
            if (distanceX > swipe_Max_Distance || distanceY > swipe_Max_Distance){
                return false;
            }else {
                velocityX = Math.abs(velocityX);
                velocityY = Math.abs(velocityY);
                Log.d(TAG,"Xdis: "+distanceX+" Ydis: "+distanceY+" Xvel: "+velocityX+" Yvel: "+velocityY);
                if(velocityY > swipe_Min_Velocity && distanceY > swipe_Min_Distance){
                    if((e2.getY()-e1.getY()) < 0) {
                        halfToFullScreenAnimation();
                        isfullViewAnimation = true;

                    }else{
                        halfSensorsRemovalAnimation();
                        isfullViewAnimation = false;
                    }
                }
            }
            return false;
        }
    }


    /**
     * Groups the flat sensor list by type, compared without case, keeping first-seen order of
     * types and list order inside each group, then installs a fresh adapter. Types door, motion
     * and Door give two groups: door with two sensors and motion with one.
     */
    public void setSensorData(){
        if(sensorsDataArrayList != null && sensorsDataArrayList.size() != 0){
            manager = new LinearLayoutManager(getActivity());
            sensorsDataList = new ArrayList<>();
            for(int i = 0; i<sensorsDataArrayList.size();i++){
                Boolean dataPresent = false;
                // Scans the groups built so far; a matching type gets the sensor appended,
                // otherwise a new group is created below.
                for(int j = 0;j<sensorsDataList.size();j++){
                    if(sensorsDataArrayList.get(i).getType().equalsIgnoreCase(sensorsDataList.get(j).getType())){
                        sensorsDataList.get(j).getDataList().add(sensorsDataArrayList.get(i));
                        dataPresent = true;
                    }
                }
                if(!dataPresent){
                    SetableSensorData data = new SetableSensorData();
                    data.setType(sensorsDataArrayList.get(i).getType());
                    List<SensorsData> dataList = new ArrayList<>();
                    dataList.add(sensorsDataArrayList.get(i));
                    data.setDataList(dataList);
                    sensorsDataList.add(data);
                }
            }
            sensorParentRV.setLayoutManager(manager);
            parentAdapter = new SensorParentAdapter(this,this,getActivity(),sensorsDataList);
            sensorParentRV.setAdapter(parentAdapter);
        }else {
            if(!SummaryService.fromService) {
                CommonTasks.showToastMessage(getActivity(), "No Sensors Available");
            }else{
                SummaryService.fromService = false;
            }
        }
    }

    private void byPassSensorInDisArmMode(List<SetableSensorData> sensorsDataList) {
    }

    /**
     * Cancels any pending top-bar hide from the modes panel before showing the bar again, so the
     * delayed runnable cannot hide it after the panel closes.
     */
    private void topPannelDialogCloseAction() {
        if (topLayoutHandler!=null){
            topLayoutHandler.removeCallbacksAndMessages(null);
        }
        modes_layout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        topLayoutView.setVisibility(View.VISIBLE);
    }

    /**
     * Waits for one global layout of centerAnimateView and removes the listener at once, so the
     * body runs a single time, then records the measured width in firstValue.
     */
    private void getViewParameters() {
        centerAnimateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                centerAnimateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(centerAnimateView.getMeasuredWidth() > centerAnimateView.getMeasuredHeight()){
                    firstValue = centerAnimateView.getMeasuredWidth();
                    if (firstValue == -1) {
                        setCenterLayoutParams(centerAnimateView.getMeasuredHeight());
                    }
                }else{
                    firstValue = centerAnimateView.getMeasuredWidth();
                    if (firstValue == -1) {
                        setCenterLayoutParams(centerAnimateView.getMeasuredWidth());
                    }
                }
            }
        });
    }

    /**
     * Sizes each of the four mode buttons to the measured size divided by 3.2 and the central card
     * to 80 percent of a button: 640 px gives 200 px buttons and a 160 px card. The casts require
     * the buttons to sit in a LinearLayout and the card in a RelativeLayout.
     */
    private void setCenterLayoutParams(int measuredSize) {
        final float percentage = 80;
        float buttonSize = (float) (measuredSize / 3.2);
        final int btnParams = (int) buttonSize;
        btnParmsvalue = btnParams;

        LinearLayout.LayoutParams paramsArm = (LinearLayout.LayoutParams) imgArm.getLayoutParams();
        paramsArm.width = btnParams;
        paramsArm.height = btnParams;
        imgArm.setLayoutParams(paramsArm);

        LinearLayout.LayoutParams paramsDisArm = (LinearLayout.LayoutParams) imgDisArm.getLayoutParams();
        paramsDisArm.width = btnParams;
        paramsDisArm.height = btnParams;
        imgDisArm.setLayoutParams(paramsDisArm);

        LinearLayout.LayoutParams paramsInHomeArm = (LinearLayout.LayoutParams) imgInHomeArm.getLayoutParams();
        paramsInHomeArm.width = btnParams;
        paramsInHomeArm.height = btnParams;
        imgInHomeArm.setLayoutParams(paramsInHomeArm);

        LinearLayout.LayoutParams paramsSOS = (LinearLayout.LayoutParams) imgSOS.getLayoutParams();
        paramsSOS.width = btnParams;
        paramsSOS.height = btnParams;
        imgSOS.setLayoutParams(paramsSOS);

        RelativeLayout.LayoutParams paramsCenteralCard = (RelativeLayout.LayoutParams) centeralCard.getLayoutParams();
        float onePercent = btnParams / 100.0f;
        int centeralBorderWidth = (int) (onePercent * percentage);
        centeralParamsValue = centeralBorderWidth;
        paramsCenteralCard.height = centeralBorderWidth;
        paramsCenteralCard.width = centeralBorderWidth;
        centeralCard.setLayoutParams(paramsCenteralCard);
    }

    /**
     * Picks the center icon from the device record. Nothing changes while the SOS button is orange
     * and SOS is 1; otherwise SOS 1 shows the SOS icon, and the states arm, disarm and
     * in-home-arm, matched exactly and case-sensitively, show their own icons. Any other state
     * leaves the icon as it is.
     */
    private void setCenterIconSelection(){
        DevicesData devicesData = DataClass.returnDeviceData();
        if(imgSOS.getTag().toString().equalsIgnoreCase("imgSOSOrange") && devicesData.getSos().equalsIgnoreCase("1")){

        }else{
            if(devicesData.getSos().equalsIgnoreCase("1")){
                centerIconChangeAnimation(imgcenter,R.drawable.center_icon_sos);
            }else{
                String currentState = devicesData.getCurrentState();
                switch (currentState){
                    case "arm":
                        centerIconChangeAnimation(imgcenter,R.drawable.center_icon_arm);
                        break;
                    case "disarm":
                        centerIconChangeAnimation(imgcenter,R.drawable.center_icon_disarm);
                        break;
                    case "in-home-arm":
                        centerIconChangeAnimation(imgcenter,R.drawable.center_icon_safety);
                        break;
                }
            }

        }
    }

    /**
     * Redraws the mode buttons when the device state differs from currentDeviceState, then syncs
     * the SOS button to the SOS flag. The SOS-off branch calls setInitialCenterData again in every
     * case, so status text and buttons are refreshed there.
     */
    private void setCenterLayoutData(DevicesData devicesData) {
        if(!currentDeviceState.equalsIgnoreCase(devicesData.getCurrentState().toString())){
            setInitialCenterData(devicesData);
        }
        if(devicesData.getSos().equalsIgnoreCase("1")){
            imgSOS.setTag("imgSOSOrange");
            imgSOS.setImageDrawable(getResources().getDrawable(R.drawable.panic_icon_orange_safety));
            secureHome.setText("We are calling you now");
            setCenterIconSelection();
            centerIconChangeAnimation(imgcenter,R.drawable.center_icon_sos);
        }else{
            imgSOS.setTag("imgSOSGrey");
            imgSOS.setImageDrawable(getResources().getDrawable(R.drawable.panic_icon_gray_safety));
            setCenterIconSelection();
            setInitialCenterData(devicesData);
        }
    }

    /**
     * Highlights the one mode button that matches the device state, greys the other two, and sets
     * the center icon and status text, with SOS 1 overriding both. A state matching none of the
     * three only updates currentDeviceState.
     */
    private void setInitialCenterData(DevicesData devicesData) {
        currentDeviceState = devicesData.getCurrentState().toString();
        if(devicesData.getCurrentState().equalsIgnoreCase("arm")){
            imgArm.setImageDrawable(getResources().getDrawable(R.drawable.arm_icon_orange_safety));
            imgArm.setTag("imgArmOrange");
            imgDisArm.setImageDrawable(getResources().getDrawable(R.drawable.disarm_icon_grey_safety));
            imgDisArm.setTag("imgDisArmGrey");
            imgInHomeArm.setImageDrawable(getResources().getDrawable(R.drawable.inhomearm_icon_gray_safety));
            imgInHomeArm.setTag("imgInHomeArmGrey");
            if(devicesData.getSos().equalsIgnoreCase("1")){
                centerIconChangeAnimation(imgcenter,R.drawable.center_icon_sos);
                secureHome.setText("We are calling you now");
            }else{
                centerIconChangeAnimation(imgcenter,R.drawable.center_icon_arm);
                secureHome.setText("Your home is now secure");
            }
        }else if(devicesData.getCurrentState().equalsIgnoreCase("disarm")){
            imgDisArm.setImageDrawable(getResources().getDrawable(R.drawable.disarm_icon_orange_safety));
            imgDisArm.setTag("imgDisArmOrange");
            imgArm.setImageDrawable(getResources().getDrawable(R.drawable.arm_icon_grey_safety));
            imgArm.setTag("imgArmGrey");
            imgInHomeArm.setImageDrawable(getResources().getDrawable(R.drawable.inhomearm_icon_gray_safety));
            imgInHomeArm.setTag("imgInHomeArmGrey");
            if(devicesData.getSos().equalsIgnoreCase("1")){
                centerIconChangeAnimation(imgcenter,R.drawable.center_icon_sos);
                secureHome.setText("We are calling you now");
            }else{
                centerIconChangeAnimation(imgcenter,R.drawable.center_icon_disarm);
                secureHome.setText("Remember to secure your home");
            }
            byPassSensorInDisArmMode(sensorsDataList);
        }else if(devicesData.getCurrentState().equalsIgnoreCase("in-home-arm")){
            imgInHomeArm.setImageDrawable(getResources().getDrawable(R.drawable.inhomearm_icon_orange_safety));
            imgInHomeArm.setTag("imgInHomeArmOrange");
            imgArm.setImageDrawable(getResources().getDrawable(R.drawable.arm_icon_grey_safety));
            imgArm.setTag("imgArmGrey");
            imgDisArm.setImageDrawable(getResources().getDrawable(R.drawable.disarm_icon_grey_safety));
            imgDisArm.setTag("imgDisArmGrey");
            if(devicesData.getSos().equalsIgnoreCase("1")){
                centerIconChangeAnimation(imgcenter,R.drawable.center_icon_sos);
                secureHome.setText("We are calling you now");
            }else{
                centerIconChangeAnimation(imgcenter,R.drawable.center_icon_safety);
                secureHome.setText("Your home is now secure");
            }
        }
    }

    /**
     * Swaps the center icon with a shrink-and-grow: it scales to zero over 500 ms, then sets the
     * new drawable and scales back over 500 ms. The resource id is kept as a string tag on the
     * view, so asking for the same icon again does nothing; two arm taps in a row animate once.
     */
    private void centerIconChangeAnimation(final View view, final int resourceID) {
        if(view.getTag()!=null){
            if(view.getTag().toString().equalsIgnoreCase(String.valueOf(resourceID))){
                return;
            }
        }
        // The tag is written before the animation starts, so a repeated request during the
        // one-second run is already filtered out.
        view.setTag(String.valueOf(resourceID));
        ObjectAnimator objectAnimatorScaleXZero = ObjectAnimator.ofFloat(view, "scaleX", 0f);
        objectAnimatorScaleXZero.setDuration(500);
        objectAnimatorScaleXZero.start();
        ObjectAnimator objectAnimatorScaleYZero = ObjectAnimator.ofFloat(view, "scaleY", 0f);
        objectAnimatorScaleYZero.setDuration(500);
        objectAnimatorScaleYZero.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imgcenter.setImageResource(resourceID);
                ObjectAnimator objectAnimatorScaleXOne = ObjectAnimator.ofFloat(view, "scaleX", 1f);
                objectAnimatorScaleXOne.setDuration(500);
                objectAnimatorScaleXOne.start();
                ObjectAnimator objectAnimatorScaleYOne = ObjectAnimator.ofFloat(view, "scaleY", 1f);
                objectAnimatorScaleYOne.setDuration(500);
                objectAnimatorScaleYOne.start();
            }
        },500);
    }

    /**
     * Central redraw from cached summary data. An empty site list shows the no-site message and
     * stops. Otherwise it sets the greeting and, when the selected site has devices, applies
     * state, DND, travel, partial arm, battery and offline indicators in that order, later steps
     * overriding earlier ones. Last it copies a non-empty sensor list for setSensorData; any
     * exception is printed and skips the remaining steps.
     */
    public void setSummaryCallData() {
        try{
            if(DataClass.returnSummaryData() != null) {
                // A null site list and an empty one are both treated as having no sites.
                if (DataClass.returnSummaryData().getData().getSites() == null || DataClass.returnSummaryData().getData().getSites().size() == 0) {
                    monitor_img.setImageResource(R.drawable.mechanic_ic);
                    txt1.setText(Html.fromHtml("<p>You don't have any sites to manage.\nPlease <font color='#F87447'><b><u>Call us </u></b></font>in case of any queries.</p>"));
                    noSiteView.setVisibility(View.VISIBLE);
                    firstLayout.setVisibility(View.GONE);
                    BaseActivity.mInstance.setData();
                    // Tapping the message starts the call helper's request from the current
                    // activity.
                    txt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallNOX.getInstance().callNOXWebcall(getActivity());
                        }
                    });
                    return;
                }
                DashboardActivity.activity.setNotificationCount();
                userName.setText(DataClass.returnSummaryData().getData().getFirstName().toString() + ",");
                if (DataClass.returnSelectedSitesData().getDevices().size() != 0) {
                    DevicesData devicesData = DataClass.returnDeviceData();
                    setCenterLayoutData(devicesData);
                    // DND is read from the summary data and travel from the device record; both
                    // set the flags that onDeviceChangeModeCall sends next.
                    if (DataClass.returnSummaryData().getData().getDnd().equalsIgnoreCase("1")) {
                        isDNDClicked = true;
                        imgDND.setImageDrawable(getResources().getDrawable(R.drawable.dnd_active_pop_up));
                        topDNDView.setVisibility(View.VISIBLE);
                    } else {
                        isDNDClicked = false;
                        imgDND.setImageDrawable(getResources().getDrawable(R.drawable.dnd_pop_up));
                        topDNDView.setVisibility(View.GONE);
                    }
                    if (devicesData.getTravel().equalsIgnoreCase("1")) {
                        isTravelClicked = true;
                        imgTravel.setImageDrawable(getResources().getDrawable(R.drawable.travel_active_pop_up));
                        topTravelView.setVisibility(View.VISIBLE);
                    } else {
                        isTravelClicked = false;
                        imgTravel.setImageDrawable(getResources().getDrawable(R.drawable.travel_pop_up));
                        topTravelView.setVisibility(View.GONE);
                    }
                    // For any state other than disarm, a partial arm flag of 1 replaces the center
                    // icon that setCenterLayoutData has just chosen.
                    if (!devicesData.getCurrentState().equalsIgnoreCase("disarm")) {
                        if (devicesData.getPartiallyArm().equalsIgnoreCase("1")) {
                            centerIconChangeAnimation(imgcenter,R.drawable.partially_arm_circle_icon);
                        }
                    }
                    //batteryIV
                    if(devicesData.getBattery().equalsIgnoreCase("low")){
                        batteryIV.setImageResource(R.drawable.battery);
                        lowBatteryView.setVisibility(View.VISIBLE);
                    }else if(devicesData.getBattery().equalsIgnoreCase("critical")){
                        batteryIV.setImageResource(R.drawable.critical_battery_icon);
                        lowBatteryView.setVisibility(View.VISIBLE);
                    }else{
                        lowBatteryView.setVisibility(View.GONE);
                    }

                    // Charging hides the banner whatever the level, so a critical battery that is
                    // charging shows nothing.
                    if(devicesData.getCharging().equalsIgnoreCase("1")){
                        lowBatteryView.setVisibility(View.GONE);
                    }



                    // An offline device shows the offline banner and resets the buttons to the
                    // disarmed look, overriding the state drawn above; a null device state leaves
                    // the banner as it was.
                    if (devicesData.getDeviceState() != null) {
                        if (devicesData.getDeviceState().equalsIgnoreCase("offline")) {
                            offlineTV.setVisibility(View.VISIBLE);
                            setDeviceDefaultState();
                        } else {
                            offlineTV.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // An empty sensor list leaves sensorsDataArrayList unchanged, so an earlier list stays
            // in use.
            if(DataClass.returnSensorsData().size() != 0) {
                sensorsDataArrayList = DataClass.returnSensorsData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Sends the site id, device id and the requested state string, which in this class is arm,
     * disarm, in-home-arm, sos or deny-sos, with task code 10.
     */
    private void onDeviceStateChangeWebCall(String deviceState) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            map.put("deviceId", String.valueOf(DataClass.returnDeviceData().getId()));
            map.put("currentState",deviceState);
            new WebCall(getActivity(), this, map, "/v1/device/change-state", 10, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On status 1, sets the status text from the returned state; disarm also clears the cached SOS
     * flag. After an SOS tap the cached SOS flag follows the server, and SOS off forces the cached
     * state to disarm. Otherwise the cached state, partial arm and currentDeviceState take the
     * server's values. The screen is then redrawn.
     */
    private void onUpdateDeviceStateResponse(String responseString) {
        try{
            JSONObject object = new JSONObject(responseString);
            if(object.optString("status").equalsIgnoreCase("1")){
                Gson gson = new Gson();
                DevicesData devicesData = gson.fromJson(object.optString("data"),DevicesData.class);
                if(devicesData.getCurrentState().equalsIgnoreCase("arm")){
                    secureHome.setText("Your home is now secure");
                }else if(devicesData.getCurrentState().equalsIgnoreCase("disarm")){
                    secureHome.setText("Remember to secure your home");
                    DataClass.returnDeviceData().setSos("0");
                }else if(devicesData.getCurrentState().equalsIgnoreCase("in-home-arm")){
                    secureHome.setText("Your home is now secure");
                }
                // isSOS is cleared here, so only the first answer after an SOS tap takes this
                // branch.
                if(isSOS){
                    isSOS = false;
                    if(devicesData.getSos().equalsIgnoreCase("1")){
                        DataClass.returnDeviceData().setSos("1");
                        secureHome.setText("We are calling you now");
                    }else{
                        DataClass.returnDeviceData().setSos("0");
                        DataClass.returnDeviceData().setCurrentState("disarm");
                        setCenterIconSelection();
                    }
                }else{
                    DataClass.returnDeviceData().setCurrentState(devicesData.getCurrentState());
                    DataClass.returnDeviceData().setPartiallyArm(devicesData.getPartiallyArm());
                    currentDeviceState = devicesData.getCurrentState().toString();
                }
                setSummaryCallData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Kept outside the try so SummaryService's call starts again after a failed status or a
        // parse error as well.
        SummaryService.getInstance().startCall();
    }

    /**
     * Posts a refresh of the base activity's data and of this screen to the UI thread; the sensor
     * list is rebuilt unless acceptInviteNoti is set. getActivity must be non-null, so the
     * fragment has to be attached.
     */
    public void updateFromNotification() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.mInstance.setData();
                Log.d("SET_SUMMARY_DATA","from Safety updateFromNotification");
                setSummaryCallData();
                if(!acceptInviteNoti) {
                    setSensorData();
                }
            }
        });
    }

    /**
     * Shows the disarmed, no-SOS look without touching cached data or currentDeviceState.
     */
    private void setDeviceDefaultState() {
        imgDisArm.setImageDrawable(getResources().getDrawable(R.drawable.disarm_icon_orange_safety));
        imgDisArm.setTag("imgDisArmOrange");
        imgArm.setImageDrawable(getResources().getDrawable(R.drawable.arm_icon_grey_safety));
        imgArm.setTag("imgArmGrey");
        imgInHomeArm.setImageDrawable(getResources().getDrawable(R.drawable.inhomearm_icon_gray_safety));
        imgInHomeArm.setTag("imgInHomeArmGrey");
        imgSOS.setImageDrawable(getResources().getDrawable(R.drawable.panic_icon_gray_safety));
        imgSOS.setTag("imgSOSGrey");
        centerIconChangeAnimation(imgcenter,R.drawable.center_icon_disarm);
    }

    /**
     * Resets the call toggle and icon each time the fragment resumes, including on return from the
     * dialer that callAction opened.
     */
    @Override
    public void onResume() {
        isCallClicked = false;
        imgCall.setImageDrawable(getResources().getDrawable(R.drawable.call_pop_up));
        super.onResume();
    }
}
