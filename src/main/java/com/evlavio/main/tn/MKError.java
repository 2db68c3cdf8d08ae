/*
 * Holds an ad error either as an SDK CSJAdError or as a code and message pair. The getters prefer
 * the string fields and fall back to the wrapped error when those are empty.
 */
package com.evlavio.main.tn;

import com.bytedance.sdk.openadsdk.CSJAdError;

public class MKError {
    private CSJAdError mkError;
    private String code;
    private String message;


    public MKError(CSJAdError csjAdError) {
        // Empty strings rather than null, so the isEmpty checks in the getters pass through to the
        // wrapped error.
        code = "";
        message = "";
        this.mkError = csjAdError;
    }

    /**
     * This form leaves mkError null, so the getters depend on code and message being non-empty.
     */
    public MKError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorCode() {
        if (!code.isEmpty()) {
            return code;
        }
        return "" + mkError.getCode();
    }

    public String getMessage() {
        if (!message.isEmpty()) {
            return message;
        }
        return mkError.getMsg();
    }

    public CSJAdError getMkError() {
        return mkError;
    }

    public void setMkError(CSJAdError mkError) {
        this.mkError = mkError;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The wrapped error wins here even when code and message are set, which is the reverse of
        // the getters' order.
        if (this.mkError != null) {
            return mkError.toString();
        }
        return "error code: " + code + "    error msg:" + message;

    }
}
