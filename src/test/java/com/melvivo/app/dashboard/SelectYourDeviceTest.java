/*
 * Checks the site list opened from the drawer. Choosing another site makes the drawer, badge and
 * Safety screen show that site, and a long press lets the owner rename a site and change its type.
 * Results are read back from the saved selection, the list row, the drawer and a fresh summary.
 */
package com.melvivo.app.dashboard;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.SitesData;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SelectYourDeviceTest extends DashTest {

    @Test
    public void switchSiteShowsItsDataEverywhere() throws Exception {
        // The owner of site 2 has armed it.
        json("/v1/device/change-state", "deviceId=22&currentState=arm", token(OWNER2, "4321"));
        DashboardActivity d = startDashboard();
        RecyclerView sites = openSiteList(d);
        // Each row follows the site name with the user's role in brackets.
        assertEquals("12 Lake View Road (Owner)|Shah Textiles Office (Sub User)",
                text(row(sites, 0), R.id.address) + "|" + text(row(sites, 1), R.id.address));
        row(sites, 1).performClick();
        settle();
        // The chosen row index is saved, so a later start picks the same site.
        assertEquals(1, Singleton.getSharedPrefs().getInt(Constants.SELECTED_SITE_POSITION, 0));
        assertEquals("Shah Textiles Office|Office|Basic|0|4",
                texts(d.drawerNavigationView, R.id.address, R.id.typeTV, R.id.txtPlanType, R.id.txtEmerContactsNo) + "|"
                + text(d.getWindow().getDecorView(), R.id.notiCount));
        // The arm button's tag names the highlighted image it shows.
        assertEquals("imgArmOrange", safetyView(R.id.imgArm).getTag());
        assertEquals("Your home is now secure", text(R.id.secureHome));
    }

    @Test
    public void ownerRenamesASite() throws Exception {
        DashboardActivity d = startDashboard();
        RecyclerView sites = openSiteList(d);
        row(sites, 0).performLongClick();
        // The dialog opens with the current name filled in and the current type checked.
        Dialog rename = dialogsWith(R.id.siteNameET, "12 Lake View Road").get(0);
        EditText name = rename.findViewById(R.id.siteNameET);
        RadioGroup type = rename.findViewById(R.id.typeRadioGroup);
        assertEquals("Home", text(type, type.getCheckedRadioButtonId()));
        View save = rename.findViewById(R.id.saveBTN);
        // An empty name, then a missing type, are each refused with a toast, and the dialog stays
        // open.
        name.setText("");
        save.performClick();
        assertEquals("Site name cannot be empty.", ShadowToast.getTextOfLatestToast());
        name.setText("Lake House");
        type.clearCheck();
        save.performClick();
        assertEquals("Select site type.", ShadowToast.getTextOfLatestToast());
        ((RadioButton) type.getChildAt(1)).setChecked(true);
        save.performClick();
        settle();
        // A valid save closes the dialog and updates the list row, the drawer and the server.
        assertFalse(rename.isShowing());
        assertEquals("Lake House (Owner)", text(row(sites, 0), R.id.address));
        assertEquals("Lake House|Office", texts(d.drawerNavigationView, R.id.address, R.id.typeTV));
        SitesData site = nextSummary(d).getData().getSites().get(0);
        assertEquals("Lake House Office", site.getName() + " " + site.getType());
    }
}
