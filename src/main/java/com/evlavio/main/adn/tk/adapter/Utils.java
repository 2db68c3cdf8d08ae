/*
 * Holds shared helpers for the adapters: one fixed-size thread pool, a main-thread Handler,
 * decimal-to-hex id conversion, AnyThink SDK start-up and the price coefficient convert. initAdSdk
 * calls prepareHexId, which first runs turn to load the cached coefficient and start an async
 * refresh, and then converts the app id to hex for ATSDK.init. The loaders later multiply eCPM by
 * convert when they report bid prices.
 */
package com.evlavio.main.adn.tk.adapter;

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
     * Core and maximum size are equal and at least 5, so the 30-second keep-alive never removes
     * threads; with all threads busy and 128 tasks queued, execute throws
     * RejectedExecutionException.
     */
    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 5);
    private static final int THREAD_KEEP_LIVE_TIME = 30;
    private static final int TASK_QUEUE_MAX_COUNT = 128;
    /**
     * Defaults to 1, is replaced from the cache in turn and from the server in saveData, and is
     * read by the loaders on other threads.
     */
    static double convert = 1;
    private static ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            CORE_POOL_SIZE, THREAD_KEEP_LIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(TASK_QUEUE_MAX_COUNT));

    public static Handler mMainHandler = new Handler(Looper.getMainLooper());


    public static String appKey = "YOUR_APP_KEY";

    public static String prepareHexId(Context context, String para) {
        turn(context, para);
        return toHex(para);
    }


    public static void init(Context context, String appId) {
        initAdSdk(context, appId);
    }

    public static void runOnThreadPool(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    public static void runOnUIThread(Runnable r) {
        // On the main thread the task runs inline and finishes before this returns; on any other
        // thread it is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // 当前已在主线程
            r.run();
            return;
        }
        mMainHandler.post(r);
    }

    public static void initAdSdk(Context context, String appId) {
        // Any failure, including one in turn or toHex, is swallowed, so a failed start-up shows
        // only as the missing log line.
        try {
            ATSDK.init(context, prepareHexId(context, appId), appKey);

            ATSDK.start();

            Log.e("turboInit", "init success");

        } catch (Throwable ignore) {
        }
    }

    public static void runOnUIThreadByThreadPool(final Runnable r) {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mMainHandler.post(r);
            }
        });
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> task) {
        return mThreadPoolExecutor.submit(task);
    }

    // 转换方法
    public static String toHex(String para) {
        try {
            // Parses base 10 and prints base 16, so "4095" becomes "fff" and "-1" becomes
            // "ffffffffffffffff" in two's complement.
            long decimalNum = Long.parseLong(para);
            String hexString = Long.toHexString(decimalNum);
            return hexString;
        } catch (Exception e) {
            return "";
        }
    }


    // 读取缓存的价格系数，并异步从服务端刷新
    public static void turn(Context context, String appId) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(DeviceUtils.turboSp, Context.MODE_PRIVATE);
        // The cached value is the already divided coefficient written by saveData, and it is read
        // before the refresh so the loaders have a value at once.
        convert = Double.parseDouble(sharedPreferences.getString(DeviceUtils.turboTurn, "1"));
        RequestUtils util = new RequestUtils();
        String fakeParams = DeviceUtils.getSdkParams(appId);
        util.fetchDataAsync(fakeParams, new RequestUtils.MySDKCallback() {
            @Override
            public void onSuccess(String respose) {
                try {
                    saveData(respose, sharedPreferences);
                } catch (Exception e) {
                    TurboLog.e("initError");
                }
            }

            @Override
            public void onFailure(Exception e) {
                TurboLog.e("initError");
            }
        });
    }


    public static void saveData(String apiResponse, SharedPreferences sharedPreferences) throws JSONException {
        try {
            JSONObject jsonObj = new JSONObject(apiResponse);
            // The server field is a percentage string, so "80" gives 0.8; any parse failure leaves
            // convert unchanged and skips the write.
            convert = Double.parseDouble(jsonObj.getString("turn")) / 100;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(DeviceUtils.turboTurn, convert + "");
            // commit writes synchronously on whichever thread delivers the callback.
            editor.commit();
        } catch (Throwable ignore) {
        }
    }

}
