package com.sysadex.antapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
