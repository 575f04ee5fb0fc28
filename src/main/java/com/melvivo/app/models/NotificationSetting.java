package com.melvivo.app.models;

/**
 * Entry of the /v1/notification/view list. sms and push are ints, 1 meaning on.
 */
public class NotificationSetting {

    private String event;
    private int sms;
    private int push;

    public String getEvent() {
        return event;
    }

    public int getSms() {
        return sms;
    }

    public int getPush() {
        return push;
    }
}
