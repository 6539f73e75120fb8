// Stand-in for Tencent YSDK (a sign-in and billing service): a login result or record.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag = -1;
    /** 1 QQ, 2 WeChat. */
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    public String payToken = "";
    public String accessToken = "";

    public String getPayToken() {
        return payToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
