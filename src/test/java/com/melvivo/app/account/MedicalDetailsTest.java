/*
 * Tests the medical details list and its family member form by adding, editing and deleting a
 * member. Each change is checked on screen and in the first site's next summary from the server.
 * The user starts with a single member, Suresh Rao (id 301).
 */
package com.melvivo.app.account;

import android.view.View;

import com.melvivo.app.R;
import com.melvivo.app.fragments.AddMedicalDetails;
import com.melvivo.app.fragments.MedicalDetails;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MedicalDetailsTest extends AccountTest {

    private String name(MedicalDetails list, int pos) {
        return texts(row(view(list, R.id.medicalDetailsRV), pos), R.id.nameTV);
    }

    /**
     * Taps the row's item layout to open that member's form.
     */
    private AddMedicalDetails openMember(int pos) throws Exception {
        return openForm(R.id.txtMedicalDetails, MedicalDetails.class,
                list -> tapRow(list, R.id.medicalDetailsRV, pos, R.id.llMedDetailsListItem), AddMedicalDetails.class);
    }

    @Test
    public void listsAndAddsFamilyMember() throws Exception {
        AddMedicalDetails form = openForm(R.id.txtMedicalDetails, MedicalDetails.class,
                list -> click(list, R.id.add_icon), AddMedicalDetails.class);
        type(form, R.id.memberNameET, "Anil Rao");
        type(form, R.id.contactNumET, "9855555555");
        pick(form, R.id.genderClickAbleView, "Male");
        pick(form, R.id.relationClickView, "Brother");
        pick(form, R.id.bloodGroupClick, "B+");
        type(form, R.id.pastHistoryET, "Dust");
        type(form, R.id.medicationsET, "Cetirizine");
        save(form);

        MedicalDetails list = shown(dashboard, MedicalDetails.class);
        assertEquals("Suresh Rao", name(list, 0));
        assertEquals("Anil Rao", name(list, 1));
        // The picked labels Male and Brother reach the server in lower case, while the blood group
        // keeps its case.
        assertEquals("9855555555|male|brother|B+|Dust|Cetirizine", fields(entry(nextSummarySite(0), "familyMembers", "name", "Anil Rao"),
                "mobile", "gender", "relation", "bloodGroup", "allergies", "medication"));
    }

    @Test
    public void editsFamilyMember() throws Exception {
        AddMedicalDetails form = openMember(0);
        // The form shows capitalized labels, while the summary holds the relation as father, as
        // the check on id 301 below shows.
        assertEquals("Suresh Rao|Father|Male|O+|Penicillin|Metformin|9833333333", texts(form, R.id.memberNameET,
                R.id.relationshipET, R.id.genderET, R.id.bloodGroupET, R.id.pastHistoryET, R.id.medicationsET, R.id.contactNumET));
        type(form, R.id.medicationsET, "Insulin");
        save(form);

        assertEquals("Suresh Rao", name(shown(dashboard, MedicalDetails.class), 0));
        // Only medication was typed, so allergies and relation must come back unchanged after the
        // save.
        assertEquals("Insulin|Penicillin|father", fields(entry(nextSummarySite(0), "familyMembers", "id", "301"), "medication", "allergies", "relation"));
    }

    @Test
    public void deletesFamilyMember() throws Exception {
        click(openMember(0), R.id.btnDel);
        confirm();
        MedicalDetails list = shown(dashboard, MedicalDetails.class);
        // Removing the only member empties the list, so the empty-state view is shown instead.
        assertEquals(View.VISIBLE, view(list, R.id.noMedicalDetails).getVisibility());
        assertNull(entry(nextSummarySite(0), "familyMembers", "id", "301"));
    }
}
