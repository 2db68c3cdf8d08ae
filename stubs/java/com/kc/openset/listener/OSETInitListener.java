// Stand-in for the AdSet ads SDK (com.kc.openset).
package com.kc.openset.listener;

public interface OSETInitListener {
    void onError(String msg);

    void onSuccess();
}
