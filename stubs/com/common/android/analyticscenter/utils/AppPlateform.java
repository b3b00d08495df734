/* Stand-in for the SDK's platform flag (com.common.android.analyticscenter.utils.AppPlateform). */
package com.common.android.analyticscenter.utils;

/** 1 Android, 2 Cocos2d-x, 4 Unity. */
public class AppPlateform {
    private static int plateform = 1;

    public static int getPlateform() {
        return plateform;
    }

    public static void setPlateform(int value) {
        plateform = value;
    }

    public static boolean isAndroid() {
        return plateform == 1;
    }

    public static boolean isCocos2dx() {
        return plateform == 2;
    }

    public static boolean isUnity3D() {
        return plateform == 4;
    }
}
