// Stand-in for Tencent YSDK (a sign-in and billing service): the game was woken up by another app.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
}
