/*
 * Runs the one-time-code step of sign-in or passcode recovery. A four-character code is typed into
 * one input, mirrored character by character into four display boxes, checked for length and sent
 * to the server with the stored mobile number and a device ID. The intent extra "forgotPasscode"
 * chooses the flow. In the normal flow, a successful check stores the returned token and then
 * sends a save-passcode request, and only that second success opens DashboardActivity. In the
 * recovery flow, a successful check stores the token and opens PasscodeActivity; every server
 * reply arrives in onWebResponse, routed by the integer request code given to WebCall.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.CustomEditText;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterOTPActivity extends AppCompatActivity implements View.OnClickListener, WebResponse, TextWatcher {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.OTPParentView)
    RelativeLayout OTPParentView;
    @BindView(R.id.otpET)
    CustomEditText otpET;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.btnResendOTP)
    TextView btnResendOTP;
    @BindView(R.id.btnIncorrectOTP)
    TextView btnIncorrectOTP;
    @BindView(R.id.otpET1)
    EditText otpET1;
    @BindView(R.id.otpET2)
    EditText otpET2;
    @BindView(R.id.otpET3)
    EditText otpET3;
    @BindView(R.id.otpET4)
    EditText otpET4;
    /**
     * Code from the "otp" intent extra. It is copied into the input at start, so the field can
     * arrive already filled.
     */
    private String otp;
    /**
     * Reassigned from Singleton.getSharedPrefs in several handlers before it is used.
     */
    SharedPreferences sharedPreferences;

    /**
     * Set once from the intent. It picks the verify endpoint and request code (19 instead of 16)
     * and is forwarded to PasscodeActivity.
     */
    private Boolean isForgotPasscode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp);
        // Must follow setContentView, since binding looks the fields up in the inflated layout.
        ButterKnife.bind(this);
        Singleton.fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        sharedPreferences = Singleton.getSharedPrefs();
        setClickListener();
        otpEditorAction();
        if (getIntent() != null) {
            otp = getIntent().getStringExtra("otp");
            isForgotPasscode = getIntent().getBooleanExtra("forgotPasscode", false);
            // A missing extra gives null, which TextView shows as empty text, so the input then
            // starts blank.
            otpET.setText(otp);
        }
        // The result of this request is only logged in onRequestPermissionsResult; the screen
        // carries on whether or not it is granted.
        if (!CommonTasks.checkReadPhoneStatePermission(this)) {
            CommonTasks.requestReadPhoneStatePermission(this);
        }
        // The Handler is bound to the main looper, because onCreate runs there, so the runnable
        // touches views on the UI thread. It runs once, 500 ms later, focusing the input and
        // asking for the soft keyboard.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                otpET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(otpET, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        handler.postDelayed(runnable, 500);
    }

    private void setClickListener() {
        // The text watcher keeps the four boxes in step with otpET. The listeners are attached
        // after binding, so every field used here is already set.
        otpET.addTextChangedListener(this);
        btnLogin.setOnClickListener(this);
        btnResendOTP.setOnClickListener(this);
        OTPParentView.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping anywhere on the parent layout forces the keyboard back open on the input.
            case R.id.OTPParentView:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(otpET, InputMethodManager.SHOW_FORCED);
                break;

            // A submit only goes out when validations passes; otherwise a toast says why.
            case R.id.btnLogin:
                if (validations()) {
                    callLoginServiceNew();
                }
                break;
            case R.id.btnResendOTP:
                resendOTPWebService();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Resends the code to the number stored under Constants.MOBILE_NUMBER. The reply comes back as
     * request code 53 and is only parsed.
     */
    private void resendOTPWebService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", Singleton.getSharedPrefs().getString(Constants.MOBILE_NUMBER, ""));
        WebCall webCall = new WebCall(EnterOTPActivity.this, EnterOTPActivity.this, params,
                "/v1/user/resend-otp", 53, true);
        webCall.execute();
    }


    private void otpEditorAction() {
        // The keyboard's Done key submits exactly like the login button. Returning false leaves
        // the event unconsumed, so the default handling of the action still runs.
        otpET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validations()) {
                        callLoginServiceNew();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Checks length only. "" gives "Enter OTP", "123" or "12345" gives "Enter valid OTP", and any
     * four characters such as "1234" pass.
     */
    private boolean validations() {
        if (otpET.getText().toString().isEmpty()) {
            CommonTasks.showToastMessage(EnterOTPActivity.this, "Enter OTP");
            return false;
        } else if (otpET.getText().toString().length() != 4) {
            CommonTasks.showToastMessage(EnterOTPActivity.this, "Enter valid OTP");
            return false;
        } else {
            // OTP Validated
            return true;
        }
    }


    /**
     * Sends the typed code, the number stored under "mobile" and the device ID. With
     * isForgotPasscode true the call goes to the forgot-password endpoint as code 19; otherwise it
     * goes to the plain verify endpoint as code 16. Any exception here is only printed, so the
     * user sees nothing.
     */
    private void callLoginServiceNew() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("otp", otpET.getText().toString());
            params.put("mobile", sharedPreferences.getString("mobile", ""));
            params.put("imei", CommonTasks.getDeviceIDNumber(EnterOTPActivity.this));
            if (isForgotPasscode)
                new WebCall(this, EnterOTPActivity.this, params, "/v1/user/forgot-password/verify-otp", 19, false, true).execute();
            else
                new WebCall(this, EnterOTPActivity.this, params, "/v1/user/verify-otp",
                        16, false, true).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes not listed here are ignored.
     */
    @Override
    public void onWebResponse(int requestCode, String result) {
        switch (requestCode) {
            case 16:
                Log.e("verifyOTP", result);
                onVerifyOTPResponse(result);
                break;
            case 53:
                Log.e("resendOTP", result);
                onResendOTPResponse(result);
                break;
            case 19:
                Log.e("forgotPassCodeVrify", result);
                onforgotPassVerifyOTPResponse(result);
                break;
            case 17:
                Log.e("savePasscode", result);
                onSavePasscodeResponse(result);
                break;
        }
    }

    private void onResendOTPResponse(String result) {
        try {
            // The resend result is only parsed; its status is not acted on
            JSONObject jsonObject = new JSONObject(result);
            jsonObject.optString("status").equalsIgnoreCase("1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reached in the recovery flow, so the isForgotPasscode value passed on here is true.
     * commit writes synchronously, so the token is stored before PasscodeActivity starts, and
     * finish removes this screen from the back stack.
     */
    private void onforgotPassVerifyOTPResponse(String result) {
        try {
            SharedPreferences.Editor editor;
            sharedPreferences = Singleton.getSharedPrefs();
            editor = sharedPreferences.edit();
            JSONObject jsonObject = new JSONObject(result);
            // On any status other than "1" the screen stays open and shows the server's message. A
            // missing "data" object throws and is caught, and a retry message is shown.
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                JSONObject data = jsonObject.optJSONObject("data");
                editor.putString(Constants.API_TOKEN, data.getString("token"));
                editor.commit();
                Intent intent = new Intent(EnterOTPActivity.this, PasscodeActivity.class);
                intent.putExtra("fromForgetPasscode", isForgotPasscode);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                finish();
            } else {
                CommonTasks.showToastMessage(EnterOTPActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonTasks.showToastMessage(EnterOTPActivity.this, "Please try again");
        }

    }

    /**
     * Second step of the normal flow. On status "1", the value saved under the "passcode" key is
     * copied to the Constants.PASSCODE key, and the dashboard replaces this screen. Otherwise the
     * server message is shown and the user stays here.
     */
    private void onSavePasscodeResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(Constants.PASSCODE, sharedPreferences.getString("passcode", ""));
                editor.commit();
                Intent intent = new Intent(EnterOTPActivity.this, DashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                finish();

            } else {
                CommonTasks.showToastMessage(EnterOTPActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonTasks.showToastMessage(EnterOTPActivity.this, "Please try again");
        }
    }

    /**
     * First step of the normal flow. On status "1", the token is committed before savePasscodeCall
     * sends code 17, so the dashboard opens only after both replies succeed. A failed status shows
     * the server message, and bad JSON or an absent "data" object ends in "Please try again".
     */
    private void onVerifyOTPResponse(String result) {
        try {
            SharedPreferences.Editor editor;
            sharedPreferences = Singleton.getSharedPrefs();
            editor = sharedPreferences.edit();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                JSONObject data = jsonObject.optJSONObject("data");
                editor.putString(Constants.API_TOKEN, data.getString("token"));
                editor.commit();
                savePasscodeCall();
            } else {
                CommonTasks.showToastMessage(EnterOTPActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonTasks.showToastMessage(EnterOTPActivity.this, "Please try again");
        }

    }

    /**
     * Sends the passcode and mobile number stored in preferences, not anything typed on this
     * screen. The reply is handled by onSavePasscodeResponse.
     */
    private void savePasscodeCall() {
        try {
            HashMap<String, String> params = new HashMap<>();
            sharedPreferences = Singleton.getSharedPrefs();

            params.put("passcode", sharedPreferences.getString("passcode", ""));
            params.put("mobile", sharedPreferences.getString("mobile", ""));
            new WebCall(this, EnterOTPActivity.this, params, "/v1/user/save-pass-code",
                    17, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only afterTextChanged does any work; the other two watcher callbacks exist because the
     * interface requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Copies the input into the four boxes, one character each, and blanks the rest: "12"
        // gives "1", "2", "", "". Lengths above 4 match no case and leave the boxes unchanged.
        int otpLength = otpET.length();
        Log.e("otpLength", String.valueOf(otpLength));
        switch (otpLength) {
            case 0:
                otpET1.setText("");
                otpET2.setText("");
                otpET3.setText("");
                otpET4.setText("");
                break;
            case 1:
                // With length 1 the whole text is that single character, so it is copied as is.
                otpET1.setText(otpET.getText());
                otpET2.setText("");
                otpET3.setText("");
                otpET4.setText("");
                break;
            case 2:
                otpET1.setText(String.valueOf(otpET.getText().toString().charAt(0)));
                otpET2.setText(String.valueOf(otpET.getText().toString().charAt(1)));
                otpET3.setText("");
                otpET4.setText("");
                break;
            case 3:
                otpET1.setText(String.valueOf(otpET.getText().toString().charAt(0)));
                otpET2.setText(String.valueOf(otpET.getText().toString().charAt(1)));
                otpET3.setText(String.valueOf(otpET.getText().toString().charAt(2)));
                otpET4.setText("");
                break;
            case 4:
                otpET1.setText(String.valueOf(otpET.getText().toString().charAt(0)));
                otpET2.setText(String.valueOf(otpET.getText().toString().charAt(1)));
                otpET3.setText(String.valueOf(otpET.getText().toString().charAt(2)));
                otpET4.setText(String.valueOf(otpET.getText().toString().charAt(3)));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 100 is handled. Granted or denied, the outcome is just logged and
            // the flow is not blocked.
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Device IMEI number", CommonTasks.getDeviceIDNumber(EnterOTPActivity.this));
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }
}
