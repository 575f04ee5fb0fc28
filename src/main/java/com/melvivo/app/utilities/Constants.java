/*
 * Holds string keys for stored or passed values: tokens, user id and profile fields, login status,
 * passcode, selected site position and monitor credentials. These fields are public static and not
 * final, so any class can reassign them.
 */
package com.melvivo.app.utilities;

/**
 * class for constants
 */

public class Constants {

    public static String FCM_SERVERTOKEN = "fcm_servertoken";
    public static String FCM_LOCALTOKEN = "fcm_localtoken";
    public static String ID="id";
    public static String API_TOKEN ="apiToken";
    public static String FIRST_NAME="firstName";
    public static String LAST_NAME="lastName";
    public static String MOBILE_NUMBER="mobile";
    public static String LOGIN_STATUS="loginStatus";
    public static String CURRENT_TIME="current_time";
    public static String PASSCODE="passcode";
    public static String DOB="dob";
    public static String GENDER="gender";
    public static String SELECTED_SITE_POSITION = "selected_site_position";
    public static String MONITOR_USERNAME = "monitor_username";
    public static String MONITOR_PASSWORD = "monitor_password";




    /**
     * The one integer member, unlike the string keys above.
     */
    public static  int SELECT_PHONE_NUMBER = 1;

}
