package veg.mediaplayer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;

/**
 * Stand-in for the video player SDK's veg.mediaplayer.sdk.MediaPlayer (not served by any registry
 * here). It is a view that opens no connection: Open reports "playing" (305) to the callback on
 * the main looper when the config has an address. The video is 640x360 once opened, and a shot of
 * it is a blank ARGB_8888 frame.
 */
public class MediaPlayer extends FrameLayout {

    private static final int PLAY_SUCCESSFUL = 305;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int videoWidth;
    private int videoHeight;

    /**
     * The boolean is taken as the caller passes it and does not change the stand-in.
     */
    public MediaPlayer(Context context, boolean enabled) {
        super(context);
    }

    public void Open(MediaPlayerConfig config, final MediaPlayerCallback callback) {
        String url = config.getConnectionUrl();
        if (url == null || url.isEmpty()) return;
        videoWidth = 640;
        videoHeight = 360;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.Status(PLAY_SUCCESSFUL);
            }
        });
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Returns width*height*4 bytes, or null while no video is open.
     */
    public VideoShot getVideoShot(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        return new VideoShot(ByteBuffer.allocate(width * height * 4));
    }

    /**
     * Drops any status not yet reported.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        videoWidth = 0;
        videoHeight = 0;
    }

    public interface MediaPlayerCallback {
        int Status(int status);

        int OnReceiveData(ByteBuffer buffer, int size, long pts);
    }

    public static class VideoShot {
        private final ByteBuffer data;

        VideoShot(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getData() {
            return data;
        }
    }
}
