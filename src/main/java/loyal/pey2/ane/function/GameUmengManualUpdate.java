/*
 * Tells ActionScript that no update is pending, then runs the login handshake. letUserLogin reads
 * the YSDK login record, fills the shared YSDKCallback session fields and sends a login_success
 * message whose payload ends with the string built by GetLoginParam. GetLoginParam reads the
 * record again and rewrites the same static fields, so its values are the ones left in place after
 * a successful login. PayOrderManager is initialised with the user's open id only on that success
 * path.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import loyal.pet2.ane.Extension;
import loyal.pet2.ane.PayOrderManager;

public class GameUmengManualUpdate implements FREFunction{
	private FREContext context;

	@Override
	public FREObject call(FREContext ctt, FREObject[] object) {
		this.context = ctt;
		Log.i("petAne", "GameUmengManualUpdate");
		queryUpdate();
		return null;
	}
	
	/**
	 * 通知AS3 没有更新,更新登入
	 */
	protected void queryUpdate() {
		Extension.SetMessageToAS("SDK_UmengHasNoUpdate", "lebian-no update.");
		// 开始游戏登入
		this.letUserLogin();
	}
	
	/**
	 * 开始用户登入流程
	 */
	public boolean letUserLogin(){
		UserLoginRet ret =  new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		
		// A nonzero flag means there is no usable login; the error is sent under the
		// loginout_success message name and no session fields change.
		if (ret.flag != 0)
        {
            Extension.SetMessageToAS("loginout_success", "UserLogin error!!!");
            return false;
        }
        else
        {
        	// Both platform branches below set the same pay-token session fields. pf and pfKey are
        	// assigned after the message is built, but GetLoginParam sets them itself while
        	// building it.
        	Extension.userChanelId = ret.open_id;
        	if (ret.platform == 1)
            {
        		YSDKCallback.openKey = ret.getPayToken();
        		YSDKCallback.sessionType = "kp_actoken";
        		YSDKCallback.sessionId = "openid";
            
            
        		// The payload has the form openId-channel{key=value&...}, for example
        		// "u1-ch{openId=u1&...}".
        		Extension.SetMessageToAS("login_success",ret.open_id+"-"+Extension.apkChannelString + GetLoginParam());

				PayOrderManager.getInsctance().Init(ret.open_id);
				YSDKCallback.pf = ret.pf;
				YSDKCallback.pfKey = ret.pf_key;
				YSDKCallback.acctType = "ACCOUNT_TYPE_COMMON"; 
				return true;
			} else if (ret.platform == 2) {
				YSDKCallback.openKey = ret.getPayToken();
				YSDKCallback.sessionType = "kp_actoken";
				YSDKCallback.sessionId = "openid";
				Extension.SetMessageToAS("login_success",ret.open_id+"-"+Extension.apkChannelString + GetLoginParam());

				PayOrderManager.getInsctance().Init(ret.open_id);
				YSDKCallback.pf = ret.pf;
				YSDKCallback.pfKey = ret.pf_key;
				YSDKCallback.acctType = "ACCOUNT_TYPE_COMMON"; 
				return true;
			}
        }
		
		// Reached when the flag is zero but platform is neither 1 nor 2; no message is sent to
		// ActionScript.
		return false;  
	}
	
	/**
	 * Despite the braces, the result is not JSON: it is key=value pairs joined by & in HashMap
	 * iteration order, wrapped as {k1=v1&k2=v2}, with a null value written as the text null. When
	 * getLoginRecord returns 2, it switches to the access token and wc_actoken, overriding what
	 * letUserLogin set just before.
	 */
	public static String GetLoginParam() {
		UserLoginRet ret =  new UserLoginRet();
		int plat = YSDKApi.getLoginRecord(ret);
        YSDKCallback.openId = ret.open_id;
        if (plat == 1)
        {
        	YSDKCallback.openKey = ret.getPayToken();
        	YSDKCallback.sessionType = "kp_actoken";
        	YSDKCallback.sessionId = "openid";
        }
        if (plat == 2) {
        	YSDKCallback.openKey = ret.getAccessToken();
        	YSDKCallback.sessionType = "wc_actoken";
        	YSDKCallback.sessionId = "hy_gameid";
        }
        YSDKCallback.pf = ret.pf;
        YSDKCallback.pfKey = ret.pf_key;
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("openId", YSDKCallback.openId);
        params.put("openKey", YSDKCallback.openKey);
        params.put("appId", YSDKCallback.appId);
        params.put("sessionType", YSDKCallback.sessionType);
        params.put("sessionId", YSDKCallback.sessionId);
        params.put("pf", YSDKCallback.pf);
        params.put("pfKey", YSDKCallback.pfKey);

        Iterator<String> iterator = params.keySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);
            sb.append(key).append("=").append(value);
            if (iterator.hasNext()) {
                sb.append("&");
            }
        }
        
        return "{"+sb.toString()+"}";
	}
}
