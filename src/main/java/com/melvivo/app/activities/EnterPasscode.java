/*
 * Runs the four-digit passcode screen: every edit of passcodeET repaints four indicator images,
 * and the fourth character triggers a check. When the launching intent has the extra fromLogin set
 * to true, the code goes to the verify-passcode endpoint with the stored mobile number and device
 * ID. onWebResponse routes that reply by request code 54, and a good reply saves the returned
 * token and passcode before opening DashboardActivity. Without fromLogin, the entry is compared
 * with the locally saved passcode instead. Any mismatch or failed reply clears the entry and shows
 * a toast. The logout link posts under request code 32 and, when the status is "1", hands off to
 * CommonTasks.logoutUser.
 */
package com.melvivo.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.CustomEditTextWithBack;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class EnterPasscode extends AppCompatActivity implements View.OnClickListener, TextWatcher, WebResponse, CustomEditTextWithBack.handleDismissingKeyboard {

    private static final String TAG = "EnterPasscode";
    private String passcode;
    /**
     * Holds the typed characters; this activity is its TextWatcher, so its length alone decides
     * which indicator images are filled.
     */
    @BindView(R.id.passcodeET)
    CustomEditTextWithBack passcodeET;
    /**
     * passcodeIV1 to passcodeIV4 show one dot per position, switching between the empty and
     * entered drawables.
     */
    @BindView(R.id.passcodeIV1)
    ImageView passcodeIV1;
    @BindView(R.id.passcodeIV2)
    ImageView passcodeIV2;
    @BindView(R.id.passcodeIV3)
    ImageView passcodeIV3;
    @BindView(R.id.passcodeIV4)
    ImageView passcodeIV4;
    @BindView(R.id.passcodeParentView)
    RelativeLayout passcodeParentView;
    @BindView(R.id.passcodeHeaderTV)
    TextView passcodeHeaderTV;
    @BindView(R.id.txtForgotPasscode)
    TextView txtForgotPasscode;
    @BindView(R.id.logoutTV)
    TextView logoutTV;
    /**
     * Stays false unless the intent carries "fromLogin" true; it picks server verification over
     * the local comparison and hides the logout link.
     */
    private boolean fromLogin = false;
    /**
     * Taken from Singleton in onCreate; supplies the saved passcode and mobile number and receives
     * the token after verification.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_passcode);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // before this call they are null.
        ButterKnife.bind(this);
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        Singleton.fontChanger.replaceFonts(root);
        sharedPreferences = Singleton.getSharedPrefs();
        // Registering here means afterTextChanged also fires for the setText("") in clearPasscode,
        // which repaints all dots empty through case 0.
        passcodeET.addTextChangedListener(this);
        passcodeET.setHandleDismissingKeyboard(this);

        passcodeParentView.setOnClickListener(this);
        txtForgotPasscode.setOnClickListener(this);
        logoutTV.setOnClickListener(this);

        // Asks for the read-phone-state permission up front; verifyPasscodeWebCall sends
        // CommonTasks.getDeviceIDNumber, and the outcome of this request arrives in
        // onRequestPermissionsResult.
        if (!CommonTasks.checkReadPhoneStatePermission(this)) {
            CommonTasks.requestReadPhoneStatePermission(this);
        }
        if (getIntent() != null && getIntent().getBooleanExtra("fromLogin", false)) {
            fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        }
        // A user arriving from the login flow sees no logout option.
        if (fromLogin)
            logoutTV.setVisibility(View.GONE);
        editorAction();
    }

    /**
     * Returning true for IME_ACTION_DONE consumes the Done key, so it triggers nothing further;
     * other actions return false and keep their default handling.
     */
    private void editorAction() {
        passcodeET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs 200 ms later on the main thread's Handler and repeats on every resume, so the
        // keyboard reappears when the user comes back from another screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passcodeET.requestFocus();
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(passcodeET, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    @Override
    public void onClick(View view) {
        // Routes clicks by view id: a tap on the background re-shows the keyboard, "forgot" opens
        // AccountActivationActivity with forgotPasscode true, and logout calls the server.
        switch (view.getId()) {
            case R.id.passcodeParentView:
                InputMethodManager keyboard =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(passcodeET, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.txtForgotPasscode:
                Intent intent = new Intent(this, AccountActivationActivity.class);
                intent.putExtra("forgotPasscode", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                break;
            case R.id.logoutTV:
                logoutUserWebCall();
                break;
        }
    }

    private void logoutUserWebCall() {
        // Request code 32 is the value onWebResponse matches to reach onLogoutResponse; no
        // parameters are sent.
        new WebCall(EnterPasscode.this, EnterPasscode.this, null, "/v1/customer/logout", 32, false).execute();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The text length alone selects the fill pattern; for example "12" has length 2, so IV1 and
     * IV2 are filled and IV3 and IV4 are empty. Lengths above 4 match no case and change nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        Log.d(TAG, "Passcode Value: " + passcode);
        switch (editable.length()) {
            case 0:
                passcodeIV1.setImageResource(R.drawable.bg_empty_passcode);
                passcodeIV2.setImageResource(R.drawable.bg_empty_passcode);
                passcodeIV3.setImageResource(R.drawable.bg_empty_passcode);
                passcodeIV4.setImageResource(R.drawable.bg_empty_passcode);
                break;
            case 1:
                passcodeIV1.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV2.setImageResource(R.drawable.bg_empty_passcode);
                passcodeIV3.setImageResource(R.drawable.bg_empty_passcode);
                passcodeIV4.setImageResource(R.drawable.bg_empty_passcode);
                break;
            case 2:
                passcodeIV1.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV2.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV3.setImageResource(R.drawable.bg_empty_passcode);
                passcodeIV4.setImageResource(R.drawable.bg_empty_passcode);
                break;
            case 3:
                passcodeIV1.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV2.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV3.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV4.setImageResource(R.drawable.bg_empty_passcode);
                break;
            case 4:
                passcodeIV1.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV2.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV3.setImageResource(R.drawable.bg_entered_passcode);
                passcodeIV4.setImageResource(R.drawable.bg_entered_passcode);
                // At four characters, the login flow verifies on the server. Otherwise the text is
                // compared, ignoring case, with the "passcode" preference, whose default "" can
                // never equal a four-character entry, so that entry is always cleared when no
                // passcode has been saved.
                if (fromLogin) {
                    verifyPasscodeWebCall();
                } else {
                    if (passcodeET.getText().toString().equalsIgnoreCase(sharedPreferences.getString("passcode", ""))) {
                        CommonTasks.hideKeyboard(EnterPasscode.this);
                        Intent i = new Intent(this, DashboardActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                    } else {
                        clearPasscode();
                    }
                }
                break;
        }
    }

    /**
     * The setText("") here re-enters afterTextChanged with length 0, which paints the dots empty a
     * second time; then it shows the "Wrong Passcode" toast.
     */
    private void clearPasscode() {
        passcodeIV1.setImageResource(R.drawable.bg_empty_passcode);
        passcodeIV2.setImageResource(R.drawable.bg_empty_passcode);
        passcodeIV3.setImageResource(R.drawable.bg_empty_passcode);
        passcodeIV4.setImageResource(R.drawable.bg_empty_passcode);
        passcodeET.setText("");
        CommonTasks.showToastMessage(EnterPasscode.this, "Wrong Passcode");

    }

    @Override
    public void dismissKeyboard() {
    }

    private void verifyPasscodeWebCall() {
        HashMap<String, String> parameters = new HashMap<>();
        // Reads the number that LoginActivity saved under Constants.MOBILE_NUMBER, falling back to
        // "" if none is stored.
        parameters.put("mobile", sharedPreferences.getString(Constants.MOBILE_NUMBER, ""));
        parameters.put("passcode", passcodeET.getText().toString());
        parameters.put("imei", CommonTasks.getDeviceIDNumber(this));
        // Request code 54 ties the reply to onVerifyPasscodeResponse.
        new WebCall(EnterPasscode.this, EnterPasscode.this, parameters,
                "/v1/user/verify-passcode", 54, false, true).execute();
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // Dispatches on the request code given when each WebCall was built; unknown codes are
        // ignored.
        switch (requestCode) {
            case 54:
                onVerifyPasscodeResponse(response);
                break;
            case 32:
                Log.e("logout", response);
                onLogoutResponse(response);
                break;
        }
    }

    /**
     * The status must equal "1" as a string, ignoring case. The token from "data" and the typed
     * passcode are then committed synchronously before the dashboard opens. Any other status, a
     * parse error, or a missing "data" object (which throws on optString and lands in the catch)
     * clears the entry instead.
     */
    private void onVerifyPasscodeResponse(String response) {
        try {
            sharedPreferences = Singleton.getSharedPrefs();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            JSONObject jsonResponse = new JSONObject(response);
            String status = jsonResponse.optString("status");
            if (status.equalsIgnoreCase("1")) {
                JSONObject dataOBJ = jsonResponse.optJSONObject("data");
                String token = dataOBJ.optString("token");
                editor.putString(Constants.API_TOKEN, token);
                editor.putString(Constants.PASSCODE, passcodeET.getText().toString());
                editor.commit();
                CommonTasks.hideKeyboard(EnterPasscode.this);
                Intent i = new Intent(this, DashboardActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
            } else {
                clearPasscode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            clearPasscode();
        }
    }

    /**
     * Only status "1" logs the user out; any other status or a parse error leaves the screen as it
     * is, with nothing shown to the user.
     */
    private void onLogoutResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String status = jsonResponse.optString("status");
            if (status.equalsIgnoreCase("1")) {
                CommonTasks.logoutUser(EnterPasscode.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity loses the foreground, so the forced keyboard does
        // not linger over the next screen.
        CommonTasks.hideKeyboard(EnterPasscode.this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; a grant logs the device ID, and a denial or a
        // cancelled request, which gives an empty array, just logs.
        switch (requestCode) {
            case 100:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Device IMEI number", CommonTasks.getDeviceIDNumber(EnterPasscode.this));
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }


}
