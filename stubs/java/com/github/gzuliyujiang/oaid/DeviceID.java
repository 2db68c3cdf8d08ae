// Stand-in for the Android_CN_OAID library (com.github.gzuliyujiang.oaid.DeviceID): a random id kept for the process.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

import java.util.UUID;

public class DeviceID {
    private static final String OAID = UUID.randomUUID().toString();

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetComplete(OAID);
    }
}
