/*
 * Runs a three-step passcode change on a single input field: verify the stored passcode, enter a
 * new four-character one, then confirm it. stepNumber selects the step. Pressing Done with exactly
 * four characters sends the text to aunthicatePasscode, passcodeCompletionAction or
 * confirmedPasscodeCompletionAction, each of which moves the flow on. The TextWatcher copies the
 * typed characters into four display boxes. A confirmed passcode goes to the server with request
 * code 17, and onWebResponse passes that reply to onSavePasscodeResponse, which stores the
 * passcode locally and leaves the screen on success.
 */
package com.melvivo.app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasscode extends Fragment implements TextWatcher, View.OnClickListener, WebResponse {

    SharedPreferences sharedPreferences;
    @BindView(R.id.passcodeParentView)
    RelativeLayout passcodeParentView;
    @BindView(R.id.passcodeIV1)
    ImageView passcodeIV1;
    @BindView(R.id.passcodeIV2)
    ImageView passcodeIV2;
    @BindView(R.id.passcodeIV3)
    ImageView passcodeIV3;
    @BindView(R.id.passcodeIV4)
    ImageView passcodeIV4;
    @BindView(R.id.passcodeHeaderTV)
    TextView passcodeHeaderTV;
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
    /**
     * Holds the new passcode captured in step 1, which step 2 compares against the confirmation.
     */
    private String passcode;
    private Boolean isOnConfirmation = false;

    public ChangePasscode() {
        // Required empty public constructor
    }

    /**
     * Moves from 0 to 1 when the current passcode is correct and from 1 to 2 when a new one is
     * entered. A mismatch at confirmation sends it from 2 back to 1, and a wrong current passcode
     * keeps it at 0.
     */
    private int stepNumber = 0; // 0 - authenticate current passcode, 1 - create New Passcode, 2- confirm New Passcode

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_enter_passcode, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Passcode");
        sharedPreferences = Singleton.getSharedPrefs();
        passcodeET.addTextChangedListener(this);
        passcodeParentView.setOnClickListener(this);
        final Handler h = new Handler();
        // Focus and the soft keyboard are requested half a second later, after onCreateView has
        // returned the view, rather than immediately.
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                passcodeET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passcodeET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
        editorAction();
        return view;
    }

    private void editorAction() {
        passcodeET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Shorter entries are ignored, so Done does nothing until four characters are
                    // typed. Returning false lets the editor still apply its default Done
                    // handling.
                    if (passcodeET.getText().length() == 4) {
                        switch (stepNumber) {
                            case 0:
                                aunthicatePasscode();
                                break;
                            case 1:
                                passcodeCompletionAction(passcodeET.getText().toString());
                                break;
                            case 2:
                                confirmedPasscodeCompletionAction(passcodeET.getText().toString());
                                break;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit rewrites all four boxes from the input field. For input 123, the first three
        // boxes get 1, 2 and 3 and the fourth is cleared; deleting back to 0 characters blanks
        // them all. Lengths above 4 match no case and leave the boxes as they were.
        int passLength = passcodeET.length();
        Log.e("passLength", String.valueOf(passLength));
        switch (passLength) {
            case 0:
                passcodeET1.setText("");
                passcodeET2.setText("");
                passcodeET3.setText("");
                passcodeET4.setText("");


                break;

            case 1:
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
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.passcodeParentView:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping the parent view forces the keyboard open again for the input field.
                imm.showSoftInput(passcodeET, InputMethodManager.SHOW_FORCED);
                break;
        }


    }

    /**
     * Moves from step 1 to step 2: keeps the new passcode, clears the field and prompts for
     * confirmation.
     */
    private void passcodeCompletionAction(String newPasscode) {
        passcodeET.clearFocus();
        passcode = newPasscode;
        // Clearing the text fires afterTextChanged with length 0, which blanks the four boxes.
        passcodeET.setText("");
        passcodeHeaderTV.setText("Confirm your passcode");
        stepNumber = 2;
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                passcodeET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passcodeET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

    }

    private void aunthicatePasscode() {
        String receivedPasscode = passcodeET.getText().toString();
        // Case-insensitive match against the value stored under the passcode key in shared
        // preferences. On a failure the step stays at 0 and the user tries again.
        if (receivedPasscode.equalsIgnoreCase(sharedPreferences.getString("passcode", ""))) {
            //passcode is correct
            passcodeHeaderTV.setText("Enter your new passcode");
            stepNumber = 1;
        } else {
            passcodeHeaderTV.setText("Enter your passcode");
            stepNumber = 0;
            CommonTasks.showToastMessage(getActivity(), "Incorrect passcode");
        }
        // Runs for both outcomes, so the field is emptied and refocused after half a second
        // whether or not the check passed.
        passcodeET.clearFocus();
        passcodeET.setText("");
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                passcodeET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passcodeET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

    }

    private void confirmedPasscodeCompletionAction(String confirmPasscode) {
        // On a match the confirmation text is still in passcodeET, and savePasscodeCall reads it
        // from there. On a mismatch the user goes back to step 1 and must enter a new passcode
        // again.
        if (passcode.equalsIgnoreCase(confirmPasscode)) {
            savePasscodeCall();
        } else {
            CommonTasks.showToastMessage(getContext(), "Passcodes do not match");
            passcodeET.setText("");
            passcodeHeaderTV.setText("Enter your new passcode");
            isOnConfirmation = false;
            stepNumber = 1;
        }
    }


    private void savePasscodeCall() {
        try {
            HashMap<String, String> params = new HashMap<>();
            sharedPreferences = Singleton.getSharedPrefs();
            // Reads the field rather than passcode; at this point the field holds the
            // confirmation, which equals passcode apart from letter case.
            params.put("passcode", passcodeET.getText().toString());
            params.put("mobile", sharedPreferences.getString("mobile", ""));
            // Request code 17 ties the reply to the check in onWebResponse.
            new WebCall(getActivity(), this, params, "/v1/user/save-pass-code", 17, false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSavePasscodeResponse(String responseString) {
        try {

            JSONObject jsonObject = new JSONObject(responseString);
            String status = jsonObject.optString("status");

            // Only a status of 1 counts as success. In that case the passcode is written under
            // Constants.PASSCODE with commit, the keyboard is hidden and the screen is left via
            // back. Any other status shows the server's message and leaves stepNumber at 2.
            if (status.equalsIgnoreCase("1")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Reads the field again, so this relies on passcodeET still holding the confirmed
                // value when the reply arrives.
                editor.putString(Constants.PASSCODE, passcodeET.getText().toString());
                editor.commit();
                CommonTasks.showToastMessage(getContext(), "Passcode has been changed");
                CommonTasks.hideKeyboard(getActivity());
                getActivity().onBackPressed();
            } else {
                CommonTasks.showToastMessage(getContext(), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // JSON parsing errors are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {

        // Hides the keyboard before the view is torn down, since this fragment opened it itself.
        CommonTasks.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onWebResponse(int requestCode, String responseString) {
        // Replies with any other request code are ignored.
        if (requestCode == 17) {
            Log.e("ChangePasscodeResponse", responseString);
            onSavePasscodeResponse(responseString);
        }
    }
}
