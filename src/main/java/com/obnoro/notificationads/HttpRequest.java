/*
 * Sends a URL-encoded POST built from parallel params and values lists, set up through chained
 * setters before execute. onPreExecute may show an indeterminate progress dialog. doInBackground
 * builds the form, posts it and returns the body, or stores an error text and returns null.
 * onPostExecute runs on the main thread, dismisses the dialog and calls the callback. The error
 * field carries the failure reason from the background step to onPostExecute.
 */
package com.obnoro.notificationads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Posts a form in the background and hands the body with true, or the failure with false, to the
 * callback on the main thread.
 */
class HttpRequest extends AsyncTask<Void, Void, String> {

    /**
     * Form field names; values must hold at least as many entries, since they are matched by
     * index.
     */
    private ArrayList<String> params;
    private ArrayList<String> values;
    private String            url;
    private boolean           showProgress;
    private Context           context;
    private ResponseCallback  callback;
    private ProgressDialog    progressDialog;
    /**
     * Written only on failure, in the background step, and read in onPostExecute whenever the body
     * is null.
     */
    private String            error;

    HttpRequest setParams(ArrayList<String> params) {
        this.params = params;
        return this;
    }

    HttpRequest setValues(ArrayList<String> values) {
        this.values = values;
        return this;
    }

    HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    HttpRequest setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    HttpRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    HttpRequest setCallback(ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            // When showProgress is true, context must be set, because the dialog is shown through
            // it.
            progressDialog = ProgressDialog.show(context, null, null, true);
        }
    }

    @Override
    protected String doInBackground(Void... nothing) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.size(); i++) {
                // Each pair is encoded as UTF-8. For example, params [a, b] with values [1, "x y"]
                // gives "a=1&b=x+y", since URLEncoder turns a space into a plus.
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params.get(i), "UTF-8"))
                        .append('=').append(URLEncoder.encode(values.get(i), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each time out after 10 seconds; a timeout throws and lands in
            // the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // With output enabled, HttpURLConnection sends the request as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status other than 200, even another 2xx, is a failure, with an error text such
            // as "HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + connection.getResponseCode();
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int length;
                // read returns -1 at the end of the stream, which stops the loop.
                while ((length = in.read(buffer)) > 0) {
                    body.write(buffer, 0, length);
                }
            }
            // The body is decoded as UTF-8 whatever charset the server names.
            return body.toString("UTF-8");
        }
        catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // On success the callback gets the body and true; on failure it gets the error text and
        // false.
        callback.onResult(body != null ? body : error, body != null);
    }
}
