// Stand-in for Tencent YSDK (a sign-in and billing service): a recharge's result.
package com.tencent.ysdk.module.pay;

public class PayRet {
    /** 0 when the payment flow ran; else flag tells why not. */
    public int ret;
    public int flag;
    public String msg = "";
    /** 0 paid, 1 cancelled, 2 failed, -1 unknown. */
    public int payState;
    public int payChannel;
    public int realSaveNum;
    public String extendInfo = "";
    public int provideState;
    public String ysdkExtInfo = "";
}
