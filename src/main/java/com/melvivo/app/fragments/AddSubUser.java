/*
 * Adds, edits or deletes a sub user of the currently selected site. onCreateView binds the form;
 * when arguments carry "EditItem" equal to "Edit" it fills and locks name, phone and email from
 * the shared sub-user list at "layoutPosition", otherwise it seeds a fresh permission set. A
 * 10-character phone seen on a focus change, or a number picked from contacts, starts a user
 * search whose result pre-fills and locks the form, while Save validates then posts the form and
 * Delete posts after a confirmation dialog. Replies arrive in onWebResponse keyed by request
 * identifier, update the shared DataClass data and go back. Permissions travel through static
 * fields on AccessRights, which must hold an object before Save passes validation.
 */
package com.melvivo.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.BaseActivity;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.DropDownRecyclerAdapter;
import com.melvivo.app.models.PermissionData;
import com.melvivo.app.models.SubUsersData;
import com.melvivo.app.utilities.BottomSheetCB;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.CustomAlertDialog;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AddSubUser extends Fragment implements View.OnClickListener,WebResponse, View.OnFocusChangeListener, CustomAlertDialog.AlertClickActions {
    private static final String TAG = "AddSubUserModel";
    /**
     * Accepts word characters, hyphens and plus signs before the at sign, optional dot-separated
     * parts, and must end in a dot plus two or more letters; validateEmail compiles it
     * case-insensitively.
     */
    private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.relationSelectionArea)
    RelativeLayout relationSelectionArea;
    @BindView(R.id.llRelation)
    LinearLayout llRelation;
    @BindView(R.id.llAccessRights)
    LinearLayout llAccessRights;
    @BindView(R.id.imgContact)
    ImageView imgContact;
    @BindView(R.id.etFirstName)
    TextInputEditText etFirstName;
    @BindView(R.id.etLastName)
    TextInputEditText etLastName;
    @BindView(R.id.etPhoneNo)
    TextInputEditText etPhoneNo;
    @BindView(R.id.etEmailID)
    TextInputEditText etEmailID;
    @BindView(R.id.etRelation)
    TextInputEditText etRelation;
    @BindView(R.id.btnDel)
    TextView btnDel;
    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.subUserFirstNameTIL)
    TextInputLayout subUserFirstNameTIL;
    @BindView(R.id.subUserLastNameTIL)
    TextInputLayout subUserLastNameTIL;
    @BindView(R.id.phoneNumberTIL)
    TextInputLayout phoneNumberTIL;
    @BindView(R.id.emailTIL)
    TextInputLayout emailTIL;
    /**
     * The relation bottom sheet and its behavior are built once in relationsheetArea and reused
     * each time relationSelectionArea is tapped.
     */
    private BottomSheetBehavior releationSheetBehavior;
    private BottomSheetDialog releationSheetDialog;
    @Nullable
    private View bottomSheetView;
    /**
     * Id of an existing customer to attach; 0 means none, and getSaveObject then leaves out
     * customerId. It comes from the edited record or a search hit, and onFocusChange resets it to
     * 0 before a new search.
     */
    private int customerID;
    /**
     * Index into DataClass.returnSubUsersData() of the record being edited; the save and delete
     * replies use it to change that same entry.
     */
    private int layoutPosition;
    /**
     * Both are reassigned by every validateEmail call.
     */
    private Matcher matcher;
    private static Pattern pattern;
    /**
     * The sub user being edited, taken from the shared list; deleteSubUserCall sends its id.
     */
    private SubUsersData data;
    /**
     * Set only when restoring from savedInstanceState and written back under the same key in
     * onSaveInstanceState.
     */
    AddSubUser addSubUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_sub_user, null);
        ButterKnife.bind(this, rootView);
        // Three paths: edit arguments, a restored state, or a fresh add screen; only the first and
        // last set the header.
        if(getArguments()!=null){
            value = getArguments().getString("EditItem");
            // In edit mode the identity fields are disabled and greyed because they come from the
            // stored record, Delete is shown, and the contact picker is hidden.
            if(value.equalsIgnoreCase("Edit")){
                etPhoneNo.setEnabled(false);
                etFirstName.setEnabled(false);
                etLastName.setEnabled(false);
                etEmailID.setEnabled(false);
                etPhoneNo.setTextColor(getResources().getColor(R.color.lightgrey));
                etFirstName.setTextColor(getResources().getColor(R.color.lightgrey));
                etLastName.setTextColor(getResources().getColor(R.color.lightgrey));
                etEmailID.setTextColor(getResources().getColor(R.color.lightgrey));
                isEdit = true;
                btnDel.setVisibility(View.VISIBLE);
                layoutPosition = getArguments().getInt("layoutPosition");
                imgContact.setVisibility(View.GONE);
                btnSave.setText("Save");
                // customerID, data and the permission seed all come from the same list index, so
                // the list must not change between opening this screen and saving.
                customerID= DataClass.returnSubUsersData().get(layoutPosition).getId();
                data = DataClass.returnSubUsersData().get(layoutPosition);
                setAccessRights(DataClass.returnSubUsersData().get(layoutPosition).getPermissions());
                setEditSubUserData();

                ((DashboardActivity)getActivity()).setHeader("Sub Users");
            }
        }else if (savedInstanceState != null) {
            // On restore neither the header nor the permission seed is set again.
            addSubUser = (AddSubUser) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, "state");
        }else{
            ((DashboardActivity)getActivity()).setHeader("Add Sub Users");
            // A new screen starts from a default PermissionData so AccessRights.permissionsObject
            // is non-null for validation.
            setAccessRights(new PermissionData());
        }
        // Fonts are replaced across the whole inflated tree, and the floating labels of the four
        // TextInputLayout views get the regular typeface too.
        Singleton.fontChanger.replaceFonts((ViewGroup) rootView);
        subUserFirstNameTIL.setTypeface(Singleton.REGULAR);
        subUserLastNameTIL.setTypeface(Singleton.REGULAR);
        phoneNumberTIL.setTypeface(Singleton.REGULAR);
        emailTIL.setTypeface(Singleton.REGULAR);
        // Listeners and the relation sheet are set up after binding because both use the bound
        // views; relationSelectionArea clicks rely on the sheet built here.
        setClickListener();
        etPhoneNo.setOnFocusChangeListener(this);
        relationsheetArea();
        return rootView;
    }

    private void setEditSubUserData() {
        try {
            // A null first name, last name, pivot, relation or email throws inside the try, which
            // leaves the fields after it empty; only the mobile number is checked for null first.
            etFirstName.setText(data.getFirstName().toString());
            etLastName.setText(data.getLastName().toString());
            if (data.getMobile() != null){
                etPhoneNo.setText(data.getMobile().toString());
            }
            // The relation is shown with its first letter capitalised, and getSaveObject
            // lowercases it again before sending.
            etRelation.setText(CommonTasks.setFirstLetterCap(data.getPivot().getRelation().toString()));
            etEmailID.setText(data.getEmail().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setClickListener() {
        llAccessRights.setOnClickListener(this);
        llRelation.setOnClickListener(this);
        relationSelectionArea.setOnClickListener(this);
        imgContact.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    /**
     * Converts the permissions to JSON with Gson and stores them as a JSONObject on AccessRights,
     * unless AccessRights.fromAcessRights is already true, in which case the object already there
     * is kept.
     */
    private void setAccessRights(PermissionData permissionData) {
        try {
            if(!AccessRights.fromAcessRights) {
                AccessRights.fromAcessRights = false;
                String json = new Gson().toJson(permissionData);
                AccessRights.permissionsObject = new JSONObject(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String value;
    /**
     * Chooses the update-in-place path in onAddSubUserCallResponse instead of appending a new
     * entry.
     */
    Boolean isEdit = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDel:
                // Request code 101 is the one onPositiveClick checks before sending the delete.
                new CustomAlertDialog(getActivity(),this).showDialog("Are you sure you want to delete?","YES", "CANCEL", 101);
                break;
            case R.id.btnSave:
                if (validation()) {
                    saveUser();
                }
                break;
            case R.id.imgContact:
                contactPicker();
                break;
            case R.id.llAccessRights:
                // In edit mode AccessRights is opened with "EditItem" set to "Edit"; with no
                // arguments it opens plain; arguments without "Edit" open nothing.
                if(AccessRights.permissionsObject!=null)
                    Log.e("Permission",AccessRights.permissionsObject.toString());
                if(getArguments()!=null) {
                    value = getArguments().getString("EditItem");
                    if(value.equalsIgnoreCase("Edit")) {
                        AccessRights accessRights = new AccessRights();
                        Bundle bundle = new Bundle();
                        bundle.putString("EditItem", "Edit");
                        accessRights.setArguments(bundle);
                        ((DashboardActivity) getActivity()).addNewFragment(accessRights, "Access Rights", true);
                    }
                } else {
                    ((DashboardActivity) getActivity()).addNewFragment(new AccessRights(), "Access Rights", true);
                }
                break;
            case R.id.relationSelectionArea:
                // The sheet is expanded before showing so the whole relation list is visible at
                // once.
                releationSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                releationSheetDialog.show();
                break;
        }
    }

    private void deleteSubUserCall(){

        try {
            HashMap<String, String> param = new HashMap<>();
            // siteId comes from the selected site and customerId from the edited record;
            // identifier 12 routes the reply to onDeleteSubUserResponse.
            param.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            param.put("customerId", String.valueOf(data.getId()));
            WebCall webCall = new WebCall(getActivity(), this, param, "/v1/user/sub-users/delete", 12, false);
            webCall.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void relationsheetArea() {
        bottomSheetView = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) bottomSheetView);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.dropDownRV);
        TextView header = bottomSheetView.findViewById(R.id.sheetHeader);
        header.setText("Select Relation");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Picking a row copies that relation from DropDownRecyclerAdapter.dataRelation() into
        // etRelation, turns the text black, then collapses and dismisses the sheet.
        recyclerView.setAdapter(new DropDownRecyclerAdapter(new DropDownRecyclerAdapter.DropDownClickListener() {
            @Override
            public void dropDownItemListener(int position) {
                etRelation.setText(DropDownRecyclerAdapter.dataRelation().get(position).toString());
                etRelation.setTextColor(getResources().getColor(R.color.black));
                releationSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                releationSheetDialog.dismiss();
            }
        },DropDownRecyclerAdapter.dataRelation()));

        releationSheetDialog = new BottomSheetDialog(getActivity());
        releationSheetDialog.setContentView(bottomSheetView);
        // The behavior is taken from the parent of the content view, which exists only after
        // setContentView has placed it in the dialog, so these two lines cannot swap.
        releationSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        releationSheetBehavior.setBottomSheetCallback(new BottomSheetCB());
    }

    private void contactPicker(){
        // ACTION_PICK with the phone content type lets the user choose one phone entry; the result
        // returns to onActivityResult under Constants.SELECT_PHONE_NUMBER.
        Intent pickPhoneIntent = new Intent(Intent.ACTION_PICK);
        pickPhoneIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(pickPhoneIntent, Constants.SELECT_PHONE_NUMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"onActivityResult");
        // Other request codes and cancelled picks are ignored.
        if(requestCode ==  Constants.SELECT_PHONE_NUMBER){
            if(resultCode == Activity.RESULT_OK){
                handleContactPicking(data);
            }
        }
    }

    private void handleContactPicking(Intent data){

        try {
            Uri contactData = data.getData();
            // Only the NUMBER column of the picked row is read, and CommonTasks.phoneNumber
            // formats it before it is shown.
            String[] queryField = new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor c = getContext().getContentResolver().query(contactData, queryField, null, null, null);
            if (c != null && c.moveToFirst()) {
                int numberColumn = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String selectedPhoneNumberString = c.getString(numberColumn);
                etPhoneNo.setText(CommonTasks.phoneNumber(selectedPhoneNumberString));
            }
            c.close();
            // The search runs after the pick with whatever etPhoneNo now holds, even if no row was
            // read.
            userSearchwebCall();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, before the view is torn
        // down.
        CommonTasks.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onWebResponse(int identifier, String result) {
        // Identifiers match those given to WebCall: 12 delete, 13 search, 14 save; any other value
        // is ignored.
        switch (identifier){
            case 12:
                Log.e("deleteSubUser",result);
                onDeleteSubUserResponse(result);
                break;
            case 13:
                Log.e("userSearch",result);
                onUserSearchCallResponse(result);
                break;
            case 14:
                Log.e("addSubUser",result);
                onAddSubUserCallResponse(result);
                break;
        }

    }

    private void onAddSubUserCallResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only status "1" changes anything; another status leaves the screen as it is, and
            // parse errors are caught and printed.
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                Type type = new TypeToken<SubUsersData>() {}.getType();
                SubUsersData data = new Gson().fromJson(dataObj.optString("customer"), type);
                if (isEdit) {
                    // Edit updates the relation and permissions of the existing list entry in
                    // place.
                    DataClass.returnSubUsersData().get(layoutPosition).getPivot().setRelation(dataObj.optString("relation"));
                    JSONObject permissionObj = dataObj.optJSONObject("permissions");
                    PermissionData permissionData = new Gson().fromJson(permissionObj.toString(), PermissionData.class);
                    DataClass.returnSubUsersData().get(layoutPosition).setPermissions(permissionData);
                } else {
                    // Add builds a new pivot with the returned relation and invitation "pending"
                    // and appends the customer; if the shared list is null, an empty customers
                    // list is first set on the selected site.
                    SubUsersData.PivotBean bean = new SubUsersData.PivotBean();
                    bean.setRelation(dataObj.optString("relation"));
                    bean.setInvitation("pending");
                    data.setPivot(bean);

                    if (DataClass.returnSubUsersData() == null) {
                        DataClass.returnSelectedSitesData().setCustomers(new ArrayList<>());
                    }
                    DataClass.returnSubUsersData().add(data);
                }
                // After either path the shared data is refreshed, the shared permission object
                // cleared so the next screen starts empty, and the screen goes back.
                BaseActivity.mInstance.setData();
                AccessRights.permissionsObject = null;
                getActivity().onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onUserSearchCallResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                // A hit fills the four fields through CommonTasks.checkNullValue, locks them, and
                // adopts the found id so the save request carries customerId.
                SubUsersData data = new Gson().fromJson(jsonObject.optString("data"), SubUsersData.class);
                etFirstName.setText(CommonTasks.checkNullValue(data.getFirstName()));
                etLastName.setText(CommonTasks.checkNullValue(data.getLastName()));
                etPhoneNo.setText(CommonTasks.checkNullValue(data.getMobile()));
                etEmailID.setText(CommonTasks.checkNullValue(data.getEmail()));
                etPhoneNo.setEnabled(false);
                etFirstName.setEnabled(false);
                etLastName.setEnabled(false);
                etEmailID.setEnabled(false);
                btnSave.setText("Save");
                customerID = data.getId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onDeleteSubUserResponse(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                // Removes the entry at layoutPosition from the shared list, then goes back.
                DataClass.returnSubUsersData().remove(layoutPosition);
                getActivity().onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus check only logs; the search below runs on every focus change, gaining or
        // losing.
        if(etPhoneNo.hasFocus()){
            Log.e("number",etPhoneNo.getText().toString());
        }
        // The length must be exactly 10 characters: a 10-character entry clears customerID and
        // searches, while a 9 or 11 character one does nothing.
        if(etPhoneNo.getText().toString().length()==10) {
            customerID = 0;
            userSearchwebCall();
        }
    }

    private void userSearchwebCall(){
        try{
            HashMap<String, String> param = new HashMap<>();
            param.put("mobile", etPhoneNo.getText().toString());
            // Identifier 13 routes the reply to onUserSearchCallResponse.
            WebCall webCall = new WebCall(getActivity(), this, param, "/v1/user/search", 13, true, false, true);
            webCall.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Boolean validation(){
        if(etFirstName.getText().toString().isEmpty()){
            CommonTasks.showToastMessage(getActivity(),"Enter first name");
            return false;
        }
        else if(etLastName.getText().toString().isEmpty()){
            CommonTasks.showToastMessage(getActivity(),"Enter last name");
            return false;
        }
        else if(etPhoneNo.getText().toString().isEmpty()){
            CommonTasks.showToastMessage(getActivity(),"Enter number");
            return false;
        }
        else if(!validateEmail(etEmailID.getText().toString())){
            CommonTasks.showToastMessage(getActivity(),"Please enter valid email");
            return false;
        }
        else if(etRelation.getText().toString().isEmpty()){
            CommonTasks.showToastMessage(getActivity(),"Select relation");
            return false;
        }
        else if(AccessRights.permissionsObject==null){
            CommonTasks.showToastMessage(getActivity(),"Please give access rights to sub user");
            return false;
        }
        return true;
    }

    /**
     * Builds the request body: siteId, lowercased relation, a nested customer object, the shared
     * permissions, and customerId only when it is non-zero. Returns null if building throws.
     */
    private JSONObject getSaveObject(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
            jsonObject.put("relation", etRelation.getText().toString().toLowerCase());
            JSONObject subUserObj = new JSONObject();
            subUserObj.put("firstName", etFirstName.getText().toString());
            subUserObj.put("lastName", etLastName.getText().toString());
            subUserObj.put("email", etEmailID.getText().toString());
            subUserObj.put("mobile", etPhoneNo.getText().toString());
            jsonObject.put("customer", subUserObj);
            jsonObject.put("permissions", AccessRights.permissionsObject);

            if(customerID!=0)
                jsonObject.put("customerId",String.valueOf(customerID));
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void saveUser(){
        try {
            // Add and edit share this endpoint; identifier 14 routes the reply to
            // onAddSubUserCallResponse.
            WebCall webCall = new WebCall(getActivity(), this, getSaveObject(), "/v1/user/sub-users/add", 14, false, true);
            webCall.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean validateEmail(final String email) {
        pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    public void onPositiveClick(int requestCode) {
        // Only the delete confirmation (101) leads to a request.
        if(requestCode == 101){
            deleteSubUserCall();
        }
    }

    @Override
    public void onNegativeClick(int requestCode) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A reference is saved under "state" only when one was restored, the same key onCreateView
        // reads.
        if(addSubUser!=null){
            getActivity().getSupportFragmentManager().putFragment(outState, "state", addSubUser);
        }

    }
}
