package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of a notification's images. It is Serializable because NotificationData is.
 */
public class ImagesData implements Serializable {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
