package com.melvivo.app.models;

import java.io.Serializable;
import java.util.List;

/**
 * Holds NotificationData, the entry of the /v1/notification/all list. The outer class is never
 * instantiated.
 */
public class Notification {

    /**
     * Serializable, as the lists go into a Bundle. type is "camera", "device", "user" or
     * "customer"; time is "yyyy-MM-dd HH:mm" and must contain the space; images must not be null.
     */
    public static class NotificationData implements Serializable {
        private int id;
        private String type;
        private String title;
        private String message;
        private String time;
        private List<ImagesData> images;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }

        public List<ImagesData> getImages() {
            return images;
        }
    }
}
