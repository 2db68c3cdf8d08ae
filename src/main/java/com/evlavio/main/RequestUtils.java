package com.evlavio.main;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Fetches a URL on a new thread. The callback runs on that thread: onSuccess with the body of a
 * 200 answer, onFailure for any other answer or error.
 */
public class RequestUtils {
    public interface MySDKCallback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    public void fetchDataAsync(final String url, final MySDKCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    HttpURLConnection connection = BaseFunction.open(url);
                    int code = connection.getResponseCode();
                    if (code != 200) {
                        throw new IOException("HTTP " + code + " from " + url);
                    }
                    result = BaseFunction.getStringByInputStream(connection.getInputStream());
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(result);
            }
        }).start();
    }
}
