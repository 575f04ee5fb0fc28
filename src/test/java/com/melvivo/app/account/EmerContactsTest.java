/*
 * Tests the emergency contacts list and its add/edit form, reached from the dashboard drawer. Each
 * change is checked both on screen and in the server's next profile summary for the first site.
 * openForm reaches the form from the list, and the steps fill it through views and drop-down
 * sheets. Save or a confirm dialog then sends the change. The user starts with two contacts, Kiran
 * Rao (id 201) and Latha Rao (id 202).
 */
package com.melvivo.app.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.fragments.AddEmerContacts;
import com.melvivo.app.fragments.EmerContacts;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class EmerContactsTest extends AccountTest {

    /**
     * Joins the row's name, relation and number with |, e.g. Latha Rao|Mother|9822222222.
     */
    private String listed(EmerContacts list, int pos) {
        return texts(row(view(list, R.id.emergencyContactsRV), pos), R.id.txtName, R.id.txtRelation, R.id.txtContact);
    }

    private AddEmerContacts openAdd() throws Exception {
        return openForm(R.id.llEmerContacts, EmerContacts.class, list -> click(list, R.id.add_icon), AddEmerContacts.class);
    }

    private AddEmerContacts openContact(int pos) throws Exception {
        return openForm(R.id.llEmerContacts, EmerContacts.class,
                list -> tapRow(list, R.id.emergencyContactsRV, pos, R.id.llEmerContactsListItem), AddEmerContacts.class);
    }

    @Test
    public void listsAndAddsContactWithNumberFromPhoneBook() throws Exception {
        AddEmerContacts form = openAdd();

        // The content resolver answers this Uri with the cursor below: only the phone number
        // column has an index (0), and every getString returns the same formatted number.
        Uri picked = Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7");
        shadowOf(dashboard.getContentResolver()).setCursor(picked, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? 0 : -1; }
            public String getString(int column) { return "+91 98444-44444"; }
            public void close() { }
        });
        click(form, R.id.pickContactIV);
        // The picker must go out through startActivityForResult with ACTION_PICK; receiveResult
        // then hands back the Uri as if contact 7 had been chosen.
        ShadowActivity.IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        // The form keeps ten digits: +91 98444-44444 loses the country code, the space and the
        // hyphen.
        assertEquals("9844444444", text(form.getView(), R.id.etPhoneNo));
        type(form, R.id.etName, "Nitin Rao");
        type(form, R.id.etEmailID, "nitin@example.com");
        pick(form, R.id.genderClickAbleView, "Male");
        pick(form, R.id.relationClickableView, "Cousin");
        pick(form, R.id.areaCodeET, "011");
        type(form, R.id.landlineNoET, "26543210");
        ((Switch) view(form, R.id.switchSOS)).setChecked(true);
        save(form);

        EmerContacts list = shown(dashboard, EmerContacts.class);
        // The new contact is appended after the two existing ones, so Latha Rao stays at position
        // 1.
        assertEquals("Latha Rao|Mother|9822222222", listed(list, 1));
        assertEquals("Nitin Rao|Cousin|9844444444", listed(list, 2));
        assertEquals("nitin@example.com|Male|011|26543210|0|0|1", fields(entry(nextSummarySite(0), "emergencyContacts", "name", "Nitin Rao"),
                "email", "gender", "areaCode", "landline", "fireAlarm", "intrusionAlarm", "sosAlarm"));
    }

    @Test
    public void editsContact() throws Exception {
        AddEmerContacts form = openContact(0);
        assertEquals("Kiran Rao|Brother", texts(form, R.id.etName, R.id.etRelation));
        type(form, R.id.etName, "Kiran K Rao");
        ((Switch) view(form, R.id.switchSOS)).setChecked(true);
        save(form);

        assertEquals("Kiran K Rao|Brother|9811111111", listed(shown(dashboard, EmerContacts.class), 0));
        // Contact 201 is the one at position 0, and after the save both fireAlarm and sosAlarm
        // must read 1.
        assertEquals("Kiran K Rao|1|1", fields(entry(nextSummarySite(0), "emergencyContacts", "id", "201"), "name", "fireAlarm", "sosAlarm"));
    }

    @Test
    public void deletesContact() throws Exception {
        click(openContact(1), R.id.btnDel);
        confirm();
        EmerContacts list = shown(dashboard, EmerContacts.class);
        // Deleting position 1 (id 202) leaves one of the two rows.
        assertEquals(1, ((RecyclerView) view(list, R.id.emergencyContactsRV)).getAdapter().getItemCount());
        assertNull(entry(nextSummarySite(0), "emergencyContacts", "id", "202"));
    }

    @Test
    public void emptyNameOrBadPhoneGiveMessages() throws Exception {
        AddEmerContacts form = openAdd();
        // The checks run in order: name, then phone or landline, then number validity. Each save
        // stops at the first gap, and five digits fail the last check.
        assertEquals("Please enter name", save(form));
        type(form, R.id.etName, "Nitin Rao");
        assertEquals("Please enter phone number or landline number.", save(form));
        type(form, R.id.etPhoneNo, "98444");
        type(form, R.id.etEmailID, "nitin@example.com");
        pick(form, R.id.genderClickAbleView, "Male");
        pick(form, R.id.relationClickableView, "Cousin");
        assertEquals("Please enter valid Number.", save(form));
        // Still two contacts, so none of the refused saves reached the server.
        assertEquals(2, nextSummarySite(0).getAsJsonArray("emergencyContacts").size());
    }

    /** A landline does not skip the email, gender and relation checks (an empty relation breaks the list). */
    @Test
    public void landlineStillNeedsEmailGenderAndRelation() throws Exception {
        AddEmerContacts form = openAdd();
        type(form, R.id.etName, "Nitin Rao");
        pick(form, R.id.areaCodeET, "011");
        type(form, R.id.landlineNoET, "26543210");
        assertEquals("Please enter email Id", save(form));
        // The count is still two, so the landline form was refused before any request went out.
        assertEquals(2, nextSummarySite(0).getAsJsonArray("emergencyContacts").size());
    }

    /** A stored contact without a gender opens with what it has instead of crashing the app. */
    @Test
    public void opensContactWithoutGender() throws Exception {
        // Only the token is stored, which is enough for the upsert below. The upsert adds a third
        // contact for site 1 with no gender field, as another phone would.
        Singleton.getSharedPrefs().edit().putString(Constants.API_TOKEN, token(MOBILE, PASSCODE)).commit();
        json("/v1/user/emergency-contact/upsert", "siteId=1&name=Nina&mobile=9877777777&relation=Friend", myToken());
        assertEquals("Nina|9877777777", texts(openContact(2), R.id.etName, R.id.etPhoneNo));
    }
}
