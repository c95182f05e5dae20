package com.syrenix.shangjianger;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.syrenix.shangjianger";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 22313;
    public static final String VERSION_NAME = "2.2.313";
}
