// Stand-in for the Xiaomi Mimo ads SDK (com.miui.zeus.mimo.sdk).
package com.miui.zeus.mimo.sdk;

public abstract class MimoCustomController {
    public abstract boolean alist();
}
