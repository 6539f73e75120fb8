/*
 * AIR native function that logs in through YSDK with the platform named by the first argument, qq
 * or weixin. It first tries to reuse the stored login record. If that record is valid and belongs
 * to the requested platform, letUserLogin fills the session fields in YSDKCallback, starts
 * PayOrderManager for the open id and sends login_success to ActionScript. Otherwise it calls
 * YSDKApi.login for that platform. GetLoginParam rebuilds the session fields from the record and
 * packs them into the login_success payload. Any other platform name does nothing.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import loyal.pet2.ane.Extension;
import loyal.pet2.ane.PayOrderManager;

public class GameLoginSDK implements FREFunction {
    /**
     * Keeps its value across calls: if reading the argument fails, the previous name, qq at first,
     * is used.
     */
    private String pfName = "qq";
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne","GameLoginSDK");
        try {
            pfName = args[0].getAsString();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        // Exact, case-sensitive match; a name such as QQ or wx starts no login at all.
        if(pfName.equals("qq")){
            if(!letUserLogin(pfName)){
                YSDKApi.login(ePlatform.QQ);
            }
        }else if (pfName.equals("weixin")){
            if(!letUserLogin(pfName)){
                YSDKApi.login(ePlatform.WX);
            }
        }
        return null;
    }

    /**
     * Returns true only when the record has flag 0 and platform 1 with qq or platform 2 with
     * weixin. When it returns true, login_success has already been sent. When it returns false,
     * the caller starts a fresh login. Extension.userChanelId takes the record's open id whenever
     * the flag is 0, even if the platform then fails to match.
     */
    public boolean letUserLogin(String platformName) {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        if (ret.flag != 0) {
            Log.d("test", "UserLogin error!!!");
            return false;
        }
        Extension.userChanelId = ret.open_id;
        if (ret.platform == 1) { // QQ
            if(!platformName.equals("qq")){
                return false;
            }
            YSDKCallback.openKey = ret.getPayToken();
            YSDKCallback.sessionType = "kp_actoken";
            YSDKCallback.sessionId = "openid";

            // Payload is the open id, a dash, the channel, then GetLoginParam's braced string;
            // open id A and channel yyb give A-yyb{...}. GetLoginParam runs before pf and pfKey
            // are assigned below, but it reads both from the record itself.
            Extension.SetMessageToAS("login_success",ret.open_id+"-"+Extension.apkChannelString + GameLoginSDK.GetLoginParam() );
            PayOrderManager.getInsctance().Init(ret.open_id);
            YSDKCallback.pf = ret.pf;
            YSDKCallback.pfKey = ret.pf_key;
            YSDKCallback.acctType = "ACCOUNT_TYPE_COMMON";
            return true;
        } else if (ret.platform == 2) { // 微信
            if(!platformName.equals("weixin")){
                return false;
            }
            YSDKCallback.openKey = ret.getPayToken();
            YSDKCallback.sessionType = "kp_actoken";
            YSDKCallback.sessionId = "openid";
            Extension.SetMessageToAS("login_success",ret.open_id+"-"+Extension.apkChannelString + GameLoginSDK.GetLoginParam() );
            PayOrderManager.getInsctance().Init(ret.open_id);
            YSDKCallback.pf = ret.pf;
            YSDKCallback.pfKey = ret.pf_key;
            YSDKCallback.acctType = "ACCOUNT_TYPE_COMMON";
            return true;
        } else {
            return false;
        }
    }
    /**
     * Reads the login record again and sets YSDKCallback openId, pf and pfKey from it. Return code
     * 1 takes the pay token with kp_actoken and openid. Code 2 takes the access token with
     * wc_actoken and hy_gameid. Any other code leaves openKey, sessionType and sessionId as they
     * were.
     */
    public static String GetLoginParam() {
        UserLoginRet ret = new UserLoginRet();
        int code = YSDKApi.getLoginRecord(ret);
        YSDKCallback.openId = ret.open_id;
        if (code == 1) {
            YSDKCallback.openKey = ret.getPayToken();
            YSDKCallback.sessionType = "kp_actoken";
            YSDKCallback.sessionId = "openid";
        }
        if (code == 2) {
            YSDKCallback.openKey = ret.getAccessToken();
            YSDKCallback.sessionType = "wc_actoken";
            YSDKCallback.sessionId = "hy_gameid";
        }
        YSDKCallback.pf = ret.pf;
        YSDKCallback.pfKey = ret.pf_key;
        // HashMap iteration order is unspecified, so the seven pairs can come out in any order;
        // the receiver has to find values by key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("openId", YSDKCallback.openId);
        map.put("openKey", YSDKCallback.openKey);
        map.put("appId", YSDKCallback.appId);
        map.put("sessionType", YSDKCallback.sessionType);
        map.put("sessionId", YSDKCallback.sessionId);
        map.put("pf", YSDKCallback.pf);
        map.put("pfKey", YSDKCallback.pfKey);

        // Joins key=value pairs with & and wraps them in braces: entries a=1 and b=2 give
        // {a=1&b=2}. A null value is written as the text null, and the result is not JSON despite
        // the braces.
        Iterator<String> it = map.keySet().iterator();
        String key = null;

        StringBuffer keyValue = new StringBuffer();

        while (it.hasNext()) {
            key = it.next();
            keyValue.append(key + "=" + map.get(key));
            if (it.hasNext()) {
                keyValue.append("&");
            }
        }
        return "{" +keyValue.toString() + "}";
    }
}
