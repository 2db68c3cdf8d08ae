// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk;

public class WindMillError {
    public int getErrorCode() {
        return 0;
    }

    public String getMessage() {
        return "";
    }
}
