package com.cylatia.gongduhaoshu.utils

import com.cylatia.gongduhaoshu.http.UrlConstants

object GdhsConstants {
    /**
     * true picks the test hosts in UrlConstants and turns on the SDKs' debug output; false is the
     * release setting.
     */
    const val debugMode = false

    /**
     * The web pages' host, on which MyWebView sets the login cookies.
     */
    fun hostUrl(): String = UrlConstants.h5URL
}
