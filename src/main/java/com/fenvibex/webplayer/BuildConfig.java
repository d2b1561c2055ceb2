package com.fenvibex.webplayer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
