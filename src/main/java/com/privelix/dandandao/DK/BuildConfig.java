package com.privelix.dandandao.DK;

// Don't modify this file unless you know exactly what you will do
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
