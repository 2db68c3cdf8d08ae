// Stand-in for the Walle channel reader (com.meituan.android.walle.WalleChannelReader).
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    // No channel is written into this package.
    public static String getChannel(Context context, String defaultChannel) {
        return null;
    }
}
