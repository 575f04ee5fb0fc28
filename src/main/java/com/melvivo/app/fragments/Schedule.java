/*
 * Shows and edits one device's arm/disarm schedule: an on/off switch, an arm time, a disarm time
 * and a seven-day repeat set. onCreateView loads the first stored schedule from DataClass into the
 * views and the seven weekday fields. It then attaches listeners only when the user has alarm
 * permission. Day rows flip icon tags and weekday fields, Save posts the whole schedule as request
 * 35, and toggling the switch on an existing schedule posts only its state as request 34. Both
 * replies go through handleRespone, which redraws the form, writes the returned schedule into
 * DataClass and leaves the screen.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.ScheduleData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.utilities.Permissions;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own listener for row, time and Save clicks, for the switch and for web replies. All
 * widget fields are bound in onCreateView, so no method here may run before the view is created.
 */
public class Schedule extends Fragment implements View.OnClickListener, WebResponse, CompoundButton.OnCheckedChangeListener {

    /**
     * Its checked state decides whether Save sends "active" or "inactive", and handleRespone sets
     * it from the server's reply.
     */
    @BindView(R.id.scheduleSwitch)
    Switch scheduleSwitch;
    /**
     * Shown and hidden together with the time rows and day rows whenever the schedule is switched
     * on or off.
     */
    @BindView(R.id.view)
    View divider;
    @BindView(R.id.txtArmTime)
    TextView txtArmTime;
    /**
     * Holds the arm time text, filled from the stored schedule or the time picker, and sent as
     * "start" on Save.
     */
    @BindView(R.id.etArmTime)
    TextView etArmTime;
    @BindView(R.id.txtDisArmTime)
    TextView txtDisArmTime;
    /**
     * Holds the disarm time text, sent as "end" on Save.
     */
    @BindView(R.id.etDisArmTime)
    TextView etDisArmTime;
    @BindView(R.id.txtDays)
    TextView txtDays;
    @BindView(R.id.llEvery)
    LinearLayout llEvery;
    /**
     * Its tag, "imgEveryOrange" or "imgEveryGrey", is the only state onClick reads to decide
     * whether tapping Every selects or clears all days.
     */
    @BindView(R.id.imgEvery)
    ImageView imgEvery;
    @BindView(R.id.everyTV)
    TextView everyTV;
    @BindView(R.id.llMon)
    LinearLayout llMon;
    /**
     * Its tag, "imgMonOrange" or "imgMonGrey", is what onClick reads to toggle Monday, not the mon
     * field. The other day icons follow the same tag pattern with their own prefix.
     */
    @BindView(R.id.imgMon)
    ImageView imgMon;
    @BindView(R.id.monTV)
    TextView monTV;
    @BindView(R.id.llTues)
    LinearLayout llTues;
    @BindView(R.id.imgTues)
    ImageView imgTues;
    @BindView(R.id.tuesTV)
    TextView tuesTV;
    @BindView(R.id.llWed)
    LinearLayout llWed;
    @BindView(R.id.imgWed)
    ImageView imgWed;
    @BindView(R.id.wedTV)
    TextView wedTV;
    @BindView(R.id.llThrus)
    LinearLayout llThrus;
    @BindView(R.id.imgThrus)
    ImageView imgThrus;
    @BindView(R.id.thrusTV)
    TextView thrusTV;
    @BindView(R.id.llFri)
    LinearLayout llFri;
    @BindView(R.id.imgFri)
    ImageView imgFri;
    @BindView(R.id.friTV)
    TextView friTV;
    @BindView(R.id.llSat)
    LinearLayout llSat;
    @BindView(R.id.imgSat)
    ImageView imgSat;
    @BindView(R.id.satTV)
    TextView satTV;
    @BindView(R.id.llSun)
    LinearLayout llSun;
    @BindView(R.id.imgSun)
    ImageView imgSun;
    @BindView(R.id.sunTV)
    TextView sunTV;
    /**
     * Tapping it sends the full schedule through updateDeviceSchedulerWebCall.
     */
    @BindView(R.id.btnSave)
    TextView btnSave;
    /**
     * Shown or hidden in step with lledArmTime and the day rows each time the switch state is
     * applied.
     */
    @BindView(R.id.llArmTime)
    LinearLayout llArmTime;
    @BindView(R.id.lledArmTime)
    LinearLayout lledArmTime;
    @BindView(R.id.llSchedule)
    LinearLayout llSchedule;

