/*
 * Shows a non-cancelable dialog built from alert_dialog_view and reports which button was tapped
 * to the AlertClickActions listener given at construction. The caller's code is passed unchanged
 * to the callback, so one listener can serve several dialogs by switching on it. Button labels are
 * lower-cased, then capitalised word by word.
 */
package com.melvivo.app.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;

/**
 * class for custom alert dialog
 */

public class CustomAlertDialog {
    private Context context;
    private AlertClickActions actions;
    public CustomAlertDialog(Context context, AlertClickActions actions) {
        this.context=context;
        this.actions = actions;
    }
    /**
     * A null negativeButton hides the cancel button and its divider, leaving one button.
     * positiveButton must not be null, because toLowerCase is called on it. Labels pass through
     * firstLetterCapsInSentence, so "OK" shows as "Ok " with a trailing space.
     */
    public void showDialog(String message, String positiveButton, final String negativeButton, final int code) {
        AlertDialog.Builder av_builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.alert_dialog_view, null);
        RelativeLayout rootView=(RelativeLayout)v.findViewById(R.id.rootView);
        TextView messageTV=(TextView)v.findViewById(R.id.messageTV);
        TextView cancelBtn=(TextView)v.findViewById(R.id.cancel_btn);
        TextView okBtn=(TextView)v.findViewById(R.id.ok_btn);
        View dividerView = v.findViewById(R.id.dividerView);
        messageTV.setText(message);
        okBtn.setText(CommonTasks.firstLetterCapsInSentence(positiveButton.toLowerCase()));
        if(negativeButton == null){
            cancelBtn.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        else{
            cancelBtn.setText(CommonTasks.firstLetterCapsInSentence(negativeButton.toLowerCase()));
        }
        av_builder.setView(v);
        // Because the dialog is not cancelable, back and outside taps cannot close it. The only
        // way to close it is a button, and each button fires exactly one callback.
        av_builder.setCancelable(false);
        final AlertDialog dialog = av_builder.create();
        dialog.show();
        // The transparent background is applied after show(), once the window exists, so only the
        // inflated view's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                actions.onNegativeClick(code);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                actions.onPositiveClick(code);
            }
        });
        Singleton.fontChanger.replaceFonts(rootView);
    }


    public interface AlertClickActions {

        void onPositiveClick(int code);

        void onNegativeClick(int code);
    }
}
