package com.lansalor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
