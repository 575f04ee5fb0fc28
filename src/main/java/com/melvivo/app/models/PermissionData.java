/*
 * Serializable set of permission values for a site: armDisarm, account and alarm as ints, plus a
 * list of camera ids. A new instance has armDisarm at 1 and account and alarm at 0, and cameras
 * stays null until set.
 */
package com.melvivo.app.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionData implements Serializable {
    private int armDisarm =1;
    private int account;
    private int alarm;
    /**
     * Unlike the other fields, this one is package-private, so classes in this package can reach
     * it without the accessors.
     */
    ArrayList<Integer> cameras;

    public int getArmDisarm() {
        return armDisarm;
    }

    public void setArmDisarm(int armDisarm) {
        this.armDisarm = armDisarm;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public ArrayList<Integer> getCameras() {
        return cameras;
    }

    public void setCameras(ArrayList<Integer> cameras) {
        this.cameras = cameras;
    }
}
