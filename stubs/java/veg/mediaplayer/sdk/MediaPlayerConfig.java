package veg.mediaplayer.sdk;

/**
 * Stand-in for the video player SDK's veg.mediaplayer.sdk.MediaPlayerConfig (not served by any
 * registry here): holds the address of the stream to play.
 */
public class MediaPlayerConfig {

    private String connectionUrl;

    public void setConnectionUrl(String connectionUrl) {
        this.connectionUrl = connectionUrl;
    }

    public String getConnectionUrl() {
        return connectionUrl;
    }
}
