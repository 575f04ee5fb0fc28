/*
 * Holds the app's cloud-to-device message permission name as a string constant.
 */
package com.melvivo.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.melvivo.app.permission.C2D_MESSAGE";
    }
}
