package com.example.soundpool;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
