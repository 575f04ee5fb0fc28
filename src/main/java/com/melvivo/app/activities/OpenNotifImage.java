/*
 * Shows a notification snapshot full screen and lets the user save a copy of the image. onCreate
 * reads imageId and imageURL from the launching intent. On API 23 and above it asks for permission
 * through CommonTasks when the check fails. It then wires the close and download buttons and
 * requests the snapshot by id. The reply comes back through onWebResponse, and on status "1"
 * Picasso loads the returned data.url into imgFullScreen. The download button works separately: it
 * fetches imageURL from the intent on a background AsyncTask and hands the decoded bitmap to
 * CommonTasks.saveImage on the main thread.
 */
package com.melvivo.app.activities;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class OpenNotifImage extends AppCompatActivity implements WebResponse, View.OnClickListener {

    @BindView(R.id.imgFullScreen)
    ImageView imgFullScreen;

    @BindView(R.id.downloadIV)
    ImageView downloadIV;

    @BindView(R.id.closeIV)
    TextView closeIV;

    /**
     * Address from the "imageURL" extra. Only the download task uses it; the shown image comes
     * from the server reply. It stays null if the extra is absent.
     */
    private String imageURL;

    /**
     * Snapshot id that is appended to the request path. If the extra is missing, string
     * concatenation puts the text "null" into the path.
     */
    private String imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_notif_image);
        ButterKnife.bind(this);
        CommonTasks.hideStatusBar(this);

        if (getIntent()!=null) {
            imageId = getIntent().getStringExtra("imageId");
            imageURL = getIntent().getStringExtra("imageURL");
        }

        // The permission request is not awaited, so the snapshot fetch below starts whatever the
        // user answers.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!CommonTasks.checkPermission(OpenNotifImage.this)) {
                CommonTasks.requestPermission(OpenNotifImage.this);
            }
        }

        setCliclListener();
        getFullImageWebCall();
    }

    private void setCliclListener() {
        closeIV.setOnClickListener(this);
        downloadIV.setOnClickListener(this);
    }

    private void getFullImageWebCall() {
        // Request type 48 routes this call's reply to the matching branch in onWebResponse. No
        // parameters are sent.
        new WebCall(OpenNotifImage.this, OpenNotifImage.this, null, "/v1/notification/snapshot/"+imageId,
                48, true).execute();
    }

    @Override
    public void onWebResponse(int requestType, String response) {
        // Replies with any other request type fall through and are ignored.
        switch(requestType) {
            case 48:
                Log.e("openNotification", response);
                onOpenNotifImageResponse(response);
                break;
        }
    }

    private void onOpenNotifImageResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only status "1" loads an image. If "data" is missing, optJSONObject returns null and
            // the NullPointerException is caught below, leaving the view empty.
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                Picasso.get()
                        .load(jsonObject.optJSONObject("data").optString("url"))
                        .centerInside()
                        .fit()
                        .into(imgFullScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIV:
                onBackPressed();
                break;
            case R.id.downloadIV:
                getBitmapFromURL();
                break;
        }
    }

    /**
     * The network read runs in doInBackground because Android does not allow network I/O on the
     * main thread. onPostExecute then runs back on the main thread.
     */
    private void getBitmapFromURL () {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // try-with-resources closes the stream whether decoding succeeds or throws. A null
                // imageURL makes the URL constructor throw MalformedURLException.
                try (InputStream in = new URL(imageURL).openConnection().getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached after either caught exception. decodeStream itself also returns null for
                // data it cannot decode.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // bitmap can be null here, and it is passed on unchanged.
                CommonTasks.saveImage(bitmap, OpenNotifImage.this, OpenNotifImage.this);
            }
        }.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled. A denial or an empty result is logged and nothing else
        // changes.
        if (requestCode == 100) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Log.e("value","Permission Denied, You cannot use local drive .");
            }
        }
    }
}
