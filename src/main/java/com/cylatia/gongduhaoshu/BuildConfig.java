package com.cylatia.gongduhaoshu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cylatia.gongduhaoshu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "gdhs";
    public static final int VERSION_CODE = 136;
    public static final String VERSION_NAME = "1.3.6";
}
