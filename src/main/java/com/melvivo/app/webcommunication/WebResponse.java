package com.melvivo.app.webcommunication;

/**
 * Receives the reply body of a WebCall on the main thread, with the request code the caller gave.
 */
public interface WebResponse {
    void onWebResponse(int requestCode, String response);
}
