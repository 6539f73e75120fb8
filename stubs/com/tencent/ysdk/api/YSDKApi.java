// Stand-in for Tencent YSDK (a sign-in and billing service): signs in a test account of the chosen
// platform, keeps its login record, and answers every recharge unpaid unless a test's own call
// says otherwise. Calls that would reach Tencent's servers only log.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;

public class YSDKApi {
    private static final String TAG = "YSDK";
    /** The flag of a login record when nobody is signed in. */
    private static final int NOT_LOGGED_IN = 3100;
    private static UserListener userListener;
    private static UserLoginRet signedIn;
    private static boolean rechargePaid;

    public static void init() {
        Log.i(TAG, "init");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        Log.i(TAG, "setBuglyListener");
    }

    /**
     * The listener is dropped, unlike the real YSDK, which calls it with anti-addiction
     * instructions; the tests here call those callbacks themselves.
     */
    public static void setAntiAddictListener(AntiAddictListener listener) {
        Log.i(TAG, "setAntiAddictListener");
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        Log.i(TAG, "setAntiRegisterWindowCloseListener");
    }

    /** Signs in the test account of that platform and tells the user listener. */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 0;
        ret.platform = platform == ePlatform.QQ ? 1 : 2;
        ret.open_id = "test_" + platform.name().toLowerCase() + "_openid";
        ret.payToken = "pay_" + ret.open_id;
        ret.accessToken = "access_" + ret.open_id;
        ret.pf = "yyb_" + platform.name().toLowerCase();
        ret.pf_key = "pfkey_" + ret.open_id;
        signedIn = ret;
        if (userListener != null) {
            UserLoginRet notified = new UserLoginRet();
            getLoginRecord(notified);
            // The listener hears the login before login returns, unlike the real YSDK, whose login
            // goes through QQ or WeChat authorization and reports later.
            userListener.OnLoginNotify(notified);
        }
    }

    /** Fills ret with the signed-in account and returns its platform (0 when nobody is). */
    public static int getLoginRecord(UserLoginRet ret) {
        if (signedIn == null) {
            ret.flag = NOT_LOGGED_IN;
            ret.platform = 0;
            return 0;
        }
        ret.flag = 0;
        ret.platform = signedIn.platform;
        ret.open_id = signedIn.open_id;
        ret.payToken = signedIn.payToken;
        ret.accessToken = signedIn.accessToken;
        ret.pf = signedIn.pf;
        ret.pf_key = signedIn.pf_key;
        return ret.platform;
    }

    public static void logout() {
        Log.i(TAG, "logout");
        signedIn = null;
    }

    /**
     * false keeps the local account (there must be one); true takes the account that woke the game,
     * which this stand-in never has, so that switch fails.
     */
    public static boolean switchUser(boolean useLaunchUser) {
        return !useLaunchUser && signedIn != null;
    }

    public static void setAntiAddictGameStart() {
        Log.i(TAG, "setAntiAddictGameStart");
    }

    public static void setAntiAddictGameEnd() {
        Log.i(TAG, "setAntiAddictGameEnd");
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId,
            String roleName, long fight, long level, long roleCreateTime, Map<String, String> ext) {
        Log.i(TAG, "reportGameRoleInfo " + roleName);
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.i(TAG, "reportAntiAddictExecute " + ret.type);
    }

    /** For tests only: makes later recharges answer paid (true) or unpaid (false, the default). */
    public static void setRechargePaidForTest(boolean paid) {
        rechargePaid = paid;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange,
            byte[] appResData, String ysdkExtInfo, PayListener listener) {
        PayRet ret = new PayRet();
        ret.ret = 0;
        if (rechargePaid) {
            ret.payState = 0;
            ret.msg = "paid";
            ret.realSaveNum = Integer.parseInt(saveValue);
            ret.ysdkExtInfo = ysdkExtInfo;
        } else {
            ret.payState = 1;
            ret.msg = "cancelled";
        }
        // The result arrives before recharge returns and no payment screen is shown, unlike the
        // real YSDK, which reports after its payment flow.
        listener.OnPayNotify(ret);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
