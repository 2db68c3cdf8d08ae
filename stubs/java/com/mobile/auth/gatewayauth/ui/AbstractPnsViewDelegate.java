// Stand-in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    // The stand-in draws no auth page, so there is no view to search.
    public <T extends View> T findViewById(int id) {
        return null;
    }
}
