// Stand-in for Tencent YSDK (a sign-in and billing service): hears the result of a recharge.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
