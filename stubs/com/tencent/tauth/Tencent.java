// Stand-in for Tencent's QQ connect SDK (a sign-in service): the privacy permission switch.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
