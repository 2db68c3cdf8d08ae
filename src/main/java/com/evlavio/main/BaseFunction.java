/*
 * Talks to the ad service over HttpURLConnection. post turns its arguments into a JSON body for
 * send, which POSTs it. get reads the interstitial gap and writes it to preferences. open is
 * shared with RequestUtils and fixes the timeouts. getStringByInputStream reads a whole stream as
 * UTF-8 and closes it.
 */
package com.evlavio.main;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reports to the ad service. Every call runs on its own thread and returns at once; a failed
 * request is only logged.
 */
public class BaseFunction {
    /** Reports an event of one placement, sent as {"pid": placementId}. */
    public static void post(String url, String placementId) {
        JSONObject body = new JSONObject();
        try {
            // A null placementId removes the key, so the body sent is {}.
            body.put("pid", placementId);
        } catch (Exception e) {
        }
        send(url, body.toString());
    }

    public static void post(String url, Map<String, ?> params) {
        // Map values such as the Integer adType from Functions become JSON numbers.
        send(url, new JSONObject(params).toString());
    }

    /**
     * Fetches the interstitial gap ({"data": {"gap": n, "expire": seconds}}) and stores it with
     * its expiry time in sharedPreferences.
     */
    public static void get(final String url, final SharedPreferences sharedPreferences) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The connection is a GET by default. getInputStream throws on an error
                    // status, and the catch handles that.
                    HttpURLConnection connection = open(url);
                    JSONObject data = new JSONObject(getStringByInputStream(connection.getInputStream())).getJSONObject("data");
                    // Expiry example: expire 3600 gives now + 3,600,000 ms. A missing expire falls
                    // back to 86400 s, one day. A missing gap makes getInt throw, so nothing is
                    // stored. commit blocks, which is acceptable on this background thread.
                    sharedPreferences.edit()
                            .putInt(DeviceUtils.windmillCpGap, data.getInt("gap"))
                            .putLong(DeviceUtils.windmillCpExpire, System.currentTimeMillis() + data.optLong("expire", 86400) * 1000)
                            .commit();
                } catch (Exception e) {
                    TurboLog.e("get " + url + " failed: " + e);
                }
            }
        }).start();
    }

    public static String getStringByInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            // Reads 4 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closes the stream even when a read throws.
            in.close();
        }
        // Decoding waits until every byte has arrived, so a UTF-8 character split across two
        // chunks stays whole.
        return out.toString("UTF-8");
    }

    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Times are in milliseconds. If either limit is exceeded, the call throws, and every
        // caller shown catches it.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        return connection;
    }

    private static void send(final String url, final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url);
                    connection.setRequestMethod("POST");
                    // setDoOutput must come before getOutputStream, which opens the connection.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                    // getResponseCode waits for the server's answer. The response body is never
                    // read.
                    int code = connection.getResponseCode();
                    if (code != 200) {
                        TurboLog.e("post " + url + " answered " + code);
                    }
                } catch (Exception e) {
                    TurboLog.e("post " + url + " failed: " + e);
                }
            }
        }).start();
    }
}
