package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.cameras, also the "data" of the camera replies. mode is "on" or "off";
 * notification is an int, 1 meaning on.
 */
public class CamerasData implements Serializable {

    private int id;
    private String name;
    private String mode;
    private int notification;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }
}
