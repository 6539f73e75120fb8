/*
 * Receives YSDK callbacks for login, wakeup, relation, crash reports, payment and anti-addiction,
 * and turns them into messages for the game layer through Extension.SetMessageToAS. A successful
 * login fills the static session fields (openId, openKey, pf, pfKey and the session kind).
 * GetLoginParam and getCanlSingOrder later read those fields to build key=value strings, and
 * getCanlSingOrder also signs its string with the local RSA key. A payment result either queues a
 * JSON order record with PayOrderManager or posts a signed string through CommonHttpRequest, and
 * most paths clear GamePetPayCharge.isGetPayOrid so the next payment can start. Anti-addiction
 * prompts share mAntiAddictExecuteState so that only one blocking dialog is open at a time, and
 * every dialog or toast needs sActivityRef to hold a live Activity first.
 */
package com.tencent.tmgp.yybtestsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import loyal.pet2.ane.CommonHttpRequest;
import loyal.pet2.ane.Extension;
import loyal.pet2.ane.PayOrderManager;
import loyal.pet2.ane.unilt.PetPayOrder;
import loyal.pey2.ane.function.GameAccountSwitchSDK;
import loyal.pey2.ane.function.GameInitSDK;
import loyal.pey2.ane.function.GamePetPayCharge;

import org.json.JSONObject;

/**
 * One instance can be registered for all five listener interfaces. Every field is static, so
 * session and order data are shared by all instances and by the static helpers.
 */
public class YSDKCallback implements UserListener, BuglyListener, PayListener, AntiAddictListener, AntiRegisterWindowCloseListener {
    public static PetPayOrder currentOrder;

    public static String appId = "YOUR_APP_ID";
    /**
     * Filled by OnLoginNotify and GetLoginParam from the login record and read by both key=value
     * builders. Until a login fills them, getCanlSingOrder sends empty strings.
     */
    public static String openId = "";
    public static String openKey = "";
    public static String sessionId = "";
    public static String sessionType = "";
    public static String pf = "";
    public static String pfKey = "";
    public static String acctType = "";
    public static String tokenUrl = "";
    public static String asExtendInfo = "";

    /**
     * True while an anti-addiction tip or logout dialog is on screen. executeInstruction ignores
     * new type 1 and type 2 instructions until that dialog's button resets it.
     */
    public static boolean mAntiAddictExecuteState = false;

    /**
     * Weak, so the callback does not keep an Activity alive. Every dialog and toast calls get() on
     * it directly, so it must be set before any callback can show UI.
     */
    public static WeakReference<Activity> sActivityRef;

    // 本地RSA签名使用的私钥
    public static String PAY_RSA_PRIVATE = "YOUR_PAY_RSA_PRIVATE_KEY";

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.i("petAne", "Login Notify called");
        Log.i("petAne", "ret.flag" + ret.flag);
        Log.i("petAne", ret.toString());

        // Runs on every login notification, failures included, before flag is examined.
        YSDKApi.reportGameRoleInfo("zoneId", "zoneName", "roleId", "roleName", 9, 9, 9, null);

