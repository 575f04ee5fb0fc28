/*
 * Keeps app-wide state in statics: onCreate stores the instance, loads three typefaces from
 * assets, builds the font crawler on REGULAR and registers itself for activity lifecycle
 * callbacks. The resume and pause callbacks keep a count of resumed activities and derive the
 * background flag from it. Every static here stays null until onCreate has run, so nothing may
 * read them earlier.
 */
package com.melvivo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import com.melvivo.app.utilities.FontChangeCrawler;

/**
 * The application: shared preferences, the app's typefaces and whether the app is in the background.
 */
public class Singleton extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Read by getSharedPrefs, so calling that before onCreate throws a NullPointerException.
     */
    private static Singleton instance;

    public static FontChangeCrawler fontChanger;
    public static Typeface ROBOTO;
    public static Typeface REGULAR;
    public static Typeface SEMI_BOLD;

    /**
     * True while none of the app's activities is in the foreground.
     */
    public static boolean wasInBackground = true;

    /**
     * Counts activities resumed but not yet paused; only the resume and pause callbacks change it.
     */
    private int resumedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ROBOTO = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        REGULAR = Typeface.createFromAsset(getAssets(), "fonts/Regular.ttf");
        SEMI_BOLD = Typeface.createFromAsset(getAssets(), "fonts/SemiBold.ttf");
        fontChanger = new FontChangeCrawler(REGULAR);
        registerActivityLifecycleCallbacks(this);
    }

    public static SharedPreferences getSharedPrefs() {
        return instance.getSharedPreferences(instance.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities++;
        wasInBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities--;
        // With two activities resumed, one pause takes the count from 2 to 1 and the flag stays
        // false; the second pause reaches 0 and sets it true.
        wasInBackground = resumedActivities == 0;
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
