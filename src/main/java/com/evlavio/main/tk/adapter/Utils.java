/*
 * Provides shared helpers for the adapters: a fixed-size thread pool, main-thread posting,
 * decimal-to-hex id conversion and SDK start-up. Start-up calls turn first, which loads the stored
 * price factor into the static convert field and starts an asynchronous remote refresh of it.
 * saveData writes the refreshed factor back to SharedPreferences. The loaders read convert when
 * they report bid prices, so the value they use depends on whether the refresh has finished by
 * then.
 */
package com.evlavio.main.tk.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATSDK;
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
     * At least 5 threads. Core and maximum sizes are equal, so the pool never grows past this;
     * extra tasks wait in a queue of 128, and once that is full, execute and submit throw
     * RejectedExecutionException.
     */
    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 5);
    private static final int TASK_QUEUE_MAX_COUNT = 128;
    private static final int THREAD_KEEP_LIVE_TIME = 30;

    /**
     * Price multiplier read by both loaders; it stays 1 until turn loads a stored value.
     */
    static double convert = 1;


    private static ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
            THREAD_KEEP_LIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(TASK_QUEUE_MAX_COUNT));


    public static String prepareAndEncodeId(Context context, String appIDDecimal) {

        // turn runs first so convert is loaded from preferences before the id is encoded and the
        // SDK is initialised.
        turn(context, appIDDecimal);
        return encodeIdToHex(appIDDecimal);
    }

    public static void initSdk(Context context, String appIDDecimal) {
        initAndStartSdk(context, appIDDecimal);
    }

    public static void runOnThreadPool(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    public static void runOnUIThread(Runnable runnable) {
        // Runs the task inline on the main thread and otherwise posts it to mMainHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public static Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void initAndStartSdk(Context context, String appIDDecimal) {
        try {

            // Any exception, including one from turn, is caught and ignored, and the SDK is then
            // left uninitialised without a log entry.
            ATSDK.init(context, prepareAndEncodeId(context, appIDDecimal), appKey);
            ATSDK.start();
            Log.e("turboInit", "init success");
        } catch (Throwable e) {

        }
    }

    public static void runOnUIThreadByThreadPool(final Runnable runnable) {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The runnable is only posted from the pool thread, so the calling thread never
                // runs it directly.
                mMainHandler.post(runnable);
            }
        });
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return mThreadPoolExecutor.submit(callable);
    }


    public static String appKey = "YOUR_APP_KEY";

    /**
     * For example, "255" gives "ff" and a negative value gives 16 hex digits in two's complement.
     * Input that is non-numeric, null or outside the long range returns an empty string.
     */
    public static String encodeIdToHex(String appIdDecimal) {
        try {
            long appIdLong = Long.parseLong(appIdDecimal);
            String toHex = Long.toHexString(appIdLong);
            return toHex;
        } catch (Exception e) {
            return "";
        }
    }


    public static void turn(Context context, String appIDDecimal) {

        SharedPreferences sharedPreferences = context.
                getSharedPreferences(DeviceUtils.turboSp,
                        Context.MODE_PRIVATE);

        // Defaults to "1" when nothing is stored; a stored value that is not a number makes
        // parseDouble throw out of turn.
        String saveTurn = sharedPreferences.getString(DeviceUtils.turboTurn, "1");

        convert = Double.parseDouble(saveTurn);

        RequestUtils requestUtils = new RequestUtils();

        // The fetch is asynchronous, so convert keeps the stored value until onSuccess runs
        // saveData.
        requestUtils.fetchDataAsync(DeviceUtils.getSdkParams(appIDDecimal), new RequestUtils.MySDKCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    saveData(result, sharedPreferences);
                    TurboLog.e("initError       " + result);
                } catch (Exception ex) {
                    TurboLog.e("initError");
                }
            }

            @Override
            public void onFailure(Exception exception) {
                TurboLog.e("initError");
            }
        });

    }


    public static void saveData(String result, SharedPreferences sharedPreferences) throws JSONException {

        try {

            JSONObject jsonObject = new JSONObject(result);

            String turn = jsonObject.getString("turn");

            double dpiVlue = Double.parseDouble(turn);

            // The server's turn value is divided by 100: "80" gives convert 0.8, which is stored
            // as the string "0.8" and read back on the next start.
            convert = dpiVlue / 100;

            // 创建Editor对象
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString(DeviceUtils.turboTurn, convert + "");

            // commit writes synchronously on the callback's thread. If the JSON or the number
            // fails to parse, the exception reaches the empty catch before any write, leaving
            // convert and the stored value unchanged.
            editor.commit();
        } catch (Throwable e) {

        }
    }


}
