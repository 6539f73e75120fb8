// Stand-in for Tencent's QQ connect SDK (a sign-in service): the privacy permission switch, a no-op.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
