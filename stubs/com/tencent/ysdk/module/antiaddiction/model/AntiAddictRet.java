// Stand-in for Tencent YSDK (a sign-in and billing service): an anti-addiction instruction.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    /** 0 when the instruction is valid. */
    public int ret;
    /** 1 tips, 2 logout. */
    public int type;
    public String title = "";
    public String content = "";
}
