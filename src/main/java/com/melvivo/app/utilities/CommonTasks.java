/*
 * Static helpers shared across screens: toasts and a custom alert dialog, keyboard and status-bar
 * control, logout, time and date pickers that write formatted text into a TextView, parsing and
 * comparing "dd-MM-yyyy" strings, storage and phone-state permission checks, saving a bitmap as a
 * JPEG, and small string fixes. The class keeps no fields of its own. logoutUser is the one helper
 * that changes shared state: it clears the preferences held by Singleton and resets static fields
 * on SelectYourDevice and DashboardActivity. Permission helpers come in pairs: call the check
 * first, and call the request only when the check returns false.
 */
package com.melvivo.app.utilities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.LoginActivity;
import com.melvivo.app.fragments.SelectYourDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * class used for common logics
 */

public class CommonTasks {
    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Enlarges the toast text to 16sp by reaching into the toast's default view, which it assumes
     * is a ViewGroup whose first child is a TextView. If that view is null or laid out
     * differently, the cast or call throws, and the catch falls back to a plain long toast at the
     * default size.
     */
    public static void showBigTextToastMessage(Context context, String message) {
        try {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            View toastView = toast.getView();
            ViewGroup toastLayout = (ViewGroup) toastView;
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTextSize(16);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void hideKeyboard(Activity activity) {
        try{
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            View view = activity.getCurrentFocus();

            // When nothing has focus, a new detached View stands in so getWindowToken has an
            // object to call. Its token is null, so the hide request has no window to act on.
            if (view == null) {
                view = new View(activity);
            }

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Upper-cases only the first character and leaves the rest as they are, so "hELLO" becomes
     * "HELLO". An empty string throws StringIndexOutOfBoundsException from substring(0, 1).
     */
    public static String setFirstLetterCap(String s) {
        String firstLetter = s.substring(0, 1).toUpperCase();
        String nameCapitalized = firstLetter + s.substring(1);
        return nameCapitalized;
    }

    /**
     * Splits on single spaces, capitalises each word's first character and appends a space after
     * every word, so "ok got it" returns "Ok Got It " with a trailing space. Two spaces in a row
     * produce an empty word, and substring(0, 1) on it throws.
     */
    public static String firstLetterCapsInSentence(String name) {
        String result = "";
        String[] words = name.split(" ");
        for (String word : words) {
            String firstLetter = word.substring(0, 1).toUpperCase();
            String nameCapitalized = firstLetter + word.substring(1);
            result = result + nameCapitalized + " ";
        }
        return result;
    }


    public static void logoutUser(Context context) {
        // Clear shared preference for logged user
        SharedPreferences.Editor prefsEditor = Singleton.getSharedPrefs().edit();
        prefsEditor.clear();
        prefsEditor.commit();
        // Static fields survive the preference clear, so the selected device index and the cached
        // dashboard summary are reset by hand before the next login.
        SelectYourDevice.selectDevicePosition = 0;
        DashboardActivity.summaryData = null;

        // Sent the user back to login screen
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before login
        // starts, so back cannot return to logged-in screens. NEW_TASK also lets a non-Activity
        // context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Builds the custom_alert_msg dialog with the header hidden unless show is true and the cancel
     * button hidden unless cancelButton is true. Each button only dismisses, and the dialog is
     * returned whether or not it was shown.
     */
    public static Dialog showAlertMessage(Context context, String message1, String message2, String header, Boolean show, Boolean cancelButton) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_msg);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView tvheader = (TextView) dialog.findViewById(R.id.msg_header);
        final TextView tvmsg1 = (TextView) dialog.findViewById(R.id.txtMsg1);
        final TextView tvmsg2 = (TextView) dialog.findViewById(R.id.txtMsg2);
        final Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        final Button cancel = (Button) dialog.findViewById(R.id.cancel_btn);
        final View view = dialog.findViewById(R.id.view);

        tvheader.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        ok.setText("OK");

        if (show) {
            tvheader.setVisibility(View.VISIBLE);
        }

        // With cancelButton set, the labels swap: cancel_btn reads "OK", ok_btn reads "Cancel",
        // and the divider view appears. Both listeners only dismiss, so the swap changes only what
        // is displayed.
        if (cancelButton) {
            view.setVisibility(View.VISIBLE);
            cancel.setText("OK");
            ok.setText("Cancel");
            cancel.setVisibility(View.VISIBLE);
        }

        tvheader.setText(header);
        tvmsg1.setText(message1);
        tvmsg2.setText(message2);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        try {
            // The cast assumes the context is an Activity. Any other context throws
            // ClassCastException, which is caught below, so the dialog is returned unshown. The
            // isFinishing check keeps show() from running on an activity that is going away.
            if(context != null && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Strips every non-digit and keeps the last ten digits: "+91 98765-43210" becomes
     * "919876543210", length 12, so substring(2) returns "9876543210". Input with fewer than ten
     * digits gives a negative start index and throws StringIndexOutOfBoundsException.
     */
    public static String phoneNumber(String number){
        String phone = number.replaceAll( "\\D", "" );
        return phone.substring(phone.replaceAll( "\\D", "" ).length() - 10);
    }

    /**
     * Asks for fullscreen through the decor view's system UI flag and through the window flag, and
     * sets the window flag again with addFlags after the theme change.
     */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getApplication().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*TIME PICKER*/

    public static void timePicker(final TextView textView, Context context) {

        // Opens a 24-hour picker preset to the current time. On selection each field is
        // zero-padded to two digits and written as "HH : mm" with spaces around the colon, so hour
        // 9 and minute 5 become "09 : 05".
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                Log.d("VALUE", selectedHour + selectedMinute + "");
                String sa_hour = String.valueOf(selectedHour);
                String sa_min = String.valueOf(selectedMinute);
                if (selectedHour < 10) {
                    sa_hour = "0" + selectedHour;
                }
                if (selectedMinute < 10) {
                    sa_min = "0" + selectedMinute;
                }

                textView.setText(sa_hour + " : " + sa_min);
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.show();

    }

    /*DATE PICKER*/

    public static void date_picker(final TextView textView, Context context) {
        String date = "";
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The picker reports months from 0, so one is added for display. The text
                        // is then parsed and re-formatted with "dd-MM-yyyy" so the day also gets
                        // two digits; day 5 in month index 2 becomes "05-03-" plus the year. A
                        // parse failure leaves the TextView unchanged.
                        int month = monthOfYear + 1;
                        String dateText = dayOfMonth + "-";
                        if (monthOfYear < 10) {
                            dateText += "0" + month + "-";
                        } else {
                            dateText += month + "-";
                        }
                        dateText += year;

                        Log.e("old date", dateText);

                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            Date oldDate = sdf.parse(dateText);
                            dateText = sdf.format(oldDate);
                            textView.setText(dateText);
                            Log.e("new date", dateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, mYear, mMonth, mDay);

        // Pre-selects the date already shown in the TextView, read as day-month-year split on "-",
        // with the month turned back into a 0-based index. Empty or malformed text throws, the
        // exception is caught, and the dialog keeps today's date.
        try {
            date = textView.getText().toString();
            String[] d = date.split("-");
            datePickerDialog.updateDate(Integer.valueOf(d[2]), Integer.valueOf(d[1]) - 1, Integer.valueOf(d[0]));
        } catch (Exception e) {
            Log.w("UPDATE CALENDER", "ERROR");
        }

        // Limits selection to the range from a fixed earliest date set in code to one second
        // before now, so today can be picked and future days cannot.
        Calendar minDate = Calendar.getInstance();
        minDate.set(2017, Calendar.DECEMBER, 1);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();


    }

    /**
     * Both strings are "dd-MM-yyyy". Returns endDate when it is after startDate, otherwise the day
     * after endDate.
     * Returns null if either fails to parse.
     */
    public static String dateCheck(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);


            if (end.after(start)) {
                return sdf.format(end);
            }
            // Reached when end equals or precedes start. Calendar.add rolls over month and year
            // boundaries, so the last day of a month becomes the first day of the next.
            Calendar c = Calendar.getInstance();

            c.setTime(end);
            c.add(Calendar.DATE, 1);

            Date nextDay = c.getTime();
            Log.e("Date", String.valueOf(nextDay));
            System.out.println(sdf.format(nextDay));
            return sdf.format(nextDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses both strings as "dd-MM-yyyy HH:mm" and returns true only when the end is strictly
     * later. Equal times, or either string failing to parse, give false.
     */
    public static boolean compareTime(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        long millisStartDate;
        long millisEndDate;
        try {
            Date myStartDate = sdf.parse(startDate);
            Date myEndDate = sdf.parse(endDate);
            millisStartDate = myStartDate.getTime();
            millisEndDate = myEndDate.getTime();
            Log.e("millisStartDate", String.valueOf(millisStartDate));
            Log.e("millisEndDate", String.valueOf(millisEndDate));

            if (millisEndDate > millisStartDate) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when date falls on or before date1 in "dd-MM-yyyy", and false when it is later
     * or either string fails to parse.
     */
    public static boolean compareDate(String date, String date1) {

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date myStartDate = sdf1.parse(date);
            Date myEndDate = sdf1.parse(date1);
            if (myStartDate.compareTo(myEndDate) > 0) {
                return false;

            } else if (myStartDate.compareTo(myEndDate) <= 0) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted; call requestPermission when it
     * returns false.
     */
    public static boolean checkPermission(Context context) {

        int result = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static void requestPermission(Activity activity) {
        // Below API 23 permissions are granted at install time, so nothing is requested. Request
        // code 100 is shared with requestReadPhoneStatePermission, so the activity's result
        // handler tells the two apart by the permission names it receives.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , 100 );
        }
    }

    public static void requestReadPhoneStatePermission(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}
                    , 100 );
        }
    }


    /**
     * Returns true only when READ_PHONE_STATE is granted, which getDeviceIDNumber also checks
     * before reading the ID.
     */
    public static boolean checkReadPhoneStatePermission(Context context) {

        int result = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a NOX folder under public DCIM, creating the
     * folder if needed. A millisecond timestamp in the name means each call normally gets a new
     * file. The media-scanner broadcast afterwards lets gallery apps list the image. Any write
     * error is caught and printed.
     */
    public static void saveImage(Bitmap bitmap, Activity activity, Context context) {

        String path_sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();

        File dir = new File(path_sd + "/NOX");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = "VXG_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);

        if (file.exists()) {
            file.delete();
        }
        Log.i("LOAD", path_sd + fileName);
        CommonTasks.showToastMessage(context, "Screenshot saved to" + file.getAbsolutePath());

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-orders a "yyyy-MM-dd" string into "dd/MM/yyyy" using the activity's current locale. Null,
     * empty or unparsable input returns an empty string.
     */
    public static String convertYYYYMMDDToDDMMYYYY(String sDateTime, Activity activity) {
        String sCurrentDate = "";
        try {
            if (sDateTime != null && !sDateTime.isEmpty()) {
                Date dateObj = null;
                SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd", activity.getResources().getConfiguration().locale);
                dateObj = sdfDateFormat.parse(sDateTime);
                SimpleDateFormat requiredFormat = new SimpleDateFormat("dd/MM/yyyy", activity.getResources().getConfiguration().locale);
                sCurrentDate = requiredFormat.format(dateObj);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sCurrentDate;
    }

    /**
     * Returns an empty string unless READ_PHONE_STATE is granted. A null device ID from
     * TelephonyManager comes back as the text "null" through String.valueOf.
     */
    public static String getDeviceIDNumber(Activity activity) {
        String IMEINumber = "";
        final TelephonyManager tm;
        try {
            tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                IMEINumber = String.valueOf(tm.getDeviceId());
            }
        }catch (SecurityException e){
            e.printStackTrace();
        }

        return IMEINumber;
    }

    /**
     * Maps null to an empty string and passes any other value through unchanged.
     */
    public static String checkNullValue(String sValue) {
        if (sValue != null) {
            return sValue;
        } else
            return "";
    }
}
