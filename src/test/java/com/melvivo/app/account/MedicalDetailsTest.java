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

    private AddMedicalDetails openMember(int pos) throws Exception {
        open(R.id.txtMedicalDetails);
        tapRow(shown(dashboard, MedicalDetails.class), R.id.medicalDetailsRV, pos, R.id.llMedDetailsListItem);
        return shown(dashboard, AddMedicalDetails.class);
    }

    @Test
    public void listsAndAddsFamilyMember() throws Exception {
        open(R.id.txtMedicalDetails);
        MedicalDetails list = shown(dashboard, MedicalDetails.class);
        assertEquals("Suresh Rao", name(list, 0));
        click(list, R.id.add_icon);
        AddMedicalDetails form = shown(dashboard, AddMedicalDetails.class);
        type(form, R.id.memberNameET, "Anil Rao");
        type(form, R.id.contactNumET, "9855555555");
        pick(form, R.id.genderClickAbleView, "Male");
        pick(form, R.id.relationClickView, "Brother");
        pick(form, R.id.bloodGroupClick, "B+");
        type(form, R.id.pastHistoryET, "Dust");
        type(form, R.id.medicationsET, "Cetirizine");
        save(form);

        assertEquals("Anil Rao", name(shown(dashboard, MedicalDetails.class), 1));
        assertEquals("9855555555|male|brother|B+|Dust|Cetirizine", fields(entry(1, "familyMembers", "name", "Anil Rao"),
                "mobile", "gender", "relation", "bloodGroup", "allergies", "medication"));
    }

    @Test
    public void editsFamilyMember() throws Exception {
        AddMedicalDetails form = openMember(0);
        assertEquals("Suresh Rao|Father|Male|O+|Penicillin|Metformin|9833333333", texts(form, R.id.memberNameET,
                R.id.relationshipET, R.id.genderET, R.id.bloodGroupET, R.id.pastHistoryET, R.id.medicationsET, R.id.contactNumET));
        type(form, R.id.medicationsET, "Insulin");
        save(form);

        assertEquals("Suresh Rao", name(shown(dashboard, MedicalDetails.class), 0));
        assertEquals("Insulin|Penicillin|father", fields(entry(1, "familyMembers", "id", "301"), "medication", "allergies", "relation"));
    }

    @Test
    public void deletesFamilyMember() throws Exception {
        click(openMember(0), R.id.btnDel);
        confirm();
        MedicalDetails list = shown(dashboard, MedicalDetails.class);
        assertEquals(View.VISIBLE, view(list, R.id.noMedicalDetails).getVisibility());
        assertNull(entry(1, "familyMembers", "id", "301"));
    }
}
