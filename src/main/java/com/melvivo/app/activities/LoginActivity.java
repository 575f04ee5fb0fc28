/*
 * Collects a mobile number, reformats it into groups while the user types, and on Done sends it,
 * stripped of whitespace, with the device ID to check-phone-number under request code 15. On
 * status "1" it saves the number under MOBILE_NUMBER. It then opens PasscodeActivity with
 * fromSignUP when data.passcodeLogin is "false", or EnterPasscode with fromLogin otherwise. If the
 * read-phone-state permission is missing, the request is not sent; a dialog points to the app's
 * settings page and the back key is blocked until a later attempt proceeds.
 */
package com.melvivo.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.CustomAlertDialog;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements WebResponse, CustomAlertDialog.AlertClickActions {

    private static final String TAG = "LOGIN_ACTIVITY";
    @BindView(R.id.edContactNumber)
    EditText edContactNumber;
    private SharedPreferences sharedPreferences;
    /**
     * Static and public, so it is shared across instances; it is set in validateMobileNoCall and
     * read back in the response handler as the number to save.
     */
    public static String withoutspace;
    /**
     * Turns false after a submit without permission and true again once a submit proceeds;
     * onBackPressed obeys it.
     */
    boolean allowBackPress = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ViewGroup root = findViewById(android.R.id.content);
        Singleton.fontChanger.replaceFonts(root);
        if (!CommonTasks.checkReadPhoneStatePermission(this)) {
            CommonTasks.requestReadPhoneStatePermission(this);
        }
        sharedPreferences = Singleton.getSharedPrefs();
        // Focuses the number field and requests the keyboard 500 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                edContactNumber.requestFocus();
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(edContactNumber,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

        setKeyboardDoneButton();
        phoneNoValidator();
    }

    private void setKeyboardDoneButton() {
        edContactNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done starts validation; returning false still lets the default Done
                // handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateMobileNoCall();
                }
                return false;
            }
        });
    }

    private void validateMobileNoCall() {
        // With the permission missing, the dialog (button id 101) is shown and the method returns
        // before any network call.
        if (!CommonTasks.checkReadPhoneStatePermission(this)) {
            new CustomAlertDialog(this, this).showDialog("To continue use this application," +
                    "You must grant the permission", "OK", null, 101);
            allowBackPress = false;
            return;
        }
        allowBackPress = true;

        try {
            // Removes the spaces inserted by the formatter; for example "987 654 3210" becomes
            // "9876543210".
            withoutspace = edContactNumber.getText().toString().replaceAll("\\s", "");
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("mobile", withoutspace);
            parameters.put("imei", CommonTasks.getDeviceIDNumber(this));

            new WebCall(this, this, parameters, "/v1/user/check-phone-number",
                    15, false, true).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // Only request code 15 is handled.
        switch (requestCode) {
            case 15:
                Log.e("validateMobileNo", response);
                onValidateMobileNoResponse(response);
                break;
        }
    }

    private void onValidateMobileNoResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String status = jsonResponse.optString("status");
            // A non-"1" status gives no feedback to the user. A missing "data" object throws on
            // optString and ends in the catch, so nothing happens either.
            if (status.equalsIgnoreCase("1")) {
                JSONObject dataOBJ = jsonResponse.optJSONObject("data");
                // Only the string "false", in any case, leads to PasscodeActivity; any other
                // value, including a missing key, opens EnterPasscode.
                if (dataOBJ.optString("passcodeLogin").equalsIgnoreCase("false")) {
                    Intent passcode = new Intent(LoginActivity.this, PasscodeActivity.class);
                    edContactNumber.clearFocus();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(Constants.MOBILE_NUMBER, withoutspace);
                    editor.commit();
                    passcode.putExtra("fromSignUP", true);
                    startActivity(passcode);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                } else {
                    Intent passcode = new Intent(LoginActivity.this, EnterPasscode.class);
                    passcode.putExtra("fromLogin", true);
                    edContactNumber.clearFocus();
                    // The number is committed before EnterPasscode starts because that screen
                    // reads MOBILE_NUMBER when it verifies.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(Constants.MOBILE_NUMBER, withoutspace);
                    editor.commit();
                    startActivity(passcode);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void phoneNoValidator() {
        // All three callbacks are overridden without calling super, so only the grouping below is
        // applied.
        edContactNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            // editedFlag makes the pass triggered by setText below skip formatting and reset the
            // flag, so the watcher does not loop on its own edit.
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;
            private int cursorComplement;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the cursor's distance from the end of the text, so the cursor can be put
                // back the same distance from the end after spaces are inserted.
                cursorComplement = s.length() - edContactNumber.getSelectionStart();
                // we've just deleted a character, backspace
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                String phone = string.replaceAll("[^\\d]", "");
                if (!editedFlag) {
                    // Formatting is skipped while deleting, so the user can erase spaces. For
                    // example, digits "9876543" become "987 654 3", "9876" becomes "987 6", and
                    // "987" becomes "987 " with a trailing space.
                    if (phone.length() >= 7 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = phone.substring(0, 3) + " " + phone.substring(3, 6) + " " + phone.substring(6);
                        edContactNumber.setText(ans);
                        // With the cursor at the end, cursorComplement is 0, so the cursor lands
                        // at the end of the reformatted text.
                        edContactNumber.setSelection(edContactNumber.getText().length() - cursorComplement);
                    } else if (phone.length() >= 3 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = phone.substring(0, 3) + " " + phone.substring(3);
                        edContactNumber.setText(ans);
                        edContactNumber.setSelection(edContactNumber.getText().length() - cursorComplement);
                    }
                } else {
                    editedFlag = false;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 100; a grant logs the device ID, and a denial or an empty
        // result array only logs.
        switch (requestCode) {
            case 100:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Device IMEI number", CommonTasks.getDeviceIDNumber(LoginActivity.this));

                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    /**
     * Opens this app's system details page so the user can grant the permission; buttonId is not
     * checked.
     */
    @Override
    public void onPositiveClick(int buttonId) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    @Override
    public void onNegativeClick(int buttonId) {

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while allowBackPress is false.
        if (allowBackPress) {
            super.onBackPressed();
        }
    }

}