        switch (ret.flag) {
            case 0:                 //登录成功
                // Anti-addiction timing starts before the login record is re-read, so it starts
                // even when the check below fails.
                YSDKApi.setAntiAddictGameStart();
                UserLoginRet temp = new UserLoginRet();
                // Cross-checks the stored login record. If its flag is non-zero, the game is told
                // loginout_success even though this callback reported success.
                YSDKApi.getLoginRecord(temp);
                if (temp.flag != 0) {
                    Log.d("test", "UserLogin error!!!");
                    Extension.SetMessageToAS("loginout_success", "UserLogin error!!!");
                } else {
                    Extension.userChanelId = ret.open_id;
                    if (temp.platform == 1) {
                        openKey = ret.getPayToken();
                        sessionType = "kp_actoken";
                        sessionId  = "openid";
                        // The message body is open_id, a dash, the channel string, then the braced
                        // list from GetLoginParam. GetLoginParam rewrites openKey, the session
                        // fields, pf and pfKey, so for platform 2 the access token with
                        // wc_actoken/hy_gameid replaces the values assigned just above.
                        Extension.SetMessageToAS("login_success", ret.open_id + "-" + Extension.apkChannelString + YSDKCallback.GetLoginParam());        //附加渠道参数 Extension.apkChannelString

                    } else if (temp.platform == 2) {
                        openKey = ret.getPayToken();
                        sessionType = "kp_actoken";
                        sessionId  = "openid";
                        Extension.SetMessageToAS("login_success", ret.open_id + "-" + Extension.apkChannelString + YSDKCallback.GetLoginParam());        //附加渠道参数 Extension.apkChannelString

                    }
                    // The order manager is initialised with open_id only after the stored record
                    // confirms the login.
                    PayOrderManager.getInsctance().Init(ret.open_id);
                    pf = ret.pf;
                    pfKey = ret.pf_key;

                    acctType = "ACCOUNT_TYPE_COMMON";

                }
                break;

            // Each failure flag from here to 3100 sends an err message to the game and logs out,
            // so the next attempt starts a new login.
            case 1002:
                Extension.SetMessageToAS("err", "QQ登录失败，请重试");
                YSDKApi.logout();
                break;
            case 1003:
                Extension.SetMessageToAS("err", "QQ登录异常，请重试");
                YSDKApi.logout();
                break;
            case 1004:
                Extension.SetMessageToAS("err", "手机未安装手Q，请安装后重试");
                YSDKApi.logout();
                break;
            case 1005:
                Extension.SetMessageToAS("err", "手机手Q版本太低，请升级后重试");
                YSDKApi.logout();
                break;
            case 2000:
                Extension.SetMessageToAS("err", "手机未安装微信，请安装后重试");
                YSDKApi.logout();
                break;
            case 2001:
                Extension.SetMessageToAS("err", "手机微信版本太低，请升级后重试");
                YSDKApi.logout();
                break;
            case 2003:
                Extension.SetMessageToAS("err", "用户拒绝了授权，请重试");
                YSDKApi.logout();
                break;
            case 2004:
                Extension.SetMessageToAS("err", "微信登录失败，请重试");
                YSDKApi.logout();
                break;
            case 3100:
                Extension.SetMessageToAS("err", "您尚未登录或者之前的登录已过期，请重试");
                YSDKApi.logout();
                break;
            // 3101 and 3103 share one path: a toast instead of a game message, then logout.
            case 3101:
            case 3103:
                showToastTips("您的账号没有进行实名认证，请实名认证后重试");
                YSDKApi.logout();
                break;
            // 3104 and 3105 only show a toast and leave the session as it is.
            case 3104:
                showToastTips("免登录校验失败，请重启重试");
                break;
            case 3105:
                showToastTips("您已退出登录，请重新登录");
                break;
            default:
                break;
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        // 3302 is ignored and 3303 opens the account-switch prompt. 3301 and every unlisted flag
        // log out and send loginout_success, so an unexpected wakeup result always ends the
        // session.
        switch (ret.flag) {
            case 3302:
                break;
            case 3303:
                GameAccountSwitchSDK.showDiffLogin(GameInitSDK._context);
                break;
            case 3301:
                YSDKApi.logout();
                Extension.SetMessageToAS("loginout_success", "没有有效的票据，登出游戏请重新登录");
                break;

            default:
                YSDKApi.logout();
                Extension.SetMessageToAS("loginout_success", "logout");
                break;
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        String resp = "flag:" + ret.flag + "\n";
        resp += "msg:" + ret.msg + "\n";

        if ((ret.persons != null) && (ret.persons.size() > 0)) {
            PersonInfo personInfo = ret.persons.firstElement();
            resp += "nick_name: " + personInfo.nickName + "\n";
            resp += "open_id: " + personInfo.openId + "\n";
            resp += "userId: " + personInfo.userId + "\n";
            resp += "gender: " + personInfo.gender + "\n";
            resp += "picture_small: " + personInfo.pictureSmall + "\n";
            resp += "picture_middle: " + personInfo.pictureMiddle + "\n";
            resp += "picture_large: " + personInfo.pictureLarge + "\n";
            resp += "provice: " + personInfo.province + "\n";
            resp += "city: " + personInfo.city + "\n";
            resp += "country: " + personInfo.country + "\n";
        }
    }

    @Override
    public String OnCrashExtMessageNotify() {
        // Uses SimpleDateFormat with the device's default time zone, for example "... on
        // 2000-01-31 08:05:09".
        Date curDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return "new Upload extra crashing message for bugly on " + formatter.format(curDate);
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        return null;
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        Log.i("petAne", "onTimeLimitNotify+AntiAddictRet.RET_SUCC=== 0ret.ret===" + ret.ret);
        // Only results with ret == 0 reach executeInstruction. Any other result is logged and
        // dropped.
        if (ret.ret == 0) {
            executeInstruction(ret);
        }
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        Log.i("petAne", "onLoginLimitNotif+AntiAddictRet.RET_SUCC=== 0ret.ret===" + ret.ret);
        // Same filter as onTimeLimitNotify, so both notifications share one dispatcher and one
        // busy flag.
        if (ret.ret == 0) {
            executeInstruction(ret);
        }
    }

    /**
     * Type 1 shows a tip whose button only resets the busy flag. Type 2 shows a dialog whose
     * button logs out and ends the process. Type 3 and every other type are only reported back to
     * the SDK. Both dialogs are non-cancelable, so their button is the only way to close them and
     * reset mAntiAddictExecuteState.
     */
    private void executeInstruction(AntiAddictRet ret) {
        Log.i("petAne", "type== " + ret.type);
        switch (ret.type) {
            case 1:
                // A second instruction that arrives while a dialog is open is neither shown nor
                // reported, because the report call sits inside this guard.
                if (!YSDKCallback.mAntiAddictExecuteState) {
                    Log.i("petAne", "TYPE_TIPSjinlaile");

                    //防沉迷非强制性提示
                    YSDKCallback.changeExecuteState(true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(sActivityRef.get());
                    builder.setTitle(ret.title);
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            YSDKCallback.changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());

                }
                Log.i("petAne", "TYPE_TIPSmeijinlaile");
                break;
            case 2:
                //注销登录
                if (!YSDKCallback.mAntiAddictExecuteState) {
                    Log.i("petAne", "TYPE_LOGOUTjinlaile");
                    // Same effect as changeExecuteState(true). It is set before the dialog is
                    // built, so a repeat notification cannot open a second dialog.
                    YSDKCallback.mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(sActivityRef.get());
                    builder.setTitle(ret.title);
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            YSDKCallback.userLogout();
                            YSDKCallback.changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                Log.i("petAne", "TYPE_LOGOUTmeijinlaile");
                break;
            case 3:
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            default:
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
        }
    }

    private static void changeExecuteState(boolean isExecute) {
        YSDKCallback.mAntiAddictExecuteState = isExecute;
    }

    /**
     * Logs out of the SDK, finishes the tracked Activity, then terminates the whole process, so no
     * code queued after this call runs.
     */
    public static void userLogout() {
        YSDKApi.logout();
        sActivityRef.get().finish();
        System.exit(0);
    }

    //防沉迷注册窗口关闭
    @Override
    public void onWindowClose() {
        // Closing the real-name registration window always ends in a forced exit: the only button
        // calls userLogout and the dialog cannot be cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(sActivityRef.get());
        builder.setTitle("游戏温馨提示");
        builder.setMessage("根据国家防沉迷通知的相关要求和腾讯最新强化的防沉迷策略，所有用户必须使用真实有效的身份信息进行实名认证，建议您完成实名认证再登录进行游戏。");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                YSDKCallback.userLogout();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    private void showToastTips(String msg) {
        // Needs a live Activity in sActivityRef. The toast uses the long duration.
        Toast.makeText(sActivityRef.get(), msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Maps result codes in msg.what to game messages: 0 reports success, 2 is the only code that
     * uses the payerr event, and every unlisted code falls back to a generic err. The no-argument
     * Handler constructor binds it to the Looper of the thread that initialises this class.
     */
    static public Handler payResulthandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Extension.SetMessageToAS("pay_success", "支付成功");
                    break;
                case 1:
                    Extension.SetMessageToAS("err", "支付流程失败");
                    break;
                case -1:
                    Extension.SetMessageToAS("err", "位置错误");
                    break;
                case 2:
                    Extension.SetMessageToAS("payerr", "支付出错");
                    break;
                default:
                    Extension.SetMessageToAS("err", "支付出错");
                    break;
            }

        }
    };


    @Override
    public void OnPayNotify(PayRet ret) {
        Log.i("petPay", "Pay Notify called");
        Log.i("petPay", ret.msg);
        Log.i("petPay", "ret.ret " + ret.ret);
        Log.i("petPay", "ret.flag" + ret.flag);
        Log.i("petPay", ret.toString());
        // ret.ret == 0 means the SDK call completed and payState holds the outcome. Any other ret
        // takes the flag branch below.
        if (ret.ret == 0) {
            switch (ret.payState) {
                case 0:
                    // Each value is built with "" +, so a null field is stored as the text "null"
                    // rather than being left out of the JSON.
                    Map<String, String> keepobj = new HashMap<String, String>();
                    keepobj.put("payChannel", "" + ret.payChannel);
                    keepobj.put("saveNum", "" + ret.realSaveNum);
                    keepobj.put("resultMsg", "" + ret.msg);
                    keepobj.put("extendInfo", "" + ret.extendInfo);
                    keepobj.put("provideState", "" + ret.provideState);
                    keepobj.put("petExtendInfo", "" + ret.ysdkExtInfo);
                    keepobj.put("orderIDString", GamePetPayCharge.CreatedOrderid);
                    JSONObject orderInfo = new JSONObject(keepobj);
                    // Keyed by CreatedOrderid, the id saved when the charge was created. This
                    // success branch does not clear isGetPayOrid.
                    YSDKCallback.PushOrderInfoToServer(GamePetPayCharge.CreatedOrderid, orderInfo.toString());
                    break;
                case 2:
                    Extension.SetMessageToAS("err", "支付异常" + ret.toString());
                    GamePetPayCharge.isGetPayOrid = false;
                    break;
                // Sends the signed string from getCanlSingOrder for the current order as request
                // type 2 with no callback, then frees the next payment.
                case 1: {
                    String orderString = YSDKCallback.getCanlSingOrder(GamePetPayCharge.CreatedOrderid);
                    CommonHttpRequest.getInsctance().SendPostServer(2, GamePetPayCharge.CreatedOrderid, orderString, null);
                    GamePetPayCharge.isGetPayOrid = false;
                }
                break;
                // An unknown result still clears isGetPayOrid, so the user can start another
                // payment before the balance is checked.
                case -1:
                    Extension.SetMessageToAS("err", "用户支付结果未知，建议查询余额：" + ret.toString());
                    GamePetPayCharge.isGetPayOrid = false;
                    break;
                default:
                    break;
            }
        } else {
            // Every failed recharge frees the next payment.
            GamePetPayCharge.isGetPayOrid = false;
            switch (ret.flag) {
                case 3100:          //登录态过期，请重新登录
                    Extension.SetMessageToAS("err", "登录态过期，请重新登录：" + ret.toString());
                    break;
                case 4002:
                    Extension.SetMessageToAS("err", "支付失败，参数错误" + ret.toString());
                    break;
                // 4001 sends the same type 2 post as payState 1 instead of showing an error
                // message.
                case 4001: {
                    String orderString = YSDKCallback.getCanlSingOrder(GamePetPayCharge.CreatedOrderid);
                    CommonHttpRequest.getInsctance().SendPostServer(2, GamePetPayCharge.CreatedOrderid, orderString, null);
                }
                break;
                default:
                    Extension.SetMessageToAS("err", "支付异常" + ret.toString());
                    break;
            }
        }
    }


    /**
     * Re-reads the login record and refreshes the static session fields. Platform 1 uses the pay
     * token with kp_actoken/openid, platform 2 uses the access token with wc_actoken/hy_gameid,
     * and any other platform keeps the earlier openKey and session values while openId, pf and
     * pfKey are still overwritten.
     */
    public static String GetLoginParam() {
        UserLoginRet ret = new UserLoginRet();
        int platform = YSDKApi.getLoginRecord(ret);
        openId = ret.open_id;

        if (platform == 1) {
            openKey = ret.getPayToken();
            sessionType = "kp_actoken";
            sessionId = "openid";
        }
        if (platform == 2) {
            openKey = ret.getAccessToken();
            sessionType = "wc_actoken";
            sessionId = "hy_gameid";
        }
        pf = ret.pf;
        pfKey = ret.pf_key;

        // The keys come out in HashMap iteration order, not insertion order, giving a string such
        // as {openId=A&pf=B&...}.
        Map<String, String> map = new HashMap<String, String>();
        map.put("openId", openId);
        map.put("openKey", openKey);
        map.put("appId", appId);
        map.put("sessionType", sessionType);
        map.put("sessionId", sessionId);
        map.put("pf", pf);
        map.put("pfKey", pfKey);
        Iterator<String> iterator = map.keySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sb.append(key + "=");
            sb.append(map.get(key));
            // The & is added only when another key follows, so the string never ends with a
            // separator.
            if (iterator.hasNext()) {
                sb.append("&");
            }
        }
        return "{" + sb.toString() + "}";
    }

    public static void PushOrderInfoToServer(String orderID, String orderInfo) {
        // Only hands the order to PayOrderManager.addNewOrder; this method sends no request
        // itself.
        PayOrderManager.getInsctance().addNewOrder(orderID, orderInfo);
    }

    /**
     * Builds the same session pairs as GetLoginParam plus orderId, without re-reading the login
     * record first, so it carries whatever the last login stored. The result is the & string
     * followed by &sign= and the Rsa.sign output.
     */
    public static String getCanlSingOrder(String orderId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("openId", openId);
        map.put("openKey", openKey);
        map.put("appId", appId);
        map.put("sessionType", sessionType);
        map.put("sessionId", sessionId);
        map.put("pf", pf);
        map.put("pfKey", pfKey);
        map.put("orderId", orderId);
        Iterator<String> iterator = map.keySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sb.append(key + "=");
            sb.append(map.get(key));
            if (iterator.hasNext()) {
                sb.append("&");
            }
        }
        // The signature covers getSignData's rendering of the map, not the string in sb, so the
        // two can differ in pair order or format.
        String data = HuaweiPayUtil.getSignData(map);
        String sign = Rsa.sign(data, PAY_RSA_PRIVATE);
        return sb.toString() + "&sign=" + sign;
    }

}
