// Stand-in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth.AuthUIClickListener).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIClickListener {
    void onClick(String code, Context context, String json);
}
