/*
 * Screen with two modes, chosen by the boolean "forgotPasscode" intent extra; that mode changes
 * the heading and the endpoint used. The call button sends a WebCall request, and the reply comes
 * back through onWebResponse. That handler opens the phone dialer with the customer-care number
 * from the reply, or shows the server message when the reply has no data. The OTP button opens
 * EnterOTPActivity, passing the OTP field and, in forgot mode, the flag.
 */
package com.melvivo.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import org.json.JSONObject;

public class AccountActivationActivity extends AppCompatActivity implements View.OnClickListener, WebResponse {

    SharedPreferences sharedPreferences;

    @BindView(R.id.btnCallNow)
    TextView btnCallNow;
    @BindView(R.id.btnHaveOTP)
    TextView btnHaveOTP;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.accounTXT)
    TextView accounTXT;

    /**
     * Defaults to false; onCreate sets it from the "forgotPasscode" extra, which getBooleanExtra
     * also reads as false when the extra is absent.
     */
    private Boolean isForgotPasscode = false;
    /**
     * Assigned only by the two status handlers at the end of this class; before that it is null,
     * and the OTP button forwards whatever value it holds.
     */
    private String OTP;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_activation);
        ButterKnife.bind(this);

        sharedPreferences = Singleton.getSharedPrefs();
        Singleton.fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        if (getIntent() != null) {
            isForgotPasscode = getIntent().getBooleanExtra("forgotPasscode", false);
        }

        if (isForgotPasscode) {
            accounTXT.setText("Forgot Passcode");
        }

        btnHaveOTP.setOnClickListener(AccountActivationActivity.this);
        imgBack.setOnClickListener(AccountActivationActivity.this);
        btnCallNow.setOnClickListener(AccountActivationActivity.this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHaveOTP:
                Intent i = new Intent(AccountActivationActivity.this, EnterOTPActivity.class);
                i.putExtra("otp", OTP);
                if (isForgotPasscode) {
                    // The flag extra is added only in forgot-passcode mode, so in the default mode
                    // EnterOTPActivity receives no such extra.
                    i.putExtra("forgotPasscode", isForgotPasscode);
                }
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                break;

            case R.id.imgBack:
                onBackPressed();
                break;

            // Both modes go through callNox, which chooses the endpoint itself from
            // isForgotPasscode.
            case R.id.btnCallNow:
                if (isForgotPasscode) {
                    callNox();
                } else {
                    callNox();
                }
        }
    }

    /**
     * Requests the normal or the forgot-passcode call endpoint, passing 1 or 18, the codes that
     * onWebResponse tests. Exceptions while creating or starting the call are printed and
     * swallowed.
     */
    private void callNox() {
        try {
            if (!isForgotPasscode) {
                new WebCall(AccountActivationActivity.this, true,
                        AccountActivationActivity.this, null, "/v1/user/call-nox",
                        1, true, true).execute();
            } else {
                new WebCall(AccountActivationActivity.this, true,
                        AccountActivationActivity.this, null, "/v1/user/forgot-password/call-nox",
                        18, true, true).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWebResponse(int responseCode, String response) {
        // Replies to either request go to the same handler; any other code is ignored.
        if (responseCode == 1 || responseCode == 18) {
            handleCallNoxResponse(response);
        }
    }

    // Opens the dialer with the customer care number from the response; a reply without data
    // shows the server's message instead.
    private void handleCallNoxResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optJSONObject returns null when "data" is absent or is not an object; for example
            // {"message":"Try later"} only shows that message as a toast.
            if (object.optJSONObject("data") == null) {
                CommonTasks.showToastMessage(this, object.optString("message"));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // optString gives an empty string when customerCareNumber is missing, which produces a
            // bare "tel:" URI.
            intent.setData(Uri.parse("tel:" + object.optJSONObject("data")
                    .optString("customerCareNumber")));
            startActivity(intent);
        } catch (Exception e) {
            // Malformed JSON, or no app to handle the dial intent, ends here with only a printed
            // stack trace.
            e.printStackTrace();
        }
    }

    private void onForgotPassCallResponse(String res){
        try {
            JSONObject mainObject = new JSONObject(res);

            // OTP is stored only when status equals "1", ignoring case. A status of 1 with no data
            // object throws NullPointerException, which the catch below absorbs.
            if (mainObject.optString("status").equalsIgnoreCase("1")) {
                OTP = mainObject.optJSONObject("data").optString("otp");
                Log.e("OTP",OTP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCallNoxResponse(String res) {
        try {
            JSONObject mainObject = new JSONObject(res);

            // Same parsing and status rule as the forgot-passcode handler above.
            if (mainObject.optString("status").equalsIgnoreCase("1")) {
                OTP = mainObject.optJSONObject("data").optString("otp");
                Log.e("OTP",OTP);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
