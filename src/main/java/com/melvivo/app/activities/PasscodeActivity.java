/*
 * Collects a four-digit passcode in a single input, passcodeET, and afterTextChanged mirrors each
 * of its characters into one of four display fields. The IME Done action with exactly four
 * characters drives the flow. In sign-up or forgot-passcode mode the first entry is stored and the
 * screen switches to confirmation. A matching second entry is then either sent to the server and
 * stored locally once the server reports success (forgot mode), or stored locally straight away
 * before account activation opens. A mismatch, or back during confirmation, returns to the choose
 * step. The mode flags come from intent extras, and isOnConfirmation and passcode carry state
 * between the two entries.
 */
package com.melvivo.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

import org.json.JSONObject;

public class PasscodeActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, WebResponse {

    private static final String TAG = "PasscodeActivity";

    @BindView(R.id.passcodeET)
    CustomEditText passcodeET;

    @BindView(R.id.passcodeET1)
    EditText passcodeET1;

    @BindView(R.id.passcodeET2)
    EditText passcodeET2;

    @BindView(R.id.passcodeET3)
    EditText passcodeET3;

    @BindView(R.id.passcodeET4)
    EditText passcodeET4;

    @BindView(R.id.img_back)
    ImageView img_back;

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

    /**
     * Taken from Singleton. It holds the saved passcode and supplies "mobile" for the server call.
     */
    SharedPreferences sharedPreferences;

    /**
     * True between a completed first entry and the confirmation result. It decides both what back
     * does and which completion method runs on Done.
     */
    private Boolean isOnConfirmation = false;

    /**
     * First entry, kept for comparison. It is null until passcodeCompletionAction runs.
     */
    private String passcode;

    /**
     * Only the presence of the matching intent extra matters, not its value; the same holds for
     * isForgotPasscode.
     */
    private Boolean fromSignUpFlow = false;

    private Boolean isForgotPasscode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        ButterKnife.bind(this);
        Singleton.fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        sharedPreferences = Singleton.getSharedPrefs();

        passcodeET.addTextChangedListener(this);
        passcodeParentView.setOnClickListener(this);
        img_back.setOnClickListener(this);

        fromPreviousIntent();

        // Focus and the keyboard are requested 500 ms later so the window is laid out before the
        // soft input is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passcodeET.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passcodeET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

