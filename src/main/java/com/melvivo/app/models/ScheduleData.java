package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of DevicesData.schedules, also the "data" of a schedule reply. state is "active" or
 * "inactive"; start and end are "HH:mm" text (the first five characters are shown); repeat is
 * seven comma-separated "1"/"0" flags, Monday first.
 */
public class ScheduleData implements Serializable {

    private int id;
    private String state;
    private String start;
    private String end;
    private String repeat;

    public int getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getRepeat() {
        return repeat;
    }
}
