package com.solvobex.photonic.editor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.solvobex.photonic.editor.pro";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "photofic";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean FULL_VERSION = true;
}
