/*
 * Base screen that places a subclass's layout inside a navigation drawer and fills that drawer
 * from shared app data. setContentView inflates the drawer layout, puts the given layout in its
 * container, installs the result, applies the app fonts, and then caches the drawer views in
 * public fields. setData reads those fields, so it only works after setContentView. It switches
 * the drawer between a reduced menu and a full menu depending on whether site data exists.
 * hamburgerIconClickAction toggles the drawer, and the static mInstance lets other code reach the
 * most recent such screen.
 */
package com.melvivo.app;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.SelectYourDevice;
import com.melvivo.app.models.SitesData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reassigned on every setContentView call, so it refers to whichever BaseActivity most
     * recently set its layout.
     */
    public static BaseActivity mInstance;

    public NavigationView drawerNavigationView;

    DrawerLayout drawerRootLayout;

    LinearLayout drawerContainer;

    /**
     * These view fields stay null until setContentView has run, and any id missing from the
     * combined layout leaves its field null.
     */
    public LinearLayout llAccount, llProfile, llEmerContacts, llSubUsers, llMyPlan, llImage;

    public View accView, profileView, subUserView, planView, passView, aboutView, viewMed, viewEmer, viewNoti;

    public TextView
            userName, address, txtMyAccount, txtProfile, txtInvites, typeTV,
            txtSubUsers, txtSubUsersNo, txtPlan, txtAirLink, txtPlanType, txtPasscode,
            txtEmerContacts, txtEmerContactsNo, txtMedicalDetails, txtNotification,
            txtAbout, logout, invitesCountsTV;

    public CircularImageView userImage;

    // Wraps the given layout inside the navigation drawer layout.
    @Override
    public void setContentView(int viewId) {
        // Inflated with no parent; it becomes the window content at the super.setContentView call
        // below.
        drawerRootLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);

        drawerContainer = (LinearLayout) drawerRootLayout.findViewById(R.id.drawerContainer);

        // With attachToRoot true, the subclass layout is added as a child of drawerContainer, so
        // the subclass content lives inside the drawer layout.
        getLayoutInflater().inflate(viewId, drawerContainer, true);

        // This must come before the font pass and afterContentView, because both look views up
        // through the window content that this call installs.
        super.setContentView(drawerRootLayout);

        mInstance = this;

        // Runs over the whole content tree, so the drawer menu text is restyled along with the
        // subclass layout.
        Singleton.fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        afterContentView();
    }

    /**
     * Looks up drawer views by id through the activity window. It runs on every setContentView
     * call, so a second call binds the fields to the new layout.
     */
    private void afterContentView() {
        this.drawerNavigationView = (NavigationView) findViewById(R.id.drawerNavigationView);

        llAccount = (LinearLayout) findViewById(R.id.llAccount);
        llProfile = (LinearLayout) findViewById(R.id.llProfile);
        llEmerContacts = (LinearLayout) findViewById(R.id.llEmerContacts);
        llSubUsers = (LinearLayout) findViewById(R.id.llSubUsers);
        llMyPlan = (LinearLayout) findViewById(R.id.llMyPlan);

        userImage = findViewById(R.id.userImage);

        userName = (TextView) findViewById(R.id.userName);
        address = (TextView) findViewById(R.id.address);
        txtMyAccount = (TextView) findViewById(R.id.txtMyAccount);
        txtProfile = (TextView) findViewById(R.id.txtProfile);
        txtInvites = (TextView) findViewById(R.id.txtInvites);
        txtSubUsers = (TextView) findViewById(R.id.txtSubUsers);
        txtSubUsersNo = (TextView) findViewById(R.id.txtSubUsersNo);
        txtPlan = (TextView) findViewById(R.id.txtPlan);
        txtPlanType = (TextView) findViewById(R.id.txtPlanType);
        txtPasscode = (TextView) findViewById(R.id.txtPasscode);
        txtEmerContacts = (TextView) findViewById(R.id.txtEmerContacts);
        txtEmerContactsNo = (TextView) findViewById(R.id.txtEmerContactsNo);
        txtMedicalDetails = (TextView) findViewById(R.id.txtMedicalDetails);
        txtNotification = (TextView) findViewById(R.id.txtNotification);
        txtAbout = (TextView) findViewById(R.id.txtAbout);
        logout = (TextView) findViewById(R.id.logout);
        typeTV = (TextView) findViewById(R.id.typeTV);
        txtAirLink = (TextView) findViewById(R.id.txtAirLink);

        viewMed = findViewById(R.id.viewMed);
        viewEmer = findViewById(R.id.viewEmer);
        viewNoti = findViewById(R.id.viewNoti);
        accView = findViewById(R.id.accView);
        profileView = findViewById(R.id.profileView);
        subUserView = findViewById(R.id.subUserView);
        planView = findViewById(R.id.planView);
        passView = findViewById(R.id.passView);
        aboutView = findViewById(R.id.aboutView);
        llImage = (LinearLayout) findViewById(R.id.llImage);
        invitesCountsTV = (TextView) findViewById(R.id.invitesCountsTV);
    }

    /**
     * Requires that setContentView has run and that DashboardActivity.summaryData is loaded.
     * SelectYourDevice.selectDevicePosition must be a valid index into the sites list. Only
     * NullPointerException is caught: it prints the trace and leaves the views after the failing
     * step unchanged.
     */
    public void setData(){
        try {
            // Without site data, every site-specific menu entry and its separator view is hidden,
            // and only the user's name is filled in.
            if (DataClass.returnSitesData() == null) {
                txtMedicalDetails.setVisibility(View.GONE);
                llEmerContacts.setVisibility(View.GONE);
                txtNotification.setVisibility(View.GONE);
                txtMyAccount.setVisibility(View.GONE);
                txtProfile.setVisibility(View.GONE);
                llSubUsers.setVisibility(View.GONE);
                llMyPlan.setVisibility(View.GONE);
                txtPasscode.setVisibility(View.GONE);
                txtAirLink.setVisibility(View.GONE);

                viewEmer.setVisibility(View.GONE);
                viewMed.setVisibility(View.GONE);
                viewNoti.setVisibility(View.GONE);
                accView.setVisibility(View.GONE);
                profileView.setVisibility(View.GONE);
                subUserView.setVisibility(View.GONE);
                planView.setVisibility(View.GONE);
                passView.setVisibility(View.GONE);
                aboutView.setVisibility(View.GONE);
                llImage.setVisibility(View.GONE);
                // The name is the first name, a space, then the last name; for example "A" and "B"
                // give "A B", and a null part shows as the text "null".
                userName.setText(String.valueOf(DashboardActivity.summaryData.getData().getFirstName() + " "
                        + DashboardActivity.summaryData.getData().getLastName()));
            } else {
                // With site data, the same entries are made visible again, so calling setData
                // after the data changes switches the drawer back.
                txtMedicalDetails.setVisibility(View.VISIBLE);
                llEmerContacts.setVisibility(View.VISIBLE);
                txtNotification.setVisibility(View.VISIBLE);
                txtMyAccount.setVisibility(View.VISIBLE);
                txtProfile.setVisibility(View.VISIBLE);
                llSubUsers.setVisibility(View.VISIBLE);
                llMyPlan.setVisibility(View.VISIBLE);
                txtPasscode.setVisibility(View.VISIBLE);
                txtAirLink.setVisibility(View.VISIBLE);

                viewEmer.setVisibility(View.VISIBLE);
                viewMed.setVisibility(View.VISIBLE);
                viewNoti.setVisibility(View.VISIBLE);
                accView.setVisibility(View.VISIBLE);
                profileView.setVisibility(View.VISIBLE);
                subUserView.setVisibility(View.VISIBLE);
                planView.setVisibility(View.VISIBLE);
                passView.setVisibility(View.VISIBLE);
                aboutView.setVisibility(View.VISIBLE);
                llImage.setVisibility(View.VISIBLE);

                userName.setText(String.valueOf(DashboardActivity.summaryData.getData().getFirstName() + " " + DashboardActivity.summaryData.getData().getLastName()));

                // Counts come from the site at selectDevicePosition; a list of 3 contacts shows
                // "3", and a null list shows "0" instead of being left blank.
                if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getEmergencyContacts() != null) {
                    txtEmerContactsNo.setText(String.valueOf(DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getEmergencyContacts().size()));
                } else {
                    txtEmerContactsNo.setText("0");
                }

                if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getCustomers() != null) {
                    txtSubUsersNo.setText(String.valueOf(DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getCustomers().size()));
                } else {
                    txtSubUsersNo.setText("0");
                }

                typeTV.setText(String.valueOf(CommonTasks.setFirstLetterCap(DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getType())));
                address.setText(String.valueOf(DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getName()));

                // The plan name is set only when plan data exists; otherwise txtPlanType keeps
                // whatever text it already had.
                if (DataClass.returnPlanData() != null) {
                    txtPlanType.setText(DataClass.returnPlanData().getPlanName().toString());
                }

                invitesCountsTV.setText(DataClass.returnSummaryData().getData().getInvitationCount());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the left-edge drawer if it is open, otherwise opens it. Needs setContentView to have
     * run first, since drawerRootLayout is assigned there.
     */
    public void hamburgerIconClickAction() {
        if (drawerRootLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerRootLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerRootLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The switch has no cases, so any view routed to this listener does nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
