package com.melvivo.app.models;

import java.io.Serializable;

/**
 * DevicesData.delay: entry and exit delays as ints. Both read 0 when absent from the JSON.
 */
public class DelayNewData implements Serializable {

    private int entry;
    private int exit;

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public int getExit() {
        return exit;
    }

    public void setExit(int exit) {
        this.exit = exit;
    }
}