    /**
     * Each weekday field holds one field of the repeat string, where "1" means selected and
     * anything else means not selected; "0" until a stored schedule is read. The seven fields are
     * kept in sync with the icon tags by setImagesData and onClick.
     */
    String mon = "0";
    String tues = "0";
    String wed = "0";
    String thru = "0";
    String fri = "0";
    String sat = "0";
    String sun = "0";
    /**
     * Holds the result of the last split in splitAlarmRepeatData. It is only read inside that
     * method.
     */
    String[] repeat;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here. The fragment host adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.layout_schedule, null);
        // Binding must come first, because every later step reads the bound widgets.
        ButterKnife.bind(this, view);
        // replaceFonts walks the whole tree first. txtDays gets its typeface afterwards, so ROBOTO
        // is the one it keeps.
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ((DashboardActivity) getActivity()).setHeader("Schedule");
        txtDays.setTypeface(Singleton.ROBOTO);
        // The stored data is applied before setClickListener attaches the switch listener. Setting
        // the switch while loading therefore never triggers onCheckedChanged or a change-status
        // request.
        setScheduleData();
        setClickListener();
        return view;
    }

    /**
     * Copies the first stored schedule into the form. A null list leaves the defaults. An empty
     * list throws on get(0), the catch swallows it, and the form keeps its layout defaults with
     * all weekday fields "0".
     */
    private void setScheduleData() {
        try {
            if (DataClass.returnScheduleData() != null) {
                // String.valueOf turns a null state into "null" instead of throwing. A null state
                // is treated as not active, and the form keeps its layout visibility.
                if (String.valueOf(DataClass.returnScheduleData().get(0).getState()).equalsIgnoreCase("Active")) {
                    // Clears any switch listener before the switch is checked, so restoring the
                    // saved state cannot send a state change.
                    scheduleSwitch.setOnCheckedChangeListener(null);
                    scheduleSwitch.setChecked(true);
                    llArmTime.setVisibility(View.VISIBLE);
                    txtDays.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    llEvery.setVisibility(View.VISIBLE);
                    llMon.setVisibility(View.VISIBLE);
                    llTues.setVisibility(View.VISIBLE);
                    llWed.setVisibility(View.VISIBLE);
                    llThrus.setVisibility(View.VISIBLE);
                    llFri.setVisibility(View.VISIBLE);
                    llSat.setVisibility(View.VISIBLE);
                    llSun.setVisibility(View.VISIBLE);
                    lledArmTime.setVisibility(View.VISIBLE);
                }
                // Keeps the first five characters, so a start of "08:30:00" shows as "08:30". A
                // value shorter than five characters throws, and the catch leaves the end time and
                // days unset.
                etArmTime.setText(DataClass.returnScheduleData().get(0).getStart().substring(0, 5));
                etDisArmTime.setText(DataClass.returnScheduleData().get(0).getEnd().substring(0, 5));
                // The weekday fields must be filled before setImagesData reads them to paint the
                // icons, tags and text colours.
                splitAlarmRepeatData(DataClass.returnScheduleData().get(0).getRepeat());
                setImagesData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each day icon, tag and text colour from its weekday field, then sets "Every". It
     * follows splitAlarmRepeatData, which fills the fields from the stored schedule.
     */
    private void setImagesData() {
        if (mon.equalsIgnoreCase("1")) {
            imgMon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgMon.setTag("imgMonOrange");
            monTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            imgMon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgMon.setTag("imgMonGrey");
            monTV.setTextColor(getResources().getColor(R.color.grey));
        }
        if (tues.equalsIgnoreCase("1")) {
            imgTues.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgTues.setTag("imgTuesOrange");
            tuesTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            imgTues.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgTues.setTag("imgTuesGrey");
            tuesTV.setTextColor(getResources().getColor(R.color.grey));
        }
        if (wed.equalsIgnoreCase("1")) {
            imgWed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgWed.setTag("imgWedOrange");
            wedTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            imgWed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgWed.setTag("imgWedGrey");
            wedTV.setTextColor(getResources().getColor(R.color.grey));
        }
        if (thru.equalsIgnoreCase("1")) {
            imgThrus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgThrus.setTag("imgThrusOrange");
            thrusTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            imgThrus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgThrus.setTag("imgThrusGrey");
            thrusTV.setTextColor(getResources().getColor(R.color.grey));
        }
        if (fri.equalsIgnoreCase("1")) {
            imgFri.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgFri.setTag("imgFriOrange");
            friTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            imgFri.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgFri.setTag("imgFriGrey");
            friTV.setTextColor(getResources().getColor(R.color.grey));
        }
        if (sat.equalsIgnoreCase("1")) {
            imgSat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgSat.setTag("imgSatOrange");
            satTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            satTV.setTextColor(getResources().getColor(R.color.grey));
            imgSat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgSat.setTag("imgSatGrey");
        }
        if (sun.equalsIgnoreCase("1")) {
            imgSun.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgSun.setTag("imgSunOrange");
            sunTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            imgSun.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgSun.setTag("imgSunGrey");
            sunTV.setTextColor(getResources().getColor(R.color.grey));
        }

        if (mon.equalsIgnoreCase("1") && tues.equalsIgnoreCase("1") && wed.equalsIgnoreCase("1") && thru.equalsIgnoreCase("1") &&
                fri.equalsIgnoreCase("1") && sat.equalsIgnoreCase("1") && sun.equalsIgnoreCase("1")) {
            imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
            imgEvery.setTag("imgEveryOrange");
            everyTV.setTextColor(getResources().getColor(R.color.darkgrey));
            monTV.setTextColor(getResources().getColor(R.color.darkgrey));
            tuesTV.setTextColor(getResources().getColor(R.color.darkgrey));
            wedTV.setTextColor(getResources().getColor(R.color.darkgrey));
            thrusTV.setTextColor(getResources().getColor(R.color.darkgrey));
            friTV.setTextColor(getResources().getColor(R.color.darkgrey));
            satTV.setTextColor(getResources().getColor(R.color.darkgrey));
            sunTV.setTextColor(getResources().getColor(R.color.darkgrey));
        } else {
            imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
            imgEvery.setTag("imgEveryGrey");
            everyTV.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Splits a comma-separated repeat string into the seven weekday fields in Monday-to-Sunday
     * order. For example, "1,0,1,0,1,0,0" selects Monday, Wednesday and Friday. With fewer than
     * seven fields it throws ArrayIndexOutOfBoundsException after assigning the earlier days.
     * Fields beyond the seventh are ignored.
     */
    private void splitAlarmRepeatData(String repeatData) {
        repeat = repeatData.split(",");
        mon = repeat[0];
        tues = repeat[1];
        wed = repeat[2];
        thru = repeat[3];
        fri = repeat[4];
        sat = repeat[5];
        sun = repeat[6];
    }

    /**
     * Chooses between read-only and editable mode from Permissions.hasAlarmPermission. Without
     * permission, only the switch gets a handler, and the rows, times and Save button get no
     * listener, so taps on them do nothing.
     */
    private void setClickListener() {
        if (!Permissions.hasAlarmPermission()) {
            scheduleSwitch.setClickable(false);
            scheduleSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The toast replaces any state change, since the switch is not clickable and
                    // no checked-change listener is attached in this branch.
                    CommonTasks.showToastMessage(getActivity(), "You do not have the access right for this action. Please contact the primary user for this site.");
                    // Returning false leaves the touch event unconsumed, so normal view handling
                    // continues after the toast.
                    return false;
                }
            });
        } else {
            scheduleSwitch.setClickable(true);
            // Attached only here, after setScheduleData has already set the switch. From now on,
            // every switch change, including setChecked calls in handleRespone, reaches
            // onCheckedChanged.
            scheduleSwitch.setOnCheckedChangeListener(this);
            llEvery.setOnClickListener(this);
            llMon.setOnClickListener(this);
            llTues.setOnClickListener(this);
            llWed.setOnClickListener(this);
            llThrus.setOnClickListener(this);
            llFri.setOnClickListener(this);
            llSat.setOnClickListener(this);
            llSun.setOnClickListener(this);
            etArmTime.setOnClickListener(this);
            etDisArmTime.setOnClickListener(this);
            txtDisArmTime.setOnClickListener(this);
            txtArmTime.setOnClickListener(this);
            btnSave.setOnClickListener(this);

        }
    }

    /**
     * Routes taps by view id. Day rows change only the local fields and icons, and nothing reaches
     * the server until Save is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                updateDeviceSchedulerWebCall();
                break;
            case R.id.llEvery:
                // Reads the Every icon's tag as its current state. A grey tag means "select all",
                // anything else means "clear all". The tag must have been set before by
                // setImagesData or an earlier click.
                if (imgEvery.getTag().toString().equalsIgnoreCase("imgEveryGrey")) {
                    everyTV.setTextColor(getResources().getColor(R.color.darkgrey));
                    monTV.setTextColor(getResources().getColor(R.color.darkgrey));
                    tuesTV.setTextColor(getResources().getColor(R.color.darkgrey));
                    wedTV.setTextColor(getResources().getColor(R.color.darkgrey));
                    thrusTV.setTextColor(getResources().getColor(R.color.darkgrey));
                    friTV.setTextColor(getResources().getColor(R.color.darkgrey));
                    satTV.setTextColor(getResources().getColor(R.color.darkgrey));
                    sunTV.setTextColor(getResources().getColor(R.color.darkgrey));

                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgEvery.setTag("imgEveryOrange");

                    imgMon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgMon.setTag("imgMonOrange");

                    imgTues.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgTues.setTag("imgTuesOrange");

                    imgWed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgWed.setTag("imgWedOrange");

                    imgThrus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgThrus.setTag("imgThrusOrange");

                    imgFri.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgFri.setTag("imgFriOrange");

                    imgSat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgSat.setTag("imgSatOrange");

                    imgSun.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgSun.setTag("imgSunOrange");

                    // The fields are updated together with the icons, so a Save right after this
                    // sends the repeat string "1,1,1,1,1,1,1".
                    mon = "1";
                    tues = "1";
                    wed = "1";
                    thru = "1";
                    fri = "1";
                    sat = "1";
                    sun = "1";
                } else {
                    everyTV.setTextColor(getResources().getColor(R.color.grey));
                    monTV.setTextColor(getResources().getColor(R.color.grey));
                    tuesTV.setTextColor(getResources().getColor(R.color.grey));
                    wedTV.setTextColor(getResources().getColor(R.color.grey));
                    thrusTV.setTextColor(getResources().getColor(R.color.grey));
                    friTV.setTextColor(getResources().getColor(R.color.grey));
                    satTV.setTextColor(getResources().getColor(R.color.grey));
                    sunTV.setTextColor(getResources().getColor(R.color.grey));

                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");

                    imgMon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgMon.setTag("imgMonGrey");

                    imgTues.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgTues.setTag("imgTuesGrey");

                    imgWed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgWed.setTag("imgWedGrey");

                    imgThrus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgThrus.setTag("imgThrusGrey");

                    imgFri.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgFri.setTag("imgFriGrey");

                    imgSat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgSat.setTag("imgSatGrey");

                    imgSun.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgSun.setTag("imgSunGrey");

                    // Clearing all days resets every field, so a later Save sends "0,0,0,0,0,0,0".
                    mon = "0";
                    tues = "0";
                    wed = "0";
                    thru = "0";
                    fri = "0";
                    sat = "0";
                    sun = "0";
                }
                break;
            case R.id.llMon:
                // Toggles Monday from its icon tag. Selecting a day never turns Every orange here,
                // even when all seven end up selected; only setImagesData works out the Every
                // state from all seven fields.
                if (imgMon.getTag().toString().equalsIgnoreCase("imgMonGrey")) {
                    imgMon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgMon.setTag("imgMonOrange");
                    mon = "1";
                    monTV.setTextColor(getResources().getColor(R.color.darkgrey));
                } else {
                    imgMon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgMon.setTag("imgMonGrey");
                    mon = "0";
                    // Deselecting any single day also greys Every's icon and tag, so the next
                    // Every tap selects all days again.
                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");
                    monTV.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            case R.id.llTues:
                // Same toggle as Monday, keyed on the Tuesday tag and field. The
                // Wednesday-to-Sunday cases below repeat this pattern with their own tags and
                // fields.
                if (imgTues.getTag().toString().equalsIgnoreCase("imgTuesGrey")) {
                    imgTues.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgTues.setTag("imgTuesOrange");
                    tues = "1";
                    tuesTV.setTextColor(getResources().getColor(R.color.darkgrey));
                } else {
                    imgTues.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgTues.setTag("imgTuesGrey");
                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");
                    tues = "0";
                    tuesTV.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            case R.id.llWed:
                if (imgWed.getTag().toString().equalsIgnoreCase("imgWedGrey")) {
                    imgWed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgWed.setTag("imgWedOrange");
                    wed = "1";
                    wedTV.setTextColor(getResources().getColor(R.color.darkgrey));
                } else {
                    imgWed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgWed.setTag("imgWedGrey");
                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");
                    wed = "0";
                    wedTV.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            case R.id.llThrus:
                if (imgThrus.getTag().toString().equalsIgnoreCase("imgThrusGrey")) {
                    imgThrus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgThrus.setTag("imgThrusOrange");
                    thru = "1";
                    thrusTV.setTextColor(getResources().getColor(R.color.darkgrey));
                } else {
                    imgThrus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgThrus.setTag("imgThrusGrey");
                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");
                    thru = "0";
                    thrusTV.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            case R.id.llFri:
                if (imgFri.getTag().toString().equalsIgnoreCase("imgFriGrey")) {
                    imgFri.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgFri.setTag("imgFriOrange");
                    fri = "1";
                    friTV.setTextColor(getResources().getColor(R.color.darkgrey));
                } else {
                    imgFri.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgFri.setTag("imgFriGrey");
                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");
                    fri = "0";
                    friTV.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            case R.id.llSat:
                if (imgSat.getTag().toString().equalsIgnoreCase("imgSatGrey")) {
                    imgSat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgSat.setTag("imgSatOrange");
                    sat = "1";
                    satTV.setTextColor(getResources().getColor(R.color.darkgrey));
                } else {
                    imgSat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgSat.setTag("imgSatGrey");
                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");
                    sat = "0";
                    satTV.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            case R.id.llSun:
                if (imgSun.getTag().toString().equalsIgnoreCase("imgSunGrey")) {
                    imgSun.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_orange));
                    imgSun.setTag("imgSunOrange");
                    sun = "1";
                    sunTV.setTextColor(getResources().getColor(R.color.darkgrey));
                } else {
                    imgSun.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgSun.setTag("imgSunGrey");
                    imgEvery.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_grey));
                    imgEvery.setTag("imgEveryGrey");
                    sun = "0";
                    sunTV.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            // The label and the value view open the same picker. The picker writes into the value
            // view, whose text Save later sends.
            case R.id.txtArmTime:
                CommonTasks.timePicker(etArmTime, getActivity());
                break;
            case R.id.etArmTime:
                CommonTasks.timePicker(etArmTime, getActivity());
                break;
            // The disarm label and value likewise share one picker, which writes into
            // etDisArmTime.
            case R.id.etDisArmTime:
                CommonTasks.timePicker(etDisArmTime, getActivity());
                break;
            case R.id.txtDisArmTime:
                CommonTasks.timePicker(etDisArmTime, getActivity());
                break;
        }
    }

    /**
     * Builds the full schedule request from the current form and posts it as request 35. A null
     * device or a null schedule list throws; the catch prints it and no request is sent.
     */
    private void updateDeviceSchedulerWebCall() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("deviceId", String.valueOf(DataClass.returnDeviceData().getId()));

            // The state comes from the switch as it is now, not from the stored schedule.
            if (scheduleSwitch.isChecked()) {
                map.put("state", "active");
            } else {
                map.put("state", "inactive");
            }

            // Spaces are removed from the displayed times, so "8 : 30" would be sent as "8:30".
            // The text is otherwise sent as shown, without checks.
            map.put("start", etArmTime.getText().toString().replace(" ", ""));
            map.put("end", etDisArmTime.getText().toString().replace(" ", ""));
            // Joins the fields in the same Monday-to-Sunday order that splitAlarmRepeatData reads.
            // With only Monday and Sunday selected, this gives "1,0,0,0,0,0,1".
            map.put("repeat", mon + "," + tues + "," + wed + "," + thru + "," + fri + "," + sat + "," + sun);
            // A scheduleId is added only when a schedule is already stored. Without one, the
            // request carries no id.
            if (DataClass.returnScheduleData().size() != 0) {
                map.put("scheduleId", String.valueOf(DataClass.returnScheduleData().get(0).getId()));
            }
            Log.e("map", map.toString());

            // The request id 35 is what onWebResponse matches to route the reply back to
            // onupdateSchedulerResponse.
            WebCall webCall = new WebCall(getActivity(), this, map, "/v1/device/settings/schedule", 35, false);
            webCall.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a stored schedule, the switch only shows or hides the form locally, and nothing is
     * sent until Save. With a stored schedule, each change is sent at once as a state-only
     * request, and the form visibility waits for the reply.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (DataClass.returnScheduleData().size() == 0) {
                // The switch is already checked when this runs. setChecked with the same value
                // does not notify the listener again.
                scheduleSwitch.setChecked(true);
                llArmTime.setVisibility(View.VISIBLE);
                txtDays.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                llEvery.setVisibility(View.VISIBLE);
                llMon.setVisibility(View.VISIBLE);
                llTues.setVisibility(View.VISIBLE);
                llWed.setVisibility(View.VISIBLE);
                llThrus.setVisibility(View.VISIBLE);
                llFri.setVisibility(View.VISIBLE);
                llSat.setVisibility(View.VISIBLE);
                llSun.setVisibility(View.VISIBLE);
                lledArmTime.setVisibility(View.VISIBLE);
            } else {
                // The switch has already flipped on screen. The rows stay as they were until
                // handleRespone applies the server's state.
                scheduleChangeStatusCall(isChecked);
            }
        } else {
            if (DataClass.returnScheduleData().size() == 0) {
                scheduleSwitch.setChecked(false);
                scheduleSwitch.setChecked(false);
                llArmTime.setVisibility(View.GONE);
                txtDays.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                llEvery.setVisibility(View.GONE);
                llMon.setVisibility(View.GONE);
                llTues.setVisibility(View.GONE);
                llWed.setVisibility(View.GONE);
                llThrus.setVisibility(View.GONE);
                llFri.setVisibility(View.GONE);
                llSat.setVisibility(View.GONE);
                llSun.setVisibility(View.GONE);
                lledArmTime.setVisibility(View.GONE);
            } else {
                scheduleChangeStatusCall(isChecked);
            }
        }
    }

    /**
     * Posts only the new state for the first stored schedule as request 34. It is reached only
     * when onCheckedChanged has found a non-empty list, so get(0) has an element.
     */
    private void scheduleChangeStatusCall(boolean isStatus) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scheduleId", String.valueOf(DataClass.returnScheduleData().get(0).getId()));
            if (isStatus) {
                map.put("state", "active");
            } else {
                map.put("state", "inactive");
            }
            // The request id 34 routes the reply to onScheduleStateChangeResponse through
            // onWebResponse.
            WebCall webCall = new WebCall(getActivity(), this, map, "/v1/device/settings/schedule/change-status", 34, false);
            webCall.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches replies by the request id given when each WebCall was created. Ids other than 34
     * and 35 are ignored.
     */
    @Override
    public void onWebResponse(int requestId, String response) {
        switch (requestId) {
            case 34:
                Log.e("changeScheduleState", response);
                onScheduleStateChangeResponse(response);
                break;
            case 35:
                Log.e("updateScheduler", response);
                onupdateSchedulerResponse(response);
                break;
        }
    }

    /**
     * Full updates and state-only changes share one reply handler, since both replies are handled
     * the same way.
     */
    private void onupdateSchedulerResponse(String response) {
        handleRespone(response);
    }

    /**
     * Applies a successful reply to the form and to DataClass, then leaves the screen. If the
     * status is not "1", nothing changes and the user stays on the form. A parse failure, a
     * missing data object or a null state throws, and the catch leaves the form as it is.
     */
    private void handleRespone(String response) {
        try {
            JSONObject mainObj = new JSONObject(response);
            // optString returns an empty string when status is missing, so a reply without status
            // counts as a failure here.
            if (mainObj.optString("status").equalsIgnoreCase("1")) {
                Type type = new TypeToken<ScheduleData>() {
                }.getType();
                Gson gson = new Gson();
                // The data field is read as a string and mapped onto ScheduleData by Gson. A
                // missing data field gives an empty string, and Gson returns null for it, so
                // getState below throws and the catch stops the handling.
                ScheduleData scheduleData = gson.fromJson(mainObj.optString("data"), type);
                if (scheduleData.getState().equalsIgnoreCase("active")) {
                    // setChecked notifies onCheckedChanged only when the checked state really
                    // changes. When the reply agrees with the switch, nothing more is triggered.
                    scheduleSwitch.setChecked(true);
                    llArmTime.setVisibility(View.VISIBLE);
                    txtDays.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    llEvery.setVisibility(View.VISIBLE);
                    llMon.setVisibility(View.VISIBLE);
                    llTues.setVisibility(View.VISIBLE);
                    llWed.setVisibility(View.VISIBLE);
                    llThrus.setVisibility(View.VISIBLE);
                    llFri.setVisibility(View.VISIBLE);
                    llSat.setVisibility(View.VISIBLE);
                    llSun.setVisibility(View.VISIBLE);
                    lledArmTime.setVisibility(View.VISIBLE);
                } else {
                    scheduleSwitch.setChecked(false);
                    scheduleSwitch.setChecked(false);
                    llArmTime.setVisibility(View.GONE);
                    txtDays.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    llEvery.setVisibility(View.GONE);
                    llMon.setVisibility(View.GONE);
                    llTues.setVisibility(View.GONE);
                    llWed.setVisibility(View.GONE);
                    llThrus.setVisibility(View.GONE);
                    llFri.setVisibility(View.GONE);
                    llSat.setVisibility(View.GONE);
                    llSun.setVisibility(View.GONE);
                    lledArmTime.setVisibility(View.GONE);
                }
                // Unlike setScheduleData, the times are shown as returned, with no five-character
                // cut. A null time shows as "null" because of the string concatenation.
                etArmTime.setText(scheduleData.getStart() + "");
                etDisArmTime.setText(scheduleData.getEnd() + "");
                // A null repeat becomes the text "null". That splits into one field and throws, so
                // the storing step and the back navigation below are skipped.
                splitAlarmRepeatData(scheduleData.getRepeat() + "");
                setImagesData();
                // With no stored schedule, a one-element list is attached to the device. Otherwise
                // the first entry is replaced, so DataClass always keeps one schedule for the
                // device.
                if(DataClass.returnScheduleData().size()==0){
                    ArrayList<ScheduleData> scheduleDataList = new ArrayList<>();
                    scheduleDataList.add(scheduleData);
                    DataClass.returnDeviceData().setSchedules(scheduleDataList);
                } else{
                    DataClass.returnScheduleData().set(0,scheduleData);
                }
                // Leaves the screen only after the schedule has been stored, so the previous
                // screen sees the updated data.
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delegates to handleRespone. A state-only reply is applied the same way as a full update,
     * including leaving the screen.
     */
    private void onScheduleStateChangeResponse(String response) {
        handleRespone(response);
    }
}
