/*
 * Sends one HTTP request to BASE_URL plus a path on a background thread and hands a 2xx body back
 * on the main thread. The public constructors all chain to the private one and fill in defaults.
 * onPreExecute may show a dialog and doInBackground runs request. onPostExecute dismisses the
 * dialog and calls the WebResponse only when a body came back. request chooses a GET query, a form
 * body or a JSON body from the fields, and adds the bearer token read from shared preferences at
 * send time.
 */
package com.melvivo.app.webcommunication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the API. execute() sends it in the background and hands the reply body to
 * the WebResponse on the main thread with the caller's request code.
 * <p/>
 * isGet: GET with the HashMap as query string; otherwise POST with the HashMap as a form body, or
 * the JSONObject as a JSON body. showProgress: a ProgressDialog while it runs (Activity context
 * only). sendToken: the stored token goes as "Authorization: Bearer ..." when one is stored.
 * A failed request (no connection, non-2xx, exception) only dismisses the dialog: no callback.
 */
public class WebCall extends AsyncTask<Void, Void, String> {

    /**
     * Address the paths are appended to. System property "api.base" overrides it.
     */
    public static String BASE_URL = System.getProperty("api.base", "https://api.service.example/api");

    private Context context;
    private boolean showProgress;
    private WebResponse webResponse;
    private HashMap<String, String> params;
    private JSONObject jsonParams;
    private String url;
    private int requestCode;
    private boolean isGet;
    private boolean sendToken;
    private ProgressDialog progressDialog;

    /**
     * The first three constructors always show the progress dialog, and this first one always
     * sends the token.
     */
    public WebCall(Context context, WebResponse webResponse, HashMap<String, String> params, String url,
                   int requestCode, boolean isGet) {
        this(context, true, webResponse, params, null, url, requestCode, isGet, true);
    }

    public WebCall(Context context, WebResponse webResponse, HashMap<String, String> params, String url,
                   int requestCode, boolean isGet, boolean sendToken) {
        this(context, true, webResponse, params, null, url, requestCode, isGet, sendToken);
    }

    /**
     * A JSON body goes out as a POST even when isGet is true, because request checks jsonParams
     * first.
     */
    public WebCall(Context context, WebResponse webResponse, JSONObject jsonParams, String url,
                   int requestCode, boolean isGet, boolean sendToken) {
        this(context, true, webResponse, null, jsonParams, url, requestCode, isGet, sendToken);
    }

    public WebCall(Context context, boolean showProgress, WebResponse webResponse, HashMap<String, String> params,
                   String url, int requestCode, boolean isGet, boolean sendToken) {
        this(context, showProgress, webResponse, params, null, url, requestCode, isGet, sendToken);
    }

    /**
     * Takes the same values as the constructor with showProgress second, but here isGet comes
     * before showProgress, so the two booleans are easy to swap.
     */
    public WebCall(Context context, WebResponse webResponse, HashMap<String, String> params, String url,
                   int requestCode, boolean isGet, boolean showProgress, boolean sendToken) {
        this(context, showProgress, webResponse, params, null, url, requestCode, isGet, sendToken);
    }

    private WebCall(Context context, boolean showProgress, WebResponse webResponse, HashMap<String, String> params,
                    JSONObject jsonParams, String url, int requestCode, boolean isGet, boolean sendToken) {
        this.context = context;
        this.showProgress = showProgress;
        this.webResponse = webResponse;
        this.params = params;
        this.jsonParams = jsonParams;
        this.url = url;
        this.requestCode = requestCode;
        this.isGet = isGet;
        this.sendToken = sendToken;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is built only for an Activity that is not finishing; otherwise progressDialog
        // stays null and onPostExecute skips the dismiss.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // Any exception, a timeout included, ends as null, so the caller gets no callback.
            return request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String body) {
        try {
            // A dismiss that throws is only printed, so the callback below still runs.
            if (progressDialog != null) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null covers both a thrown exception and a non-2xx status, and the two cannot be told
        // apart here.
        if (body != null) webResponse.onWebResponse(requestCode, body);
    }

    /**
     * Returns the body of a 2xx reply, or null for any other status.
     */
    private String request() throws Exception {
        String address = BASE_URL + url;
        String body = null;
        String contentType = null;
        if (jsonParams != null) {
            body = jsonParams.toString();
            contentType = "application/json";
        } else if (isGet) {
            // Example: params {q=a b} give ?q=a+b; an empty or null map leaves the address
            // unchanged.
            if (params != null && !params.isEmpty()) address += "?" + encode(params);
        } else {
            // A POST with no params still sends an empty form body, so setDoOutput and the
            // Content-Type header are still applied.
            body = params == null ? "" : encode(params);
            contentType = "application/x-www-form-urlencoded";
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(isGet && jsonParams == null ? "GET" : "POST");
        // Read on every request, so a token stored after this WebCall was built is still used; an
        // empty string means no header is sent.
        String token = Singleton.getSharedPrefs().getString(Constants.API_TOKEN, "");
        if (sendToken && !token.isEmpty()) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // Example: a 404 logs "/v1/user/call-nox 404" and returns null, so no callback
            // follows.
            if (status < 200 || status > 299) {
                Log.e("WebCall", url + " " + status);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Also runs on the early return for a bad status.
            connection.disconnect();
        }
    }

    private static String encode(HashMap<String, String> params) throws Exception {
        StringBuilder builder = new StringBuilder();
        // HashMap iteration order is unspecified, so the pairs can come out in any order, e.g.
        // passcode=1234&mobile=9876543210.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
