/*
 * Plays a camera's RTSP stream, or a given recording, inside a square MediaPlayer view. onCreate
 * reads the intent. A "playback" launch supplies the URL and plays it at once. Otherwise
 * getCameraVideoWebCall asks the server for the stream URL, and onWebResponse passes the tag 43
 * reply to onGetVideoURLResponse, which calls playVideo. The player stays null until playVideo
 * runs, so later handlers check it before use. Tapping the player shows the control strip for ten
 * seconds, and its button saves the current frame as an image.
 */
package com.melvivo.app.activities;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.fragments.SelectYourDevice;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONObject;

import veg.mediaplayer.sdk.MediaPlayer;
import veg.mediaplayer.sdk.MediaPlayerConfig;

public class VXGVideoActivity extends AppCompatActivity implements MediaPlayer.MediaPlayerCallback, View.OnClickListener, WebResponse {

    @BindView(R.id.playerView)
    FrameLayout playerView;
    @BindView(R.id.screenShotBtn)
    ImageView screenShotBtn;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    FrameLayout.LayoutParams params;
    /**
     * True only when the intent's "from" extra is "playback" in any letter case. The intent's URL
     * is then played and no server request is made.
     */
    boolean isPlayback = false;

    private MediaPlayer player = null;
    /**
     * Default stream, used when the server returns the text "null" as rtspUrl.
     */
    private String url = "rtsp://184.72.239.149/vod/mp4:BigBuckBunny_115k.mov";
    /**
     * Both sizes are copied once from DashboardActivity's static fields when this instance is
     * built. They size the square player in playVideo and onConfigurationChanged.
     */
    private int screenWidth = DashboardActivity.screenWidth;
    private int screenHeight = DashboardActivity.screenHeight;
    /**
     * Index into the cameras list for the server request; it is -1 when the intent has no
     * "layoutPosition".
     */
    private int layoutPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vxgvideo);
        // Binding must come before the font change and setClickListener, because both use the
        // bound views.
        ButterKnife.bind(this);
        Singleton.fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        setClickListener();
        if (getIntent() != null) {
            layoutPosition = getIntent().getIntExtra("layoutPosition", -1);
            if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("playback")) {
                url = getIntent().getStringExtra("videoUrl");
                isPlayback = true;
            }
        }

        // Runtime permissions exist from API 23 (M), so older devices ask for nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!CommonTasks.checkPermission(this)) {
                CommonTasks.requestPermission(this);
            }
        }
        CommonTasks.hideStatusBar(this);

        if (!isPlayback) {
            getCameraVideoWebCall();
        } else {
            playVideo(url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    /**
     * Takes the camera at layoutPosition and the site at SelectYourDevice.selectDevicePosition.
     * Any exception while building the map, such as a position missing from those lists, is only
     * printed, so no request is sent and the spinner keeps showing.
     */
    private void getCameraVideoWebCall() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("cameraId", String.valueOf(DataClass.returnCamerasData().get(layoutPosition).getId()));
            map.put("siteId", String.valueOf(DataClass.returnSitesData().get(SelectYourDevice.selectDevicePosition).getId()));
            map.put("rtsp", "1");
            Log.e("map", String.valueOf(map));
            // onWebResponse matches tag 43 to route the reply to onGetVideoURLResponse.
            new WebCall(this, this, map, "/v1/device/camera", 43, true).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListener() {
        playerView.setOnClickListener(this);
        screenShotBtn.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // the player is only created once the stream url is known
        if (player == null) {
            return;
        }
        // The player stays a centred square, with side screenHeight in landscape and screenWidth
        // in portrait; for example 1080 x 1080 on a 1080-wide portrait screen. Any other
        // orientation value leaves the layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new FrameLayout.LayoutParams(screenHeight, screenHeight, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            player.setLayoutParams(params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params = new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            player.setLayoutParams(params);
        }
    }

    @Override
    public int OnReceiveData(ByteBuffer byteBuffer, int i, long l) {
        return 0;
    }

    @Override
    public int Status(int status) {
        Log.e("status", String.valueOf(status));
        if (status == 305) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playerView:
                llLayout.setVisibility(View.VISIBLE);
                // Each tap posts its own hide and does not cancel earlier ones. Taps at 0 s and 8
                // s therefore hide the strip at 10 s, not 18 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llLayout.setVisibility(View.GONE);
                    }
                }, 10000);
                break;
            case R.id.screenShotBtn:
                if (player == null) {
                    break;
                }
                // The frame is asked for at the video's own size and copied into an ARGB_8888
                // bitmap of that size. The buffer must hold width x height x 4 bytes, e.g.
                // 1,228,800 for 640 x 480, or copyPixelsFromBuffer throws.
                MediaPlayer.VideoShot videoShot = player.getVideoShot(player.getVideoWidth(), player.getVideoHeight());
                if (videoShot != null) {
                    Bitmap bmp = Bitmap.createBitmap(player.getVideoWidth(), player.getVideoHeight(), Bitmap.Config.ARGB_8888);
                    bmp.copyPixelsFromBuffer(videoShot.getData());
                    CommonTasks.saveImage(bmp, this, this);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onWebResponse(int tag, String response) {
        // Replies with any other tag are ignored.
        if (tag == 43) {
            Log.e("getVideo", response);
            onGetVideoURLResponse(response);
        }
    }

    private void onGetVideoURLResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Playback starts only when status is "1". Any other status leaves no player created;
            // a missing "data" object or a parse error also hides the spinner and tells the user.
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                String rtspUrl = jsonObject.optJSONObject("data").optString("rtspUrl");
                // Android's org.json optString gives the text "null" for a JSON null, so that case
                // uses the default URL. An empty string from a missing key is passed on unchanged.
                if (rtspUrl.equalsIgnoreCase("null")) {
                    url = "rtsp://184.72.239.149/vod/mp4:BigBuckBunny_115k.mov";
                } else {
                    url = rtspUrl;
                }
                playVideo(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            CommonTasks.showToastMessage(this, "Unable to play the video");
        }
    }

    /**
     * Each call builds a new player view and adds it to playerView. Open starts the connection
     * with this activity as the callback for Status and OnReceiveData.
     */
    private void playVideo(String connectionUrl) {
        player = new MediaPlayer(this, true);
        //set width and height of layout params, not of view
        params = new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        player.setLayoutParams(params);
        playerView.addView(player);
        MediaPlayerConfig cfg = new MediaPlayerConfig();

        cfg.setConnectionUrl(connectionUrl);
        player.Open(cfg, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (player != null) {
            player.onDestroy();
        }
    }
}
