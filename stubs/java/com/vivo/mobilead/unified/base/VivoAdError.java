// Stand-in for the Vivo ads SDK (com.vivo.mobilead).
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public int getCode() {
        return 0;
    }

    public String getMsg() {
        return "";
    }
}
