package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of DevicesData.sensors, also the "data" of the sensor replies. mode and currentState are
 * text ("arm", "in-home-arm", "bell-sound", "24-7", "off"). bypass is an int, 1 meaning bypassed.
 */
public class SensorsData implements Serializable {

    private int id;
    private int deviceId;
    private String name;
    private String type;
    private String mode;
    private String currentState;
    private int bypass;

    public int getId() {
        return id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public int getBypass() {
        return bypass;
    }

    public void setBypass(int bypass) {
        this.bypass = bypass;
    }
}
