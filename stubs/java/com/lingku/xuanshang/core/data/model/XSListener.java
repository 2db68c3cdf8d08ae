// Stand-in for the XS task-wall SDK (com.lingku.xuanshang).
package com.lingku.xuanshang.core.data.model;

public interface XSListener {
    void onShow();

    void onClose();

    void onError(int code, String msg);
}
