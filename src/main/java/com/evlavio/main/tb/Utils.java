/*
 * Holds the shared helpers used by the ad loaders: a fixed-size thread pool, a main-thread Handler
 * for moving work onto or off the UI thread, and a start-up step that fetches remote parameters
 * for an app id. The fetch runs asynchronously through RequestUtils. Its response sets the static
 * convert factor, which the loaders multiply into the eCPM prices they report, so any price
 * reported before the response arrives uses the default factor of 1.
 */
package com.evlavio.main.tb;

import android.os.Handler;
import android.os.Looper;

import com.evlavio.main.DeviceUtils;
import com.evlavio.main.RequestUtils;
import com.evlavio.main.TurboLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum sizes are equal, so the pool has a fixed size of at least 5 threads: 8 on
     * an eight-core device, 5 on a quad-core one.
     */
    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 5);
    private static final int THREAD_KEEP_LIVE_TIME = 30;
    private static final int TASK_QUEUE_MAX_COUNT = 128;
    /**
     * Multiplier applied by the loaders to eCPM. saveData writes it from the fetch callback and
     * load callbacks on other threads read it.
     */
    public static double convert = 1;

    /**
     * At most 128 tasks can wait. Once every thread is busy and the queue is full, execute and
     * submit throw RejectedExecutionException under the default abort policy.
     */
    private static ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
            THREAD_KEEP_LIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(TASK_QUEUE_MAX_COUNT));

    public static Handler mMainHandler = new Handler(Looper.getMainLooper());
    public static String apiKey = "YOUR_API_KEY";

    public static String initWithId(String id) {
        turn(id);
        // The remote fetch is only started, not awaited. The return is the id in hex, so "255"
        // gives "ff"; a non-numeric id or one beyond the long range gives "".
        return toHexString(id);
    }

    public static void runOnThreadPool(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable runs inline and finishes before this returns; from any
        // other thread it is queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The runnable is always posted, even when the caller is on the main thread, so it
                // runs on a later main-loop pass after a pool thread hands it over.
                mMainHandler.post(runnable);
            }
        });
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return mThreadPoolExecutor.submit(callable);
    }

    public static String toHexString(String longNumberStr) {
        try {
            long longValue = Long.parseLong(longNumberStr);
            String hexString = Long.toHexString(longValue);
            return hexString;
        } catch (Exception e) {
        }
        return "";
    }

    public static void turn(String mypmid) {
        RequestUtils requestUtils = new RequestUtils();
        String url = DeviceUtils.getSdkParams(mypmid);
        RequestUtils.MySDKCallback callback = new RequestUtils.MySDKCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    saveData(response);
                    TurboLog.e("initError" + response);
                } catch (Exception e) {
                    TurboLog.e("initError");
                }
            }

            @Override
            public void onFailure(Exception e) {
                TurboLog.e("initError");
            }
        };
        requestUtils.fetchDataAsync(url, callback);
    }

    public static void saveData(String initdata) throws JSONException {
        try {
            JSONObject jsonObject = new JSONObject(initdata);
            //获取 "turn" 字段的值
            String turnValue = jsonObject.getString("turn");
            // "turn" is read as a percentage, so "120" gives convert 1.2. A missing field or an
            // unparseable value is swallowed and leaves convert unchanged.
            convert = Double.parseDouble(turnValue) / 100.0;
        } catch (Exception e) {

        }
    }

}
