/*
 * Holds one camera's name and id with a checked flag. The flag starts false, so a camera that was
 * never set reads as unchecked rather than null.
 */
package com.melvivo.app.models;

public class AccessCameraData {
    private String cameraName;
    private int cameraID;
    /**
     * This is a boxed Boolean, so setChecked(null) makes getChecked return null.
     */
    private Boolean isChecked =false;

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getCameraID() {
        return cameraID;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
