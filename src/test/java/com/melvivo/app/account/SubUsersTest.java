/*
 * Covers listing, adding, editing and deleting the users who share a site, and setting their
 * access rights. Tests move between the SubUsers list, the AddSubUser form and the AccessRights
 * screen. rights() opens the rights screen from a form, applies a change and returns to that form
 * so it can be saved. Each result is checked on screen and in the customers array of the first
 * site in a freshly fetched summary, where permissions are compared as JSON text.
 */
package com.melvivo.app.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.melvivo.app.R;
import com.melvivo.app.fragments.AccessRights;
import com.melvivo.app.fragments.AddSubUser;
import com.melvivo.app.fragments.SubUsers;

import org.junit.Test;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SubUsersTest extends AccountTest {

    /**
     * Reads the name shown in list row pos; the owner's first row is read through txtAdmin
     * instead.
     */
    private String name(int pos) {
        return texts(row(view(page(SubUsers.class), R.id.subUsersRV), pos), R.id.userName);
    }

    private AddSubUser edit(int pos) {
        // Tapping a row's profile area opens that user in the AddSubUser form for editing.
        tapRow(page(SubUsers.class), R.id.subUsersRV, pos, R.id.llProfile);
        return shown(dashboard, AddSubUser.class);
    }

    /** Opens Access Rights from the form, lets change act on it, and comes back. */
    private AddSubUser rights(AddSubUser form, Consumer<AccessRights> change) {
        click(form, R.id.llAccessRights);
        change.accept(shown(dashboard, AccessRights.class));
        // Going back from the rights screen, not saving there, carries the switches to the form;
        // settle lets the fragment transaction finish before the form is looked up.
        dashboard.onBackPressed();
        settle();
        return shown(dashboard, AddSubUser.class);
    }

    private static Switch camera(AccessRights r, int pos) {
        // Camera switches sit one per row of accessRightsRV. In this account row 0 saves as camera
        // 11 and row 1 as camera 12, as the permissions below show.
        return row(view(r, R.id.accessRightsRV), pos).findViewById(R.id.cameraSwitch);
    }

    @Test
    public void listsOwnerFirstAndAddsUserFoundByPhone() throws Exception {
        open(R.id.llSubUsers);
        SubUsers list = page(SubUsers.class);
        assertEquals(View.VISIBLE, view(list, R.id.add_icon).getVisibility());
        assertEquals("Asha", text(row(view(list, R.id.subUsersRV), 0), R.id.txtAdmin));
        assertEquals("Meera Shah", name(1));

        click(list, R.id.add_icon);
        AddSubUser form = shown(dashboard, AddSubUser.class);
        type(form, R.id.etPhoneNo, "9123456780");
        // The test requests focus after typing to start the lookup by number; the form then fills
        // the name and email from the found user and disables the name field, so the test waits
        // for the first name.
        view(form, R.id.etPhoneNo).requestFocus();
        waitFor(() -> text(form.getView(), R.id.etFirstName).equals("Ravi"));
        assertEquals("Kumar|ravi.kumar@example.com", texts(form, R.id.etLastName, R.id.etEmailID));
        assertFalse(view(form, R.id.etFirstName).isEnabled());
        pick(form, R.id.relationSelectionArea, "Cousin");
        // Switches account management and camera row 1 on. With the other rights left as they
        // start, the saved permissions read account 1 and cameras [12].
        save(rights(form, r -> {
            ((Switch) view(r, R.id.accMgntSwitch)).setChecked(true);
            camera(r, 1).performClick();
        }));
        // A newly added user shows as pending until the invitation is accepted, and is appended
        // after the two existing rows.
        assertEquals("Ravi Kumar (Pending)", name(2));

        // entry finds the customer with this mobile in the first site's customers of the next
        // summary; the relation is stored in lower case.
        JsonObject ravi = entry(nextSummarySite(0), "customers", "mobile", "9123456780");
        assertEquals("cousin", ravi.getAsJsonObject("pivot").get("relation").getAsString());
        assertEquals("{\"armDisarm\":1,\"account\":1,\"alarm\":0,\"cameras\":[12]}", fields(ravi, "permissions"));
    }

    @Test
    public void editsSubUserRights() throws Exception {
        open(R.id.llSubUsers);
        AddSubUser form = edit(1);
        assertEquals("Meera|Sister", texts(form, R.id.etFirstName, R.id.etRelation));
        save(rights(form, r -> {
            // Existing rights load into the switches: arm/disarm and camera row 0 are on, device
            // alarm is off.
            assertTrue(((Switch) view(r, R.id.armDisarmSwitch)).isChecked() && camera(r, 0).isChecked());
            assertFalse(((Switch) view(r, R.id.deviceAlarmSwitch)).isChecked());
            ((Switch) view(r, R.id.deviceAlarmSwitch)).setChecked(true);
            camera(r, 1).performClick();
        }));
        page(SubUsers.class);

        // Camera row 1 adds 12 after the existing 11, giving [11,12]; account stays 0.
        assertEquals("{\"armDisarm\":1,\"account\":0,\"alarm\":1,\"cameras\":[11,12]}",
                fields(entry(nextSummarySite(0), "customers", "mobile", "9988776655"), "permissions"));
    }

    @Test
    public void aCameraSwitchedOnAndOffShowsOffAndLeavesTheOthers() throws Exception {
        open(R.id.llSubUsers);
        save(rights(edit(1), r -> {
            // Two clicks leave camera row 1 off, and saving must drop only 12 from the list and
            // keep 11.
            camera(r, 1).performClick();
            camera(r, 1).performClick();
            assertFalse(camera(r, 1).isChecked());
            assertTrue(camera(r, 0).isChecked());
        }));
        assertEquals("{\"armDisarm\":1,\"account\":0,\"alarm\":0,\"cameras\":[11]}",
                fields(entry(nextSummarySite(0), "customers", "mobile", "9988776655"), "permissions"));
    }

    @Test
    public void deletesSubUser() throws Exception {
        open(R.id.llSubUsers);
        // Deleting from the edit form sends nothing until the confirmation dialog is accepted.
        click(edit(1), R.id.btnDel);
        confirm();
        // Only the owner row remains, and the server summary no longer lists the deleted number.
        assertEquals(1, ((RecyclerView) view(page(SubUsers.class), R.id.subUsersRV)).getAdapter().getItemCount());
        assertNull(entry(nextSummarySite(0), "customers", "mobile", "9988776655"));
    }

    @Test
    public void missingFieldsGiveMessages() throws Exception {
        open(R.id.llSubUsers);
        click(page(SubUsers.class), R.id.add_icon);
        AddSubUser form = shown(dashboard, AddSubUser.class);
        // save returns the latest message. Fields are checked in the order first name, last name,
        // number, email, relation, and each message appears only once the fields before it are
        // filled.
        assertEquals("Enter first name", save(form));
        type(form, R.id.etFirstName, "Anu");
        assertEquals("Enter last name", save(form));
        type(form, R.id.etLastName, "Das");
        assertEquals("Enter number", save(form));
        type(form, R.id.etPhoneNo, "9000000001");
        assertEquals("Please enter valid email", save(form));
        type(form, R.id.etEmailID, "anu@example.com");
        assertEquals("Select relation", save(form));
        // None of the refused saves reached the server: the site still has its two customers.
        assertEquals(2, nextSummarySite(0).getAsJsonArray("customers").size());
    }
}
