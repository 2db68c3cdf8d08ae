// Stand-in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper): no carrier check and no auth page; with a ready SIM it hands out an opaque one-key token the local server accepts.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private final ActionCollectorReporter reporter = new ActionCollectorReporter();
    private TokenResultListener listener;
    private Context context;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        instance.context = context;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public ActionCollectorReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setProtocolChecked(boolean checked) {
    }

    public void setUIClickListener(AuthUIClickListener listener) {
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    // Number auth goes through the SIM's carrier: without a ready SIM it fails with 600007.
    private boolean noSim() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() != TelephonyManager.SIM_STATE_READY;
    }

    public void checkEnvAvailable(int type) {
        if (noSim()) listener.onTokenFailed(result("600007", "no SIM card", null));
        else listener.onTokenSuccess(result("600024", "environment usable", null));
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        // Reports success at once with vendor "local"; the real SDK first prefetches through the
        // carrier.
        listener.onTokenSuccess("local");
    }

    // The server's PhoneLogin accepts tokens that start with "onekey-".
    public void getLoginToken(Context context, int timeout) {
        // The timeout is ignored, and results come back at once.
        if (noSim()) {
            listener.onTokenFailed(result("600007", "no SIM card", null));
            return;
        }
        // 600001 and 600000 follow each other with no tap; the real SDK sends 600000 only after
        // the user taps login.
        listener.onTokenSuccess(result("600001", "auth page shown", null));
        listener.onTokenSuccess(result("600000", "token obtained", "onekey-" + UUID.randomUUID()));
    }

    private static String result(String code, String msg, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (token != null) map.put("token", token);
        return new JSONObject(map).toString();
    }
}
