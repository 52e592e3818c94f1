/*
 * Exposes the app's custom permission name as a nested constant.
 */
package jp.co.syravel.honeyplus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.co.syravel.honeyplus.permission.C2D_MESSAGE";
    }
}
