// Stand-in for Tencent YSDK (a sign-in and billing service): the real-name register window was closed.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
