package com.privevik.tale.gm;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
