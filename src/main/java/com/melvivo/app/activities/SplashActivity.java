/*
 * Shows the splash layout for two seconds, then routes the user. If LOGIN_STATUS is true it opens
 * EnterPasscode, and otherwise LoginActivity. Both branches finish this activity so back does not
 * return to it.
 */
package com.melvivo.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.Constants;

public class SplashActivity extends AppCompatActivity{

    private SharedPreferences sharedPreferences;

    @BindView(R.id.splashImage)
    ImageView splashImage;
    /**
     * Kept as a field so onDestroy can cancel the pending route on this same handler.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        sharedPreferences = Singleton.getSharedPrefs();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // LOGIN_STATUS defaults to false, so a fresh install goes to login.
                if (sharedPreferences.getBoolean(Constants.LOGIN_STATUS, false)) {
                    startActivity(new Intent(SplashActivity.this, EnterPasscode.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                    finish();
                } else{
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim);
                    finish();
                }
            }
        }, 2000); }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so leaving during the wait starts no next
        // screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
