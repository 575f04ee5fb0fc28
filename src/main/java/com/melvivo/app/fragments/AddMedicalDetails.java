/*
 * Runs the form for adding, editing or deleting one family member's medical record, kept in the
 * shared static list MedicalDetails.medicalDetailsList. When the arguments carry "EditItem" equal
 * to "Edit", the entry at "layoutPosition" is copied into the fields and the delete button is
 * shown. Otherwise Save creates a new entry. Four bottom-sheet pickers fill relation, gender,
 * blood group and area code. Save validates the fields, then posts them through WebCall with call
 * code 8 (update) or 3 (create), and a confirmed delete posts with code 9. onWebResponse routes
 * each reply by that code to a handler that, on status "1", changes the shared list and navigates
 * back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.DropDownRecyclerAdapter;
import com.melvivo.app.models.MedicalDetailsData;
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

import org.json.JSONObject;

public class AddMedicalDetails extends Fragment implements View.OnClickListener, WebResponse, CustomAlertDialog.AlertClickActions {

    /**
     * Tag used by the Log.d call in onActivityResult.
     */
    private static final String TAG = "AddMedicalDetails";
    /**
     * These view fields stay null until ButterKnife.bind runs in onCreateView, so every helper
     * that touches them must run after that call.
     */
    @BindView(R.id.memberNameET)
    TextInputEditText memberNameET;
    @BindView(R.id.memberNameTIL)
    TextInputLayout memberNameTIL;
    @BindView(R.id.relationshipET)
    TextInputEditText relationshipET;
    @BindView(R.id.relationshipTIL)
    TextInputLayout relationshipTIL;
    @BindView(R.id.relationClickView)
    RelativeLayout relationClickView;
    @BindView(R.id.genderTIL)
    TextInputLayout genderTIL;
    @BindView(R.id.genderET)
    TextInputEditText genderET;
    @BindView(R.id.bloodGroupET)
    TextInputEditText bloodGroupET;
    @BindView(R.id.bloodGroupTIL)
    TextInputLayout bloodGroupTIL;
    @BindView(R.id.bloodGroupClick)
    RelativeLayout bloodGroupClick;
    @BindView(R.id.pastHistoryET)
    TextInputEditText pastHistoryET;
    @BindView(R.id.pastHistoryTIL)
    TextInputLayout pastHistoryTIL;
    @BindView(R.id.medicationsTIL)
    TextInputLayout medicationsTIL;
    @BindView(R.id.medicationsET)
    TextInputEditText medicationsET;
    @BindView(R.id.contactNumTIL)
    TextInputLayout contactNumTIL;
    @BindView(R.id.contactNumET)
    TextInputEditText contactNumET;
    @BindView(R.id.areaCodeTIL)
    TextInputLayout areaCodeTIL;
    @BindView(R.id.areaCodeET)
    TextInputEditText areaCodeET;
    @BindView(R.id.landlineNoET)
    TextInputEditText landlineNoET;
    @BindView(R.id.btnDel)
    TextView btnDel;
    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.imgContact)
    ImageView imgContact;
    @BindView(R.id.areaDropDownArrow)
    ImageView areaDropDownArrow;
    @BindView(R.id.genderClickAbleView)
    RelativeLayout genderClickAbleView;
    /**
     * Holds the sheet view from whichever of bloodSheetsheetArea or sheetArea ran last. Each
     * builder reads its behavior from this view's parent right after setContentView, before the
     * next builder reassigns the field, so each behavior stays tied to its own dialog.
     */
    private View bottomSheetView;
    /**
     * Each BottomSheetDialog below is paired with the BottomSheetBehavior of its content's parent.
     * onClick expands the behavior before showing the dialog, and a picked item collapses it
     * before dismissing.
     */
    private BottomSheetBehavior bloodGroupSheetBehavior;
    private BottomSheetDialog bloodGroupSheetDialog;
    private BottomSheetDialog genderSheetDialog;
    private BottomSheetBehavior genderSheetBehavior;
    private View genderSheetView;
    private View relationBottomSheetView;
    private BottomSheetDialog releationSheetDialog;
    private BottomSheetBehavior releationSheetBehavior;
    private BottomSheetDialog areaCodeSheetDialog;
    private BottomSheetBehavior areaCodeSheetBehavior;
    private View areaCodeSheetView;
    /**
     * Index into MedicalDetails.medicalDetailsList for edit mode, read by setMedicalData, the
     * update and delete requests, and their response handlers. In create mode it keeps its default
     * of 0 and no path reads it.
     */
    int layoutPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        View view = inflater.inflate(R.layout.add_medical_details, null);
        // Fonts are swapped over the whole inflated tree before binding, so every bound view
        // already has the replaced font.
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ButterKnife.bind(this, view);

        // In edit mode the arguments must contain a non-null "EditItem" string, because
        // equalsIgnoreCase is called on it directly. A bundle without that key would throw here.
        if (getArguments() != null && getArguments().getString("EditItem").equalsIgnoreCase("Edit")) {
            btnDel.setVisibility(View.VISIBLE);
            // The index is stored before setMedicalData, because that method looks up the list
            // entry by this field.
            layoutPosition = getArguments().getInt("layoutPosition");
            setMedicalData();
        }

        ((DashboardActivity) getActivity()).setHeader("Medical Details");
        // Listeners are attached first, then the four sheet builders run. Each picker branch in
        // onClick dereferences a dialog and a behavior created by these builders.
        setClickListener();
        bloodSheetsheetArea();
        sheetArea();
        areaCodeSheet();
        relationsheetArea();
        // Read-only mode: Save and Delete are hidden, the text fields are disabled, and the picker
        // triggers are made unclickable. This block must come after setClickListener, because
        // setOnClickListener marks a view clickable again and would undo setClickable(false).
        if (!Permissions.hasAccountPermission()) {
            btnDel.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            memberNameET.setEnabled(false);
            contactNumET.setEnabled(false);
            areaCodeET.setEnabled(false);
            landlineNoET.setEnabled(false);
            pastHistoryET.setEnabled(false);
            medicationsET.setEnabled(false);
            relationClickView.setClickable(false);
            genderClickAbleView.setClickable(false);
            bloodGroupClick.setClickable(false);
            relationshipET.setClickable(false);
            genderET.setClickable(false);
            bloodGroupET.setClickable(false);
            areaCodeTIL.setClickable(false);
            areaDropDownArrow.setClickable(false);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDel:
                // Request code 101 comes back through onPositiveClick, which only deletes when it
                // receives that code.
                new CustomAlertDialog(getActivity(), this).showDialog("Are you sure you want to delete?", "YES", "NO", 101);
                break;
            case R.id.btnSave:
                // With arguments present, only the "Edit" value saves, and any other value makes
                // Save do nothing. With no arguments the record is created. In both paths the
                // mobile field must be empty or exactly 10 characters after validations passes.
                if (getArguments() != null) {
                    if (getArguments().getString("EditItem").equalsIgnoreCase("Edit")) {
                        if (validations()) {
                            // For example, "98765" (length 5) shows the invalid-number toast,
                            // while "" or "9876543210" go on to the request. An empty mobile is
                            // allowed here because validations already required either a mobile or
                            // a full landline.
                            if (contactNumET.getText().toString().length() == 10 || contactNumET.getText().toString().length() == 0) {
                                callUpdateUserService(layoutPosition);
                            } else {
                                CommonTasks.showToastMessage(getActivity(), "Please enter valid Number.");
                            }
                        }
                    }
                } else {
                    if (validations()) {
                        if (contactNumET.getText().toString().length() == 10 || contactNumET.getText().toString().length() == 0) {
                            callCreateUserService();
                        } else {
                            CommonTasks.showToastMessage(getActivity(), "Please enter valid Number.");
                        }
                    }
                }
                break;
            case R.id.imgContact:
                contactPicker();
                break;
            case R.id.relationshipET:
            case R.id.relationClickView:
                // The landline field's cursor is hidden so it does not keep blinking behind the
                // opened sheet. The blood group branch below leaves the cursor alone.
                landlineNoET.setCursorVisible(false);
                releationSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                releationSheetDialog.show();
                break;
            case R.id.genderET:
            case R.id.genderClickAbleView:
                landlineNoET.setCursorVisible(false);
                genderSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                genderSheetDialog.show();
                break;
            case R.id.bloodGroupET:
            case R.id.bloodGroupClick:
                bloodGroupSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bloodGroupSheetDialog.show();
                break;
            case R.id.areaCodeET:
            case R.id.areaCodeTIL:
            case R.id.areaDropDownArrow:
                landlineNoET.setCursorVisible(false);
                areaCodeSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                areaCodeSheetDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPositiveClick(int from) {
        // Only the delete confirmation uses code 101. Any other code is ignored.
        if (from == 101) {
            callDeleteUserService(layoutPosition);
        }
    }

    @Override
    public void onNegativeClick(int from) {

    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, before the fragment's
        // views are torn down.
        CommonTasks.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult");

        // Only a successful pick from contactPicker is handled. Cancelled picks and other request
        // codes are ignored after the super call.
        if (requestCode == Constants.SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            handleContactPicking(data);
        }
    }

    @Override
    public void onWebResponse(int callCode, String response) {
        // The cases match the codes passed to WebCall: 3 for create, 8 for update and 9 for
        // delete. Any other code is dropped.
        switch (callCode) {

            case 3:
                Log.e("addMedicalDetailsCode", response);
                handleAddDetailsResponse(response);
                break;

            case 8:
                Log.e("updateMedicalDetails", response);
                onUpdateMedicalDetailsResponse(response);
                break;

            case 9:
                Log.e("deleteMedicalDetails", response);
                onDeleteMedicalDetails(response);
                break;
        }
    }

    /**
     * Sends the id of the list entry at the given index. A bad index or a failed lookup throws
     * inside the try, the trace is printed, and no request is sent.
     */
    private void callDeleteUserService(int layoutPosition) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("familyMedicalId", String.valueOf(MedicalDetails.medicalDetailsList.get(layoutPosition).getId()));
            new WebCall(getActivity(), this, params, "/v1/user/medical-details/delete", 9, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the entry at layoutPosition into the form, passing every value through
     * CommonTasks.checkNullValue. Relation, gender and blood group also go through
     * setFirstLetterCap, so values that the update and create requests send lowercased are shown
     * capitalised again.
     */
    private void setMedicalData() {
        try {
            MedicalDetailsData data = MedicalDetails.medicalDetailsList.get(layoutPosition);
            memberNameET.setText(CommonTasks.checkNullValue(data.getName()));
            relationshipET.setText(CommonTasks.setFirstLetterCap((CommonTasks.checkNullValue(data.getRelation()))));
            genderET.setText(CommonTasks.setFirstLetterCap((CommonTasks.checkNullValue(data.getGender()))));
            bloodGroupET.setText(CommonTasks.setFirstLetterCap((CommonTasks.checkNullValue(data.getBloodGroup()))));
            pastHistoryET.setText(CommonTasks.checkNullValue(data.getAllergies()));
            medicationsET.setText(CommonTasks.checkNullValue(data.getMedication()));
            contactNumET.setText(CommonTasks.checkNullValue(data.getMobile()));
            areaCodeET.setText(CommonTasks.checkNullValue(data.getAreaCode()));
            landlineNoET.setText(CommonTasks.checkNullValue(data.getLandline()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status "1" the entry at layoutPosition is removed, which shifts every later entry down by
     * one index, and the screen goes back. Any other status, or a parse error, leaves the list
     * unchanged and stays on the form.
     */
    private void onDeleteMedicalDetails(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.optString("status").equalsIgnoreCase("1")) {
                MedicalDetailsData data = new Gson().fromJson(object.optString("data"), MedicalDetailsData.class);
                MedicalDetails.medicalDetailsList.remove(layoutPosition);
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status "1" the server's returned record replaces the entry at the same index, so the
     * list's order is kept. Other statuses leave the old entry in place.
     */
    private void onUpdateMedicalDetailsResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.optString("status").equalsIgnoreCase("1")) {
                MedicalDetailsData data = new Gson().fromJson(object.optString("data"), MedicalDetailsData.class);
                MedicalDetails.medicalDetailsList.set(layoutPosition, data);
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this fragment for every tappable view, including both the picker fields and their
     * wrapping layouts. onClick tells them apart by view id.
     */
    private void setClickListener() {
        btnDel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        imgContact.setOnClickListener(this);
        bloodGroupClick.setOnClickListener(this);
        bloodGroupET.setOnClickListener(this);
        relationClickView.setOnClickListener(this);
        relationshipET.setOnClickListener(this);
        genderClickAbleView.setOnClickListener(this);
        genderET.setOnClickListener(this);
        areaCodeET.setOnClickListener(this);
        areaCodeTIL.setOnClickListener(this);
        areaDropDownArrow.setOnClickListener(this);
    }


    /**
     * Builds the blood group sheet from the shared drop_down_menu layout. Its adapter lists
     * DropDownRecyclerAdapter.dataBloodGroup(), and the tap callback fills bloodGroupET and closes
     * the sheet.
     */
    private void bloodSheetsheetArea() {

        bottomSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) bottomSheetView);
        RecyclerView dropDownRV = bottomSheetView.findViewById(R.id.dropDownRV);
        TextView header = bottomSheetView.findViewById(R.id.sheetHeader);
        header.setText("Select Blood Group");
        dropDownRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        DropDownRecyclerAdapter dropDownAdapter = new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                // The tapped position indexes a fresh dataBloodGroup() call, so the text matches
                // the shown row only while that method returns the same order as the list given to
                // the adapter.
                bloodGroupET.setText(DropDownRecyclerAdapter.dataBloodGroup().get(position).toString());
                bloodGroupET.setTextColor(getResources().getColor(R.color.black));
                bloodGroupSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bloodGroupSheetDialog.dismiss();
            }
        }, DropDownRecyclerAdapter.dataBloodGroup());
        dropDownRV.setAdapter(dropDownAdapter);

        // setContentView must run before BottomSheetBehavior.from, because the dialog only puts
        // the view inside its sheet container at that point. Before that call the view has no
        // parent to read a behavior from.
        bloodGroupSheetDialog = new BottomSheetDialog(getActivity());
        bloodGroupSheetDialog.setContentView(bottomSheetView);
        /*expandable height part*/
        bloodGroupSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        // BottomSheetCB receives the state changes for this sheet, as it does for the other three
        // sheets.
        bloodGroupSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    /**
     * Builds the gender sheet with the same pattern as the blood group sheet, using dataGender()
     * both for the rows and for the text of the tapped row.
     */
    private void sheetArea() {

        bottomSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) bottomSheetView);
        RecyclerView dropDownRV = bottomSheetView.findViewById(R.id.dropDownRV);
        TextView header = bottomSheetView.findViewById(R.id.sheetHeader);
        header.setText("Select Gender");
        dropDownRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        DropDownRecyclerAdapter dropDownAdapter = new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                // Setting the text color to black on each pick applies to the first selection as
                // well as to later changes.
                genderET.setText(DropDownRecyclerAdapter.dataGender().get(position).toString());
                genderET.setTextColor(getResources().getColor(R.color.black));
                genderSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                genderSheetDialog.dismiss();
            }
        }, DropDownRecyclerAdapter.dataGender());
        dropDownRV.setAdapter(dropDownAdapter);

        genderSheetDialog = new BottomSheetDialog(getActivity());
        genderSheetDialog.setContentView(bottomSheetView);
        /*expandable height part*/
        genderSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        genderSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    /**
     * Builds the area code sheet from dataAreaCode(). It uses its own view field, so it does not
     * share bottomSheetView with the blood group and gender builders.
     */
    private void areaCodeSheet() {

        areaCodeSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) areaCodeSheetView);
        RecyclerView dropDownRV = areaCodeSheetView.findViewById(R.id.dropDownRV);
        TextView header = areaCodeSheetView.findViewById(R.id.sheetHeader);
        header.setText("Select Area Code");
        dropDownRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        DropDownRecyclerAdapter dropDownAdapter = new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                // The chosen code only reaches a request when the landline field is also filled
                // in, as both request builders check.
                areaCodeET.setText(DropDownRecyclerAdapter.dataAreaCode().get(position).toString());
                areaCodeET.setTextColor(getResources().getColor(R.color.black));
                areaCodeSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                areaCodeSheetDialog.dismiss();
            }
        }, DropDownRecyclerAdapter.dataAreaCode());
        dropDownRV.setAdapter(dropDownAdapter);

        areaCodeSheetDialog = new BottomSheetDialog(getActivity());
        areaCodeSheetDialog.setContentView(areaCodeSheetView);
        /*expandable height part*/
        areaCodeSheetBehavior = BottomSheetBehavior.from((View) areaCodeSheetView.getParent());
        areaCodeSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    /**
     * Builds the relation sheet from dataRelation() and stores it in releationSheetDialog and
     * releationSheetBehavior, which onClick opens for relationshipET and relationClickView.
     */
    private void relationsheetArea() {

        relationBottomSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) relationBottomSheetView);
        RecyclerView dropDownRV = relationBottomSheetView.findViewById(R.id.dropDownRV);
        TextView header = relationBottomSheetView.findViewById(R.id.sheetHeader);
        header.setText("Select Relation");
        dropDownRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        DropDownRecyclerAdapter dropDownAdapter = new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                relationshipET.setText(DropDownRecyclerAdapter.dataRelation().get(position).toString());
                relationshipET.setTextColor(getResources().getColor(R.color.black));
                releationSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                releationSheetDialog.dismiss();
            }
        }, DropDownRecyclerAdapter.dataRelation());
        dropDownRV.setAdapter(dropDownAdapter);

        releationSheetDialog = new BottomSheetDialog(getActivity());
        releationSheetDialog.setContentView(relationBottomSheetView);
        /*expandable height part*/
        releationSheetBehavior = BottomSheetBehavior.from((View) relationBottomSheetView.getParent());
        releationSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure: name, relation,
     * gender, blood group, then some contact, then landline length. The landline rule rejects area
     * code plus number longer than 11 characters. For example, "0172" + "1234567" (11) passes,
     * while "01722" + "1234567" (12) fails.
     */
    private Boolean validations() {
        if (memberNameET.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Please enter family member name.");
            return false;
        } else if (relationshipET.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Please select relationship with user.");
            return false;
        } else if (genderET.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Please select gender.");
            return false;
        } else if (bloodGroupET.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(getActivity(), "Please select blood group.");
            return false;
        } else if (!contactNumberCheck()) {
            CommonTasks.showToastMessage(getActivity(), "Please enter phone number or landline number.");
            return false;
        } else if (!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty() && (areaCodeET.getText().toString() + landlineNoET.getText().toString()).length() > 11) {
            CommonTasks.showToastMessage(getActivity(), "Please enter valid landline number");
            return false;
        }
        return true;
    }

    /**
     * A contact counts when the mobile is filled in, or when both the area code and the landline
     * are. An area code alone, or a landline alone, is not enough.
     */
    private Boolean contactNumberCheck() {
        if (!contactNumET.getText().toString().isEmpty()) {
            return true;
        } else if (!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty()) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Builds the update request. The record id and site id come from the stored list entry, and
     * the rest comes from the form. Gender, relation and mobile are lowercased, and blood group is
     * sent as typed. The reply is routed to onUpdateMedicalDetailsResponse through code 8.
     */
    private void callUpdateUserService(int layoutPosition) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("familyMedicalId", String.valueOf(MedicalDetails.medicalDetailsList.get(layoutPosition).getId()));
            params.put("siteId", String.valueOf(MedicalDetails.medicalDetailsList.get(layoutPosition).getSiteId()));
            params.put("name", memberNameET.getText().toString());
            params.put("dob", "04/04/1994");
            params.put("gender", genderET.getText().toString().toLowerCase());
            params.put("relation", relationshipET.getText().toString().toLowerCase());
            params.put("bloodGroup", bloodGroupET.getText().toString());

            // Mobile is always sent, even as an empty string, since the Save check allows a length
            // of 0.
            params.put("mobile", contactNumET.getText().toString().toLowerCase());

            // Allergies and medication are left out of the request entirely when their fields are
            // empty.
            if (!pastHistoryET.getText().toString().isEmpty()) {
                params.put("allergies", pastHistoryET.getText().toString());
            }

            if (!medicationsET.getText().toString().isEmpty()) {
                params.put("medication", medicationsET.getText().toString());
            }

            // Area code and landline are only sent as a pair. If either one is blank, neither is
            // included.
            if (!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty()) {
                params.put("areaCode", areaCodeET.getText().toString());

                params.put("landline", landlineNoET.getText().toString());

            }
            new WebCall(getActivity(), this, params, "/v1/user/medical-details/upsert", 8, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the create request for the same endpoint as an update, but without familyMedicalId.
     * The siteId comes from DataClass.returnSelectedSitesData(), and the reply comes back with
     * code 3 to handleAddDetailsResponse.
     */
    private void callCreateUserService() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            params.put("name", memberNameET.getText().toString());
            params.put("dob", "04/04/1994");
            params.put("mobile", contactNumET.getText().toString().toLowerCase());
            params.put("gender", genderET.getText().toString().toLowerCase());
            params.put("relation", relationshipET.getText().toString().toLowerCase());
            params.put("bloodGroup", bloodGroupET.getText().toString());

            if (!pastHistoryET.getText().toString().isEmpty()) {
                params.put("allergies", pastHistoryET.getText().toString());
            }

            if (!medicationsET.getText().toString().isEmpty()) {
                params.put("medication", medicationsET.getText().toString());
            }

            if (!areaCodeET.getText().toString().isEmpty() && !landlineNoET.getText().toString().isEmpty()) {
                params.put("areaCode", areaCodeET.getText().toString());

                params.put("landline", landlineNoET.getText().toString());
            }

            new WebCall(getActivity(), this, params, "/v1/user/medical-details/upsert", 3, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system picker limited to phone-number rows, so the returned URI points at a single
     * number. The result arrives in onActivityResult under Constants.SELECT_PHONE_NUMBER.
     */
    private void contactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, Constants.SELECT_PHONE_NUMBER);
    }


    /**
     * On status "1" the parsed record is appended to the end of the shared list, and the screen
     * goes back. Any other status, or a parse failure, keeps the form open without changes.
     */
    private void handleAddDetailsResponse(String response) {
        try {
            JSONObject mainObj = new JSONObject(response);
            if (mainObj.optString("status").equalsIgnoreCase("1")) {
                MedicalDetailsData data = new Gson().fromJson(mainObj.optString("data"), MedicalDetailsData.class);
                MedicalDetails.medicalDetailsList.add(data);
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the number from the first row of the picked contact URI. Phone.NUMBER and Data.DATA1
     * name the same column in ContactsContract, so the index lookup finds the projected column.
     * The raw value is passed through CommonTasks.phoneNumber before it fills the mobile field.
     */
    private void handleContactPicking(Intent data) {
        try {
            Uri uri = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};

            Cursor cursor = getContext().getContentResolver()
                    .query(uri, projection, null, null, null);

            // An empty cursor leaves the mobile field unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));

                String phoneNumber = CommonTasks.phoneNumber(number);
                contactNumET.setText(phoneNumber);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
