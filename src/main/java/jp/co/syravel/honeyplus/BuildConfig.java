package jp.co.syravel.honeyplus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