        // Entries are only acted on through this listener; afterTextChanged never completes a
        // passcode.
        editorAction();
    }

    private void fromPreviousIntent() {
        if (getIntent().hasExtra("fromSignUP")) {
            fromSignUpFlow = true;
        }

        if (getIntent().hasExtra("fromForgetPasscode")) {
            isForgotPasscode = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping anywhere on the parent layout forces the keyboard open again, for example
            // after the user dismissed it.
            case R.id.passcodeParentView:
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passcodeET, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.img_back:
                // During confirmation, back clears the four indicator images and the input and
                // returns to the choose step. passcode keeps the old first entry until the next
                // completion overwrites it. Outside confirmation, back closes the screen.
                if (isOnConfirmation) {
                    passcodeIV1.setImageResource(R.drawable.bg_empty_passcode);
                    passcodeIV2.setImageResource(R.drawable.bg_empty_passcode);
                    passcodeIV3.setImageResource(R.drawable.bg_empty_passcode);
                    passcodeIV4.setImageResource(R.drawable.bg_empty_passcode);
                    passcodeET.setText("");
                    isOnConfirmation = false;
                    passcodeHeaderTV.setText("Choose your passcode");
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Logs only whether a first entry exists, never the entry itself.
        Log.d(TAG, "Passcode set: " + (passcode != null));

        int passLength = passcodeET.length();

        Log.e("passLength", String.valueOf(passLength));

        // Copies one character per box. For example, text "73" puts "7" in box 1 and "3" in box 2
        // and empties boxes 3 and 4. Lengths above 4 hit default and leave the boxes as they were.
        switch (passLength) {
            case 0:
                passcodeET1.setText("");
                passcodeET2.setText("");
                passcodeET3.setText("");
                passcodeET4.setText("");
                break;
            case 1:
                // With a single character the whole text is that character, so it is copied
                // directly.
                passcodeET1.setText(passcodeET.getText());
                passcodeET2.setText("");
                passcodeET3.setText("");
                passcodeET4.setText("");
                break;
            case 2:
                passcodeET1.setText(String.valueOf(passcodeET.getText().toString().charAt(0)));
                passcodeET2.setText(String.valueOf(passcodeET.getText().toString().charAt(1)));
                passcodeET3.setText("");
                passcodeET4.setText("");
                break;
            case 3:
                passcodeET1.setText(String.valueOf(passcodeET.getText().toString().charAt(0)));
                passcodeET2.setText(String.valueOf(passcodeET.getText().toString().charAt(1)));
                passcodeET3.setText(String.valueOf(passcodeET.getText().toString().charAt(2)));
                passcodeET4.setText("");
                break;
            case 4:

                passcodeET1.setText(String.valueOf(passcodeET.getText().toString().charAt(0)));
                passcodeET2.setText(String.valueOf(passcodeET.getText().toString().charAt(1)));
                passcodeET3.setText(String.valueOf(passcodeET.getText().toString().charAt(2)));
                passcodeET4.setText(String.valueOf(passcodeET.getText().toString().charAt(3)));
                break;
            default:
                break;
        }
    }

    private void passcodeCompletionAction(String code) {
        passcodeET.clearFocus();
        passcode = code;
        // Setting the text to "" fires afterTextChanged with length 0, which empties the boxes
        // again as well.
        passcodeET.setText("");
        passcodeET1.setText("");
        passcodeET2.setText("");
        passcodeET3.setText("");
        passcodeET4.setText("");
        passcodeHeaderTV.setText("Confirm your passcode");
        isOnConfirmation = true;
        // Same 500 ms delayed focus-and-keyboard step as in onCreate, so the confirmation entry
        // can start at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passcodeET.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passcodeET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    private void confirmedPasscodeCompletionAction(String code) {
        // The comparison ignores case, which for digits equals exact matching. passcode is
        // non-null here because isOnConfirmation only becomes true after passcode is assigned.
        if (passcode.equalsIgnoreCase(code)) {
            if (isForgotPasscode) {
                // In forgot mode nothing is stored locally until the server reports success in
                // onSavePasscodeResponse.
                savePasscodeCall();
            } else {
                Intent intent = new Intent(PasscodeActivity.this, AccountActivationActivity.class);
                passcodeET.clearFocus();

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // passcodeET still holds the confirmed entry, which equals passcode. commit writes
                // synchronously before the next activity starts.
                editor.putString(Constants.PASSCODE, passcodeET.getText().toString());
                editor.commit();

                startActivity(intent);
                finish();
            }
        } else {

            // A mismatch resets to the choose step exactly as back does during confirmation.
            CommonTasks.showToastMessage(PasscodeActivity.this, "Passcode not matched");

            passcodeIV1.setImageResource(R.drawable.bg_empty_passcode);
            passcodeIV2.setImageResource(R.drawable.bg_empty_passcode);
            passcodeIV3.setImageResource(R.drawable.bg_empty_passcode);
            passcodeIV4.setImageResource(R.drawable.bg_empty_passcode);
            passcodeET.setText("");
            isOnConfirmation = false;
            passcodeHeaderTV.setText("Choose your passcode");
        }
    }

    private void validatePasscode(String code) {
    }

    /**
     * Sends the current input together with the stored "mobile" value, which is an empty string
     * when absent. Request type 17 routes the reply to onSavePasscodeResponse. The input must
     * still hold the confirmed entry when this runs.
     */
    private void savePasscodeCall() {
        try {
            HashMap<String, String> paramsMap = new HashMap<>();
            sharedPreferences = Singleton.getSharedPrefs();
            Log.e("ForgetPasscode", String.valueOf(sharedPreferences.contains("passcode")));

            paramsMap.put("passcode", passcodeET.getText().toString());
            paramsMap.put("mobile", sharedPreferences.getString("mobile", ""));

            new WebCall(PasscodeActivity.this, PasscodeActivity.this, paramsMap,
                    "/v1/user/save-pass-code", 17, false).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSavePasscodeResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // On status "1" the passcode is stored and the dashboard opens. Any other status
            // leaves the screen unchanged with no message. passcodeET is read again here, so it
            // must still hold the entry when the reply arrives.
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                SharedPreferences.Editor editor= sharedPreferences.edit();
                editor.putString(Constants.PASSCODE, passcodeET.getText().toString());
                editor.commit();
                startActivity(new Intent(PasscodeActivity.this, DashboardActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebResponse(int requestType, String response) {
        switch (requestType) {
            case 17:
                Log.e("savePasscode", response);
                onSavePasscodeResponse(response);
                break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before pausing so it does not stay open over the next screen.
        CommonTasks.hideKeyboard(PasscodeActivity.this);
        super.onPause();
    }

    private void editorAction() {
        passcodeET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on Done with exactly four characters. Without either mode flag the
                // text goes to validatePasscode; otherwise isOnConfirmation picks the step.
                // Returning false lets the default Done handling run too.
                if (actionId==EditorInfo.IME_ACTION_DONE && passcodeET.getText().length()==4) {
                    if (!fromSignUpFlow && !isForgotPasscode) {
                        validatePasscode(passcodeET.getText().toString());
                    } else if (isOnConfirmation) {
                        confirmedPasscodeCompletionAction(passcodeET.getText().toString());
                    } else {
                        passcodeCompletionAction(passcodeET.getText().toString());
                    }
                }
                return false;
            }
        });
    }
}
