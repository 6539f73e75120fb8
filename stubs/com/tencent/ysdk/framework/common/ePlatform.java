// Stand-in for Tencent YSDK (a sign-in and billing service): the platform to sign in with.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ, WX
}
