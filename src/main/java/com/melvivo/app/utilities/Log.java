package com.melvivo.app.utilities;

/**
 * Class that handles all the logs
 * <p/>
 * hides log - for production
 */

public class Log {
    /**
     * Every method here is empty, so these calls write nothing anywhere.
     */
    public static void d(String TAG, String msg) {
    }

    public static void e(String TAG, String msg) {
    }

    public static void v(String TAG, String msg) {
    }

    public static void i(String TAG, String msg) {
    }

    public static void w(String TAG, String msg) {
    }
}
