package com.jallatro.pay.util;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
* Loads the text behind an http:// URL with a GET request.
*/
public final class HttpTextLoader {

    /**
     * Milliseconds, used for both the connect and the read timeout, so each wait is capped at 15
     * seconds.
     */
    private static final int TIMEOUT = 15000;
    private String url;
    private boolean cancelled = false;
    private int state;
    private boolean connected;
    private String proxyHost = "";
    private String proxyPort = "80";
    private String proxyUser = "";
    private Uri apnUri;
    private HttpURLConnection connection;

    /**
     * @param url String the url to be loaded
     */
    public HttpTextLoader(final String url) {
        this.url = url;
    }

    private HttpTextLoader(final String url, final byte dummy) {
        this.url = url;
    }

    private static String readStream(final InputStream input) throws IOException {
        final ByteArrayOutputStream s = new ByteArrayOutputStream(500);
        final byte[] buffer = new byte[1024];
        int count = -1;
        // Appends each chunk until the stream ends. Decoding as UTF-8 happens once at the end, so
        // a multibyte character split across two chunks is still decoded whole.
        while ((count = input.read(buffer)) > 0) {
            s.write(buffer, 0, count);
        }
        return s.toString("UTF-8");
    }

    private URL toUrl(final String url) throws MalformedURLException {
        return new URL(url);
    }

    private HttpURLConnection openConnection(String url) {
        HttpURLConnection httpURLConnection = null;
        try {
            URL url1 = new URL(url);
            // This does not send anything yet; the request goes out when fetch calls
            // getResponseCode.
            httpURLConnection = (HttpURLConnection) url1.openConnection();
            httpURLConnection.setConnectTimeout(TIMEOUT);
            httpURLConnection.setReadTimeout(TIMEOUT);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Accept", "text/xml");
            httpURLConnection.setRequestProperty("Accept-Language", "zh-CN");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");

        } catch (Exception e) {
            // Any failure here, such as a malformed url, returns null, and fetch's catch turns
            // that into a null result.
            e.printStackTrace();
            httpURLConnection = null;
        }
        return httpURLConnection;
    }

    /**
     * close connection
     *
     * @return boolean
     */
    private boolean cancel() {
        this.cancelled = true;
        this.connection.disconnect();
        return true;
    }

    /**
     * Fetches the text of the url.
     *
     * @return the response text, or null if the url is not http:// or the request fails
     */
    public final String fetch() {
        String response = null;
        // The scheme check ignores case. https and any other scheme return null without a request
        // being made.
        if (this.url.toLowerCase().startsWith("http://")) {
            this.connection = openConnection(this.url);
            try {
                // If openConnection returned null, this throws and the catch below makes fetch
                // return null.
                int code = this.connection.getResponseCode();
                // Any other status, for example 404 or a 302 redirect, leaves response null.
                if (code == HttpURLConnection.HTTP_OK && !this.cancelled) {
                    InputStream input = this.connection.getInputStream();
                    response = readStream(input);
                    input.close();
                    Log.i("Connect_response", response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (this.connection != null) {
                    this.connection.disconnect();
                }
            }
        }
        return response;
    }

}
