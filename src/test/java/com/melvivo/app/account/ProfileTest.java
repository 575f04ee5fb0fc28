/*
 * Opens the profile area from the drawer and checks that the user, site address, emergency-service
 * contacts and plan reach the expected fields. texts joins the text of several views with "|", so
 * one assertion covers a whole group in screen order.
 */
package com.melvivo.app.account;

import android.support.v4.view.ViewPager;

import com.melvivo.app.R;
import com.melvivo.app.fragments.MyPlan;
import com.melvivo.app.fragments.MyProfile;
import com.melvivo.app.fragments.Profile;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProfileTest extends AccountTest {

    @Test
    public void showsUserSiteAddressAndEmergencyServices() throws Exception {
        open(R.id.txtProfile);
        // The header fields belong to the Profile container, and the detail fields below belong to
        // its MyProfile page.
        assertEquals("Asha Rao|Customer ID: 101", texts(shown(dashboard, Profile.class), R.id.userName, R.id.custId));
        MyProfile p = page(MyProfile.class);
        assertEquals("Asha Rao|1985-04-12|Female", texts(p, R.id.nameET, R.id.dobET, R.id.genderET));
        assertEquals("12 Lake View Road|Bengaluru Karnataka|India 560001", texts(p, R.id.addStreetET, R.id.addCityET, R.id.addPinCodeEt));
        assertEquals("Lake View Police Station|MG Road|Bengaluru 560001",
                texts(p, R.id.addPoliceNametEt, R.id.addPolicestreetEt, R.id.addPoliceCityEt));
        assertEquals("Lake View General Hospital|14B|Hospital Road|Bengaluru 560002",
                texts(p, R.id.addHosNameEt, R.id.addHosBuildingEt, R.id.addHosStreetEt, R.id.addHosCityEt));
        // The fire brigade's own building number, not the hospital's.
        assertEquals("Lake View Fire Station|3|Station Road|Bengaluru 560003",
                texts(p, R.id.addFireNameEt, R.id.addFireBuildingEt, R.id.addFireStreetEt, R.id.addFireCityEt));
    }

    @Test
    public void showsPlan() throws Exception {
        // My Plan opens on the same Profile container, but on its third page, index 2 of the
        // pager.
        open(R.id.llMyPlan);
        MyPlan plan = page(MyPlan.class);
        assertEquals(2, ((ViewPager) view(shown(dashboard, Profile.class), R.id.viewpager1)).getCurrentItem());
        // The payment frequency keeps a trailing space as the screen shows it, and in this account
        // both date fields hold the same value.
        assertEquals("Pro|999|Monthly |31/01/2030|31/01/2030", texts(plan, R.id.txtValCurrPlan, R.id.txtPayAmount,
                R.id.txtValPayment, R.id.txtValValidUntil, R.id.txtValNextPayDate));
    }
}
