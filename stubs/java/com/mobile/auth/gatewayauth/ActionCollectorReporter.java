// Stand-in for the Aliyun number auth SDK (the logger reporter of PhoneNumberAuthHelper).
package com.mobile.auth.gatewayauth;

public class ActionCollectorReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
