/*
 * Runs the signed-in main screen: four bottom tabs and a side menu whose items each swap a screen
 * into one container, with a back arrow and a notification badge. Tab taps go through the
 * two-argument addNewFragment, which empties the back stack first, while side-menu and badge taps
 * go through the three-argument one, which stacks on top and shows the back arrow. onCreate starts
 * the push-token and summary web calls, and their replies come back to onWebResponse by request
 * code. The summary reply is parsed into the static summaryData and pushed to the Safety screen
 * and the badge; the static activity, summaryData and screen size are shared with other classes.
 */
package com.melvivo.app.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.melvivo.app.BaseActivity;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.fragments.About;
import com.melvivo.app.fragments.AirLink;
import com.melvivo.app.fragments.Connect;
import com.melvivo.app.fragments.EmerContacts;
import com.melvivo.app.fragments.Insurance;
import com.melvivo.app.fragments.Invitation;
import com.melvivo.app.fragments.MedicalDetails;
import com.melvivo.app.fragments.Monitor;
import com.melvivo.app.fragments.NotificationScreen;
import com.melvivo.app.fragments.NotificationSettings;
import com.melvivo.app.fragments.Profile;
import com.melvivo.app.fragments.Safety;
import com.melvivo.app.fragments.SelectYourDevice;
import com.melvivo.app.models.SummaryData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.SummaryService;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class DashboardActivity extends BaseActivity implements View.OnClickListener, WebResponse {
    private FragmentManager fragmentManager;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.imgNavigation)
    ImageView imgNavigation;
    @BindView(R.id.activityHeader)
    TextView activityHeader;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.safetyIV)
    ImageView safetyIV;
    @BindView(R.id.safetyTV)
    TextView safetyTV;
    @BindView(R.id.monitorIV)
    ImageView monitorIV;
    @BindView(R.id.monitorTV)
    TextView monitorTV;
    @BindView(R.id.insuranceIV)
    ImageView insuranceIV;
    @BindView(R.id.insuranceTV)
    TextView insuranceTV;
    @BindView(R.id.connectIV)
    ImageView connectIV;
    @BindView(R.id.connectTV)
    TextView connectTV;
    @BindView(R.id.bottomMenu)
    CardView bottomMenu;
    @BindView(R.id.notiCount)
    TextView notiCount;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.llMonitor)
    LinearLayout llMonitor;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.llSafety)
    LinearLayout llSafety;
    @BindView(R.id.llInsurance)
    LinearLayout llInsurance;
    /**
     * Left margin of the menu icon as laid out, read once in onCreate;
     * setHamIconMarginsWithBackIcon zeroes it while the back arrow shows and setNormalHamMargin
     * puts this value back.
     */
    private int normalHamIconMargin;
    /**
     * Latest instance, set in onCreate; the static handleJsonResponse reaches the badge through
     * it.
     */
    public static DashboardActivity activity;
    /**
     * Replaced whole by each summary reply; null until the first reply has been parsed.
     */
    public static SummaryData summaryData;
    private SharedPreferences sharedPreferences;
    /**
     * Display size in pixels, set in onCreate; both stay 0 before that.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Order matters: the layout must be inflated before ButterKnife binds, and binding must happen
     * before addNewFragment, which reads imgBack. The web calls go last, so their replies find the
     * Safety screen already queued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        activity = this;
        ButterKnife.bind(this);
        Singleton.fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        sharedPreferences = Singleton.getSharedPrefs();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the signed-in flag; commit writes it synchronously, so it is saved before the
        // screen goes on.
        editor.putBoolean(Constants.LOGIN_STATUS, true);
        editor.commit();
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        Log.e("screenHeight", String.valueOf(screenHeight));
        Log.e("screenWidth", String.valueOf(screenWidth));
        // Safety is the first screen; its tag lets a later tap on the Safety tab be ignored by the
        // tag check in addNewFragment.
        addNewFragment(new Safety(), "Safety");
        setClickListener();
        setKeyboardVisibilityListener();
        getNormalHamIconMargin();
        updateFCMTokenWebcall();
        summaryWebCall();
    }

    @Override
    public void onClick(View v) {
        // Bottom tabs use the two-argument addNewFragment, which resets the stack. Side-menu items
        // use the three-argument one, which stacks and shows the back arrow, then call
        // hamburgerIconClickAction and grey every tab through nothingSelection.
        switch (v.getId()) {
            case R.id.llSafety:
                addNewFragment(new Safety(), "Safety");
                break;
            case R.id.llConnect:
                addNewFragment(new Connect(), "Connect");
                break;
            case R.id.llEmerContacts:
                addNewFragment(new EmerContacts(), "Emergency Contacts", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.llInsurance:
                addNewFragment(new Insurance(), "Insurance");
                break;
            case R.id.imgNavigation:
                hamburgerIconClickAction();
                break;
            case R.id.txtAbout:
                addNewFragment(new About(), "About", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.llMonitor:
                addNewFragment(new Monitor(), "Monitor");
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.txtNotification:
                addNewFragment(new NotificationSettings(), "Notification Settings", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.txtInvites:
                addNewFragment(new Invitation(), "Invitations", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.llProfile:
                addNewFragment(new SelectYourDevice(), "Device", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            // Profile picks its section from the "SELECT" argument. txtProfile and txtMyAccount
            // both pass "Profile" under the tag "Profile", so tapping one while the other is
            // showing does nothing.
            case R.id.txtProfile:
                Profile profile = new Profile();
                Bundle bundle = new Bundle();
                bundle.putString("SELECT", "Profile");
                profile.setArguments(bundle);
                addNewFragment(profile, "Profile", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.txtAirLink:
                addNewFragment(new AirLink(), "AirLink", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.txtMedicalDetails:
                addNewFragment(new MedicalDetails(), "Medical Details", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            // The badge is hidden at once, before the log screen is added; it is not hidden from
            // the side menu.
            case R.id.imgNotification:
                notiCount.setVisibility(View.GONE);
                addNewFragment(new NotificationScreen(), "Acivity Log", true);
                nothingSelection();
                break;
            // Only sends the request, with code 32; the user is logged out in onLogoutResponse,
            // and only when the server answers status "1".
            case R.id.logout:
                new WebCall(DashboardActivity.this, this, null, "/v1/customer/logout", 32, false).execute();
                break;
            case R.id.llSubUsers:
                Profile subUsersProfile = new Profile();
                Bundle subUsersArgs = new Bundle();
                subUsersArgs.putString("SELECT", "subUsers");
                subUsersProfile.setArguments(subUsersArgs);
                addNewFragment(subUsersProfile, "Sub Users", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.llMyPlan:
                Profile myPlanProfile = new Profile();
                Bundle myPlanArgs = new Bundle();
                myPlanArgs.putString("SELECT", "myPlan");
                myPlanProfile.setArguments(myPlanArgs);
                addNewFragment(myPlanProfile, "My Plan", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.txtPasscode:
                Profile passcodeProfile = new Profile();
                Bundle passcodeArgs = new Bundle();
                passcodeArgs.putString("SELECT", "passcode");
                passcodeProfile.setArguments(passcodeArgs);
                addNewFragment(passcodeProfile, "Passcode", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
            case R.id.txtMyAccount:
                Profile accountProfile = new Profile();
                Bundle accountArgs = new Bundle();
                accountArgs.putString("SELECT", "Profile");
                accountProfile.setArguments(accountArgs);
                addNewFragment(accountProfile, "Profile", true);
                hamburgerIconClickAction();
                nothingSelection();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // One entry means only the root screen is left, and popping it would empty the container,
        // so the task's activities are finished instead. Two entries means one will remain after
        // the pop, so the arrow is hidden first. Example: Safety (1 entry), then About (2
        // entries): back hides the arrow and returns to Safety, and a second back finishes.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finishAffinity();
        } else {
            if (fragmentManager.getBackStackEntryCount() == 2) {
                imgBack.setVisibility(View.GONE);
            }
            super.onBackPressed();
        }
    }

    /**
     * Static, so it can run without an instance. Gson maps the whole reply onto SummaryData and
     * replaces the shared summaryData before any site is marked.
     */
    public static void handleJsonResponse(String response) {
        Gson gson = new Gson();
        summaryData = gson.fromJson(response, SummaryData.class);
        Log.e("summaryData", String.valueOf(summaryData.getStatus()));
        if (summaryData.getData().getSites() != null && summaryData.getData().getSites().size() > 0) {
            // A stored site position of -1 means none was chosen, so the position already held by
            // SelectYourDevice is kept. Any other value replaces it before that site is flagged as
            // selected. A position past the sites now returned (a site was removed) falls back to
            // the first site.
            if (DataClass.getSelectedSitePosition() != -1) {
                SelectYourDevice.selectDevicePosition = DataClass.getSelectedSitePosition();
                Log.e("Dashboard", String.valueOf(SelectYourDevice.selectDevicePosition));
            }
            if (SelectYourDevice.selectDevicePosition >= summaryData.getData().getSites().size()) {
                SelectYourDevice.selectDevicePosition = 0;
            }
            summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).setSelected(true);
            // The Handler binds to the looper of the calling thread. The 50 ms delay defers
            // the refresh until after the current message is handled. It only runs while a
            // Safety screen instance exists when it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Safety.instance != null) {
                        Log.d("SET_SUMMARY_DATA", "from Dashboard Handler2");
                        Safety.instance.setSummaryCallData();
                        activity.setNotificationCount();
                    }
                }
            }, 50);
        } else {
            // With no sites the Safety screen and the badge are still refreshed the same way, but
            // no site is marked selected.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Safety.instance != null) {
                        Log.d("SET_SUMMARY_DATA", "from Dashboard Handler");
                        Safety.instance.setSummaryCallData();
                        activity.setNotificationCount();
                    }
                }
            }, 50);
        }
    }

    @Override
    public void onWebResponse(int which, String response) {
        // The case values are the request codes passed to WebCall: 4 for the summary, 32 for
        // logout and 39 for the push token.
        switch (which) {
            case 4:
                Log.e("userProfileSummaryres", response);
                // The reply is parsed first, so summaryData is fresh before setData and
                // SummaryService.getInstance().startCall run.
                handleJsonResponse(response);
                setData();
                SummaryService.getInstance().startCall();
                break;
            case 32:
                Log.e("logout", response);
                onLogoutResponse(response);
                break;
            case 39:
                Log.e("updateFCMToken", response);
                onUpdateFCMResponse(response);
                break;
        }
    }

    /**
     * On status "1" the token echoed by the server is stored as the server token.
     * updateFCMTokenWebcall compares that value with the local token, so later calls skip the
     * upload while the two match. A reply that is not JSON, or has no "data" object, ends in an
     * exception that is caught and printed.
     */
    private void onUpdateFCMResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                String token = jsonObject.optJSONObject("data").optString("fcmToken");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(Constants.FCM_SERVERTOKEN, token);
                editor.commit();
                Log.e("FCM_SERVERTOKEN", sharedPreferences.getString(Constants.FCM_SERVERTOKEN, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNotificationCount() {
        // runOnUiThread runs the block at once on the UI thread or posts it there from another
        // thread, so the badge is only touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (DataClass.returnSelectedSitesData() == null) {
                        notiCount.setVisibility(View.GONE);
                    }
                    // The count arrives as a string: exactly "0" hides the badge, and any other
                    // value, such as "3", shows it with that text. Exceptions inside the block are
                    // caught and printed.
                    if (DataClass.returnSelectedSitesData().getNotificationCount().equalsIgnoreCase("0")) {
                        notiCount.setVisibility(View.GONE);
                        notiCount.setText(String.valueOf(DataClass.returnSelectedSitesData().getNotificationCount()));
                    } else {
                        notiCount.setVisibility(View.VISIBLE);
                        notiCount.setText(String.valueOf(DataClass.returnSelectedSitesData().getNotificationCount()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void setHeader(String header) {
        activityHeader.setText(header);
    }

    /**
     * Used for the bottom tabs. If the top fragment already carries this tag (case ignored), it
     * returns, so tapping the current tab again does nothing. A fragment with no tag makes getTag
     * throw; that is caught and the new screen is added anyway.
     */
    public void addNewFragment(Fragment fragment, String Tag) {
        fragmentManager = getSupportFragmentManager();
        try {
            if (fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1).getTag().equalsIgnoreCase(Tag))
                return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pops every entry, since a null name with the inclusive flag matches all of them, so the
        // tab becomes the only screen and onBackPressed finishes from it.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With the arrow hidden (already at the root) the tab slides in from the right and the old
        // screen has no exit animation. Otherwise a full enter, exit and pop set is used.
        if (imgBack.getVisibility() == View.GONE) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.no_anim);
        } else {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_left);
        }
        transaction.replace(R.id.fragmentContainer, fragment, Tag);
        transaction.addToBackStack(null);
        transaction.commit();
        // popBackStack and commit are queued rather than run at once, so this count shows the
        // stack as it stood before this call.
        if (fragmentManager.getBackStackEntryCount() ==1) {
            imgBack.setVisibility(View.GONE);
        }
    }

    /**
     * Used for side-menu and badge screens. It keeps the same duplicate-tag guard but stacks on
     * top without popping. It always shows the back arrow and moves the menu icon margin to 0.
     */
    public void addNewFragment(Fragment fragment, String Tag, Boolean animation) {
        fragmentManager = getSupportFragmentManager();
        try {
            if (fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1).getTag().equalsIgnoreCase(Tag))
                return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Pop animations come last, so returning from this screen slides it back out the way it
        // came in.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.fragmentContainer, fragment, Tag);
        imgBack.setVisibility(View.VISIBLE);
        setHamIconMarginsWithBackIcon();
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Every menu view reports to this activity's onClick, which dispatches on the view id; a view
     * set here without a matching case there would do nothing.
     */
    public void setClickListener() {
        llSafety.setOnClickListener(this);
        txtAirLink.setOnClickListener(this);
        llMonitor.setOnClickListener(this);
        llInsurance.setOnClickListener(this);
        llConnect.setOnClickListener(this);
        imgNavigation.setOnClickListener(this);
        imgNotification.setOnClickListener(this);
        txtAbout.setOnClickListener(this);
        txtNotification.setOnClickListener(this);
        txtMedicalDetails.setOnClickListener(this);
        llEmerContacts.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        txtProfile.setOnClickListener(this);
        llSubUsers.setOnClickListener(this);
        llMyPlan.setOnClickListener(this);
        txtPasscode.setOnClickListener(this);
        txtMyAccount.setOnClickListener(this);
        txtInvites.setOnClickListener(this);
        logout.setOnClickListener(this);
    }


    /**
     * Infers the soft keyboard from changes in the content view's height. A drop hides the bottom
     * menu at once, and a rise shows it again after 300 ms. The first layout only records the
     * height, since 0 marks no previous value. Example: 1800 to 1100 hides the menu; 1100 back to
     * 1800 shows it 300 ms later. Any height change counts, not only the keyboard.
     */
    public void setKeyboardVisibilityListener() {
        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mPreviousHeight;

            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                if (mPreviousHeight != 0) {
                    if (mPreviousHeight > newHeight) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (mPreviousHeight < newHeight) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomMenu.setVisibility(View.VISIBLE);
                            }
                        }, 300);
                    }
                }
                mPreviousHeight = newHeight;
            }
        });
    }

    /**
     * Highlights one tab: its icon and label turn orange and the other three go grey.
     * monitorSelection, insuranceSelection and connectSelection follow the same pattern for their
     * own tab.
     */
    public void safetySelection() {
        safetyIV.setImageResource(R.drawable.icon_casa_orange);
        safetyTV.setTextColor(getResources().getColor(R.color.orange));
        monitorIV.setImageResource(R.drawable.icon_cctv_grey);
        monitorTV.setTextColor(getResources().getColor(R.color.midgrey));
        insuranceIV.setImageResource(R.drawable.icon_file_gray);
        insuranceTV.setTextColor(getResources().getColor(R.color.midgrey));
        connectIV.setImageResource(R.drawable.icon_call_nox_grey);
        connectTV.setTextColor(getResources().getColor(R.color.midgrey));
    }

    public void monitorSelection() {
        safetyIV.setImageResource(R.drawable.icon_casa_grey);
        safetyTV.setTextColor(getResources().getColor(R.color.midgrey));
        monitorIV.setImageResource(R.drawable.icon_cctv_orange);
        monitorTV.setTextColor(getResources().getColor(R.color.orange));
        insuranceIV.setImageResource(R.drawable.icon_file_gray);
        insuranceTV.setTextColor(getResources().getColor(R.color.midgrey));
        connectIV.setImageResource(R.drawable.icon_call_nox_grey);
        connectTV.setTextColor(getResources().getColor(R.color.midgrey));
    }

    public void insuranceSelection() {
        safetyIV.setImageResource(R.drawable.icon_casa_grey);
        safetyTV.setTextColor(getResources().getColor(R.color.midgrey));
        monitorIV.setImageResource(R.drawable.icon_cctv_grey);
        monitorTV.setTextColor(getResources().getColor(R.color.midgrey));
        insuranceIV.setImageResource(R.drawable.icon_file_orange);
        insuranceTV.setTextColor(getResources().getColor(R.color.orange));
        connectIV.setImageResource(R.drawable.icon_call_nox_grey);
        connectTV.setTextColor(getResources().getColor(R.color.midgrey));
    }

    public void connectSelection() {
        safetyIV.setImageResource(R.drawable.icon_casa_grey);
        safetyTV.setTextColor(getResources().getColor(R.color.midgrey));
        monitorIV.setImageResource(R.drawable.icon_cctv_grey);
        monitorTV.setTextColor(getResources().getColor(R.color.midgrey));
        insuranceIV.setImageResource(R.drawable.icon_file_gray);
        insuranceTV.setTextColor(getResources().getColor(R.color.midgrey));
        connectIV.setImageResource(R.drawable.icon_call_nox_orange);
        connectTV.setTextColor(getResources().getColor(R.color.orange));
    }

    /**
     * All four tabs in grey with midgrey labels; called after each side-menu screen opens so no
     * tab looks current.
     */
    public void nothingSelection() {
        safetyIV.setImageResource(R.drawable.icon_casa_grey);
        safetyTV.setTextColor(getResources().getColor(R.color.midgrey));
        monitorIV.setImageResource(R.drawable.icon_cctv_grey);
        monitorTV.setTextColor(getResources().getColor(R.color.midgrey));
        insuranceIV.setImageResource(R.drawable.icon_file_gray);
        insuranceTV.setTextColor(getResources().getColor(R.color.midgrey));
        connectIV.setImageResource(R.drawable.icon_call_nox_grey);
        connectTV.setTextColor(getResources().getColor(R.color.midgrey));
    }

    /**
     * Differs from nothingSelection only in the label colour, lightgrey instead of midgrey.
     */
    public void noSelection() {
        safetyIV.setImageResource(R.drawable.icon_casa_grey);
        safetyTV.setTextColor(getResources().getColor(R.color.lightgrey));
        monitorIV.setImageResource(R.drawable.icon_cctv_grey);
        monitorTV.setTextColor(getResources().getColor(R.color.lightgrey));
        insuranceIV.setImageResource(R.drawable.icon_file_gray);
        insuranceTV.setTextColor(getResources().getColor(R.color.lightgrey));
        connectIV.setImageResource(R.drawable.icon_call_nox_grey);
        connectTV.setTextColor(getResources().getColor(R.color.lightgrey));
    }

    private void getNormalHamIconMargin() {
        try {
            // The cast holds only while imgNavigation sits in a RelativeLayout; otherwise the
            // exception is caught and the saved margin stays 0.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgNavigation.getLayoutParams();
            normalHamIconMargin = params.leftMargin;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHamIconMarginsWithBackIcon() {
        try {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgNavigation.getLayoutParams();
            lp.leftMargin = 0;
            // setLayoutParams is needed for the changed margin to take effect through a new
            // layout.
            imgNavigation.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNormalHamMargin() {
        try {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgNavigation.getLayoutParams();
            lp.leftMargin = normalHamIconMargin;
            imgNavigation.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void summaryWebCall() {
        // Request code 4 routes the reply to handleJsonResponse through onWebResponse.
        new WebCall(this, this, null, "/v1/user/profile/summary", 4, true).execute();
    }

    public void updateFCMTokenWebcall() {
        // Three cases. A stored local token that differs from the server token is uploaded; for
        // example, local "abc" with no server token yet is sent. An empty local token is fetched
        // from FirebaseInstanceId, stored, then uploaded. A local token equal to the server token
        // sends nothing.
        if (!sharedPreferences.getString(Constants.FCM_LOCALTOKEN, "").equalsIgnoreCase("")) {
            if (!sharedPreferences.getString(Constants.FCM_LOCALTOKEN, "").equalsIgnoreCase(sharedPreferences.getString(Constants.FCM_SERVERTOKEN, ""))) {
                try {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("fcmToken", sharedPreferences.getString(Constants.FCM_LOCALTOKEN, ""));
                    new WebCall(this, this, data, "/v1/user/update/fcm-token", 39, false).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (sharedPreferences.getString(Constants.FCM_LOCALTOKEN, "").isEmpty()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            // This local name hides the field; it reads the same preferences through
            // Singleton.getSharedPrefs.
            SharedPreferences sharedPreferences = Singleton.getSharedPrefs();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Constants.FCM_LOCALTOKEN, token);
            editor.commit();
            HashMap<String, String> data = new HashMap<>();
            data.put("fcmToken", sharedPreferences.getString(Constants.FCM_LOCALTOKEN, ""));
            new WebCall(this, this, data, "/v1/user/update/fcm-token", 39, false).execute();
        }
    }

    /**
     * Only status "1" logs the user out through CommonTasks.logoutUser. Any other status, or a
     * reply that is not JSON, leaves the user signed in, and a parse error is caught and printed.
     */
    private void onLogoutResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                CommonTasks.logoutUser(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
