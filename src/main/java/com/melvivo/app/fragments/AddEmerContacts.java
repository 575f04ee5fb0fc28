/*
 * Shows a form for adding, editing or deleting one emergency contact and sends the result to the
 * server. In edit mode the fragment arguments carry an index into the shared list from
 * DataClass.returnEmergencyContactsData(), and the form is filled from that entry. Save and delete
 * build a parameter map and start a WebCall with a request id. The reply comes back through
 * onWebResponse, which uses that id to pick a handler. On a status of "1" the handler adds,
 * replaces or removes the list entry, then leaves the screen with a back press, so the shared list
 * must not be reordered while this screen is open.
 */
package com.melvivo.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melvivo.app.BaseActivity;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.DropDownRecyclerAdapter;
import com.melvivo.app.models.EmergencyContactsData;
import com.melvivo.app.utilities.BottomSheetCB;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.CustomAlertDialog;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.utilities.Permissions;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as its own click listener, as the WebCall callback, and as the delete confirmation dialog's
 * callback, so all three flows end up in methods of this one fragment.
 */
public class AddEmerContacts extends Fragment implements View.OnClickListener, WebResponse,
        CustomAlertDialog.AlertClickActions {

    @BindView(R.id.relationClickableView)
    RelativeLayout relationClickableView;
    @BindView(R.id.genderClickAbleView)
    RelativeLayout genderClickAbleView;
    @BindView(R.id.etName)
    TextInputEditText etName;
    @BindView(R.id.etPhoneNo)
    TextInputEditText etPhoneNo;
    @BindView(R.id.etGender)
    TextInputEditText etGender;
    @BindView(R.id.etEmailID)
    TextInputEditText etEmailID;
    @BindView(R.id.etRelation)
    TextInputEditText etRelation;
    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.btnDel)
    TextView btnDel;
    @BindView(R.id.contactInCaseTV)
    TextView contactInCaseTV;
    @BindView(R.id.pickContactIV)
    ImageView pickContactIV;
    @BindView(R.id.areaCodeET)
    TextInputEditText areaCodeET;
    @BindView(R.id.areaCodeTIL)
    TextInputLayout areaCodeTIL;
    @BindView(R.id.areaDropDownArrow)
    ImageView areaDropDownArrow;
    @BindView(R.id.landlineNoET)
    TextInputEditText landlineNoET;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.llRelation)
    LinearLayout llRelation;
    @BindView(R.id.switchFire)
    Switch switchFire;
    @BindView(R.id.switchBreakIn)
    Switch switchBreakIn;
    @BindView(R.id.switchSOS)
    Switch switchSOS;
    /**
     * Three bottom-sheet pickers, for gender, relation and area code. Each has its own dialog,
     * behavior and content view, all built once in onCreateView. The onClick handler and the pick
     * callbacks reach them through these fields.
     */
    private BottomSheetDialog releationSheetDialog, genderSheetDialog, areaCodeSheetDialog;
    private BottomSheetBehavior releationSheetBehavior, genderSheetBehavior, areaCodeSheetBehavior;
    private View bottomSheetView, relationBottomSheetView, areaCodeSheetView;
    private String TAG = "ADD_EMERGENCY";
    /**
     * Index of the edited contact in the shared contacts list. It is set only in edit mode and
     * stays 0 when adding. Update, delete and their response handlers all read this field to find
     * the same list entry.
     */
    int layoutPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_emer_contacts, null);
        ButterKnife.bind(this, v);
        Singleton.fontChanger.replaceFonts((ViewGroup) v);
        contactInCaseTV.setTypeface(Singleton.ROBOTO);
        // An "EditContact" argument equal to "Edit", in any case, switches to edit mode: the
        // delete button is shown and the fields are filled from the stored contact.
        if (getArguments() != null) {
            if (getArguments().getString("EditContact").equalsIgnoreCase("Edit")) {
                btnDel.setVisibility(View.VISIBLE);
                layoutPosition = getArguments().getInt("layoutPosition");
                setContactData(layoutPosition);
            }
        }
        ((DashboardActivity) getActivity()).setHeader("Add Emergency Contacts");
        // Listeners must be attached and the sheets built before the user can tap anything,
        // because onClick calls the behavior and dialog fields directly.
        setClickListener();
        sheetArea();
        relationsheetArea();
        areaCodeSheet();
        // This block runs after setClickListener on purpose. Attaching a click listener makes a
        // view clickable again, so calling setClickable(false) any earlier would be undone.
        if (!Permissions.hasAccountPermission()) {
            btnDel.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            etName.setEnabled(false);
            etPhoneNo.setEnabled(false);
            areaCodeET.setEnabled(false);
            landlineNoET.setEnabled(false);
            etEmailID.setEnabled(false);
            genderClickAbleView.setClickable(false);
            relationClickableView.setClickable(false);
            switchFire.setClickable(false);
            switchBreakIn.setClickable(false);
            switchSOS.setClickable(false);
        }
        return v;
    }

    private void setContactData(int layoutPosition) {
        // Any failure here, such as an index outside the list, is caught and printed, and the form
        // stays as it was inflated.
        try {
            EmergencyContactsData data = DataClass.returnEmergencyContactsData().get(layoutPosition);
            etName.setText(CommonTasks.checkNullValue(data.getName()));
            etPhoneNo.setText(CommonTasks.checkNullValue(data.getMobile()));
            etEmailID.setText(CommonTasks.checkNullValue(data.getEmail()));
            etGender.setText(CommonTasks.setFirstLetterCap(CommonTasks.checkNullValue(data.getGender())));
            etRelation.setText(CommonTasks.setFirstLetterCap(CommonTasks.checkNullValue(data.getRelation())));
            // Each stored alarm flag turns its switch on only when the flag equals exactly 1; any
            // other value leaves the switch off.
            if(data.getFireAlarm() == 1){
                switchFire.setChecked(true);
            }else{
                switchFire.setChecked(false);
            }
            if(data.getIntrusionAlarm() == 1){
                switchBreakIn.setChecked(true);
            }else{
                switchBreakIn.setChecked(false);
            }
            if(data.getSosAlarm() == 1){
                switchSOS.setChecked(true);
            }else{
                switchSOS.setChecked(false);
            }
            areaCodeET.setText(CommonTasks.checkNullValue(data.getAreaCode()));
            landlineNoET.setText(CommonTasks.checkNullValue(data.getLandline()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListener() {
        llRelation.setOnClickListener(this);
        llGender.setOnClickListener(this);
        genderClickAbleView.setOnClickListener(this);
        relationClickableView.setOnClickListener(this);
        pickContactIV.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        areaCodeET.setOnClickListener(this);
        areaCodeTIL.setOnClickListener(this);
        areaDropDownArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relationClickableView: {
                releationSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                releationSheetDialog.show();
                break;
            }
            case R.id.genderClickAbleView: {
                genderSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                genderSheetDialog.show();
                break;
            }
            case R.id.pickContactIV: {
                contactPicker();
                break;
            }
            // Edit mode runs the update path and a bundle with no arguments runs the add path.
            // Both first pass validations() and then need a mobile of 10 characters or of none at
            // all. An empty mobile is allowed because validations() already accepted a full
            // landline in its place. For example, "98765" (5 characters) shows the toast and sends
            // nothing.
            case R.id.btnSave: {
                if (getArguments() != null) {
                    if (getArguments().getString("EditContact").equalsIgnoreCase("Edit")) {
                        if (validations()) {
                            if (etPhoneNo.getText().toString().length() != 10 && etPhoneNo.getText().toString().length() != 0) {
                                CommonTasks.showToastMessage(getActivity(), "Please enter valid Number.");
                            } else {
                                updateEmergencyContactCall(layoutPosition);
                            }
                        }
                    }
                } else {
                    if (validations()) {
                        if (etPhoneNo.getText().toString().length() != 10 && etPhoneNo.getText().toString().length() != 0) {
                            CommonTasks.showToastMessage(getActivity(), "Please enter valid Number.");
                        } else {
                            addNewContact();
                        }
                    }
                }
                break;
            }
            case R.id.areaCodeTIL:
            case R.id.areaDropDownArrow:
            case R.id.areaCodeET: {
                // The sheet is set to expanded before it is shown, so it opens at full height
                // rather than at its peek height.
                areaCodeSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                areaCodeSheetDialog.show();
                break;
            }
            case R.id.btnDel: {
                // Request code 101 is passed back to onPositiveClick, which only starts the delete
                // when it receives that code.
                new CustomAlertDialog(getActivity(), this)
                        .showDialog("Are you sure you want to delete?",
                                "YES", "NO", 101);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
        // Only a successful result from the contact picker is handled. A cancelled pick leaves the
        // phone field unchanged.
        if (requestCode == Constants.SELECT_PHONE_NUMBER) {
            if (resultCode == Activity.RESULT_OK)
                handleContactPicking(data);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard before the view is torn down, so it does not stay open over the
        // next screen.
        CommonTasks.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onWebResponse(int responseId, String response) {
        // The ids match the codes given to WebCall: 5 for update, 6 for delete and 7 for add. Any
        // other id is ignored.
        switch (responseId) {
            case 5: {
                Log.e("updateEmerConresponse",response);
                onUpdateContactsResponse(response);
                break;
            }
            case 6: {
                Log.e("deleteEmerConresponse",response);
                onDeleteContactsResponse(response);
                break;
            }
            case 7: {
                Log.e("addEmerConresponse",response);
                onAddContactsResponse(response);
                break;
            }
        }
    }

    private void addNewContact() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // A new contact is tied to the currently selected site, while an update reuses the
            // siteId stored on the existing contact.
            map.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            map.put("name", etName.getText().toString());
            map.put("email", etEmailID.getText().toString());
            map.put("mobile", etPhoneNo.getText().toString());
            map.put("gender", etGender.getText().toString());
            map.put("relation", etRelation.getText().toString());
            // Each alarm switch is sent as the string "1" when on and "0" when off, the same
            // encoding setContactData reads back.
            if(switchFire.isChecked()){
                map.put("fireAlarm", String.valueOf(1));
            }else {
                map.put("fireAlarm", String.valueOf(0));
            }
            if(switchBreakIn.isChecked()){
                map.put("intrusionAlarm", String.valueOf(1));
            }else {
                map.put("intrusionAlarm", String.valueOf(0));
            }
            if(switchSOS.isChecked()){
                map.put("sosAlarm", String.valueOf(1));
            }else {
                map.put("sosAlarm", String.valueOf(0));
            }
            // Area code and landline are sent only as a pair. If just one of them is filled in,
            // neither key is added to the map.
            if(!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty()){
                map.put("areaCode", areaCodeET.getText().toString());
                map.put("landline", landlineNoET.getText().toString());
            }
            Log.e("map",String.valueOf(map));
            (new WebCall(getActivity(), AddEmerContacts.this, map, "/v1/user/emergency-contact/upsert",
                    7, false)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the contact's id, read from the shared list at the given index. The list entry
     * itself is removed later, in onDeleteContactsResponse, and only after the server reports
     * success.
     */
    private void deleteEmergencyContactCall(int layoutPosition) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("emergencyContactId", String.valueOf(DataClass.returnEmergencyContactsData().get(layoutPosition).getId()));
            (new WebCall(getActivity(), AddEmerContacts.this, map, "/v1/user/emergency-contact/delete",
                    6, false)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same fields as addNewContact to the same upsert path, plus the stored contact's id
     * and site. It uses request id 5 so that the reply is routed to onUpdateContactsResponse and
     * not to the add handler.
     */
    private void updateEmergencyContactCall(int layoutPosition) {
        try {
            Log.e("layoutPosition",String.valueOf(layoutPosition));
            HashMap<String, String> map = new HashMap<>();
            map.put("emergencyContactId", String.valueOf(DataClass.returnEmergencyContactsData().get(layoutPosition).getId()));
            map.put("siteId", String.valueOf(DataClass.returnEmergencyContactsData().get(layoutPosition).getSiteId()));
            map.put("name", etName.getText().toString());
            map.put("email", etEmailID.getText().toString());
            map.put("mobile", etPhoneNo.getText().toString());
            map.put("gender", etGender.getText().toString());
            map.put("relation", etRelation.getText().toString());
            if(switchFire.isChecked()){
                map.put("fireAlarm", String.valueOf(1));
            }else {
                map.put("fireAlarm", String.valueOf(0));
            }
            if(switchBreakIn.isChecked()){
                map.put("intrusionAlarm", String.valueOf(1));
            }else {
                map.put("intrusionAlarm", String.valueOf(0));
            }
            if(switchSOS.isChecked()){
                map.put("sosAlarm", String.valueOf(1));
            }else {
                map.put("sosAlarm", String.valueOf(0));
            }
            if(!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty()){
                map.put("areaCode", areaCodeET.getText().toString());
                map.put("landline", landlineNoET.getText().toString());
            }
            Log.e("map",String.valueOf(map));
            (new WebCall(getActivity(), AddEmerContacts.this, map, "/v1/user/emergency-contact/upsert",
                    5, false)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sheetArea() {
        //Bottom Sheet Layout
        bottomSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) bottomSheetView);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.dropDownRV);
        TextView sheetHeader = bottomSheetView.findViewById(R.id.sheetHeader);
        sheetHeader.setText("Select Gender");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DropDownRecyclerAdapter dropDownRvAdapter = new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                // The row position indexes the same dataGender() list that was handed to the
                // adapter, so the text shown in the row is the text written into the field.
                etGender.setText(DropDownRecyclerAdapter.dataGender().get(position).toString());
                etGender.setTextColor(getResources().getColor(R.color.black));
                // The sheet is collapsed before it is dismissed, so that the expand in onClick
                // starts from a known state the next time.
                genderSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                genderSheetDialog.dismiss();
            }
        }, DropDownRecyclerAdapter.dataGender());
        recyclerView.setAdapter(dropDownRvAdapter);

        genderSheetDialog = new BottomSheetDialog(getActivity());
        genderSheetDialog.setContentView(bottomSheetView);
        // The behavior is taken from the parent that setContentView wraps around the view, so this
        // line must come after setContentView. Before that call the view has no parent.
        genderSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        genderSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    private void areaCodeSheet() {
        //Bottom Sheet Layout
        areaCodeSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) areaCodeSheetView);
        RecyclerView recyclerView = areaCodeSheetView.findViewById(R.id.dropDownRV);
        TextView sheetHeader = areaCodeSheetView.findViewById(R.id.sheetHeader);
        sheetHeader.setText("Select Area Code");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DropDownRecyclerAdapter dropDownRvAdapter = new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                // Puts the chosen area code text into areaCodeET. The landline checks in
                // validations() and in the request builders then read it from there.
                areaCodeET.setText(DropDownRecyclerAdapter.dataAreaCode().get(position).toString());
                areaCodeET.setTextColor(getResources().getColor(R.color.black));
                areaCodeSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                areaCodeSheetDialog.dismiss();
            }
        }, DropDownRecyclerAdapter.dataAreaCode());
        recyclerView.setAdapter(dropDownRvAdapter);

        areaCodeSheetDialog = new BottomSheetDialog(getActivity());
        areaCodeSheetDialog.setContentView(areaCodeSheetView);
        areaCodeSheetBehavior = BottomSheetBehavior.from((View) areaCodeSheetView.getParent());
        areaCodeSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    private void relationsheetArea() {

        relationBottomSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        RecyclerView recyclerView = relationBottomSheetView.findViewById(R.id.dropDownRV);
        TextView sheetHeader = relationBottomSheetView.findViewById(R.id.sheetHeader);
        sheetHeader.setText("Select Relation");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DropDownRecyclerAdapter dropDownRvAdapter = new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                // As with gender, the position indexes dataRelation(), the same list given to this
                // adapter.
                etRelation.setText(DropDownRecyclerAdapter.dataRelation().get(position).toString());
                etRelation.setTextColor(getResources().getColor(R.color.black));
                releationSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                releationSheetDialog.dismiss();
            }
        }, DropDownRecyclerAdapter.dataRelation());

        recyclerView.setAdapter(dropDownRvAdapter);

        releationSheetDialog = new BottomSheetDialog(getActivity());
        releationSheetDialog.setContentView(relationBottomSheetView);
        releationSheetBehavior = BottomSheetBehavior.from((View) relationBottomSheetView.getParent());
        releationSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    private void contactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Restricting the picker to phone entries makes it return a URI for a phone data row, and
        // that row has the NUMBER column which handleContactPicking reads.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, Constants.SELECT_PHONE_NUMBER);
    }

    private void handleContactPicking(Intent data) {
        try {
            Uri contactData = data.getData();
            // Asks only for the number column of the picked row. Only the first row of the result
            // is used.
            String[] fd = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cur = this.getContext().getContentResolver()
                    .query(contactData, fd, null, null, null);

            if (cur != null && cur.moveToFirst()) {
                String num = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // The raw number is passed through CommonTasks.phoneNumber before it fills the
                // field, so the 10-character check in onClick applies to the formatted value.
                etPhoneNo.setText(CommonTasks.phoneNumber(num));
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status "1", the contact in the response's data field is parsed with Gson and appended to
     * the shared list. BaseActivity.mInstance.setData() is called before the back press. Any other
     * status, or a parse failure, leaves the list unchanged and keeps the form open.
     */
    private void onAddContactsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("1")) {
                String contactData = jsonObject.optString("data");
                EmergencyContactsData data = new Gson().fromJson(contactData,
                        EmergencyContactsData.class);
                DataClass.returnEmergencyContactsData().add(data);
                BaseActivity.mInstance.setData();
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the entry at layoutPosition. This is only correct if the shared list still has the
     * same order it had when the form was opened.
     */
    private void onDeleteContactsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("1")) {
                Log.e("layoutPositionDel",String.valueOf(layoutPosition));
                DataClass.returnEmergencyContactsData().remove(layoutPosition);
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the entry at layoutPosition with the server's copy of the contact, so any fields
     * the server changed show up in the list screen.
     */
    private void onUpdateContactsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("1")) {
                String contactData = jsonObject.optString("data");
                EmergencyContactsData data = new Gson().fromJson(contactData,
                        EmergencyContactsData.class);
                DataClass.returnEmergencyContactsData().set(layoutPosition, data);
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, and each failure shows its own
     * toast: name, then some contact number, then landline length, then email present, email
     * format, gender and relation. For example, a blank name with a valid email reports only the
     * name.
     */
    private Boolean validations() {
        Boolean isValid = true;
        if (etName.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Please enter name");
            isValid = false;
        } else if (!contactNumberCheck()) {
            CommonTasks.showToastMessage(getActivity(), "Please enter phone number or landline number.");
            isValid = false;
        } else if(!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty()
                && (areaCodeET.getText().toString() + landlineNoET.getText().toString()).length() > 11) {
            // For example, "022" + "12345678" is 11 characters and passes, while "0222" +
            // "12345678" is 12 and fails.
            CommonTasks.showToastMessage(getActivity(), "Please enter valid landline number");
            isValid = false;
        }else {
            if(etEmailID.getText().toString().isEmpty()){
                CommonTasks.showToastMessage(getActivity(), "Please enter email Id");
                isValid = false;
            }else if(!validateEmail(etEmailID.getText().toString())){
                CommonTasks.showToastMessage(getActivity(), "Please enter valid email");
                isValid = false;
            }else if(etGender.getText().toString().isEmpty()) {
                CommonTasks.showToastMessage(getActivity(), "Please enter gender");
                isValid = false;
            }else if(etRelation.getText().toString().isEmpty()){
                CommonTasks.showToastMessage(getActivity(), "Please enter relation");
                isValid = false;
            }
        }
        return isValid;
    }

    private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    private static Pattern pattern;
    private Matcher matcher;

    // validate your Email
    public boolean validateEmail(String email) {

        // Compiles the pattern again on every call and stores it in the static field. The matcher
        // is kept in an instance field only until this call returns its result.
        pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * True when the mobile field has any text, or when both the area code and the landline are
     * filled in. For example, an empty mobile with area code "022" and an empty landline gives
     * false.
     */
    private Boolean contactNumberCheck() {
        Boolean hasNumber = false;
        if (!etPhoneNo.getText().toString().isEmpty()) {
            hasNumber = true;
        } else{
            if(!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty()) {
                hasNumber = true;
            }
        }
        return hasNumber;
    }

    @Override
    public void onPositiveClick(int from) {
        // Code 101 is the one given to the delete confirmation in onClick, so confirming starts
        // the delete request for the edited contact.
        if (from == 101) {
            deleteEmergencyContactCall(layoutPosition);
        }
    }

    /**
     * Declining the delete prompt does nothing here, and the contact and the form stay as they
     * were.
     */
    @Override
    public void onNegativeClick(int from) {

    }
}
