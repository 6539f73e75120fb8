/*
 * Starts an in-app recharge for the ActionScript side. call reads seventeen string arguments and
 * refreshes the shared YSDKCallback session fields through InitPayParm. It then signs an order
 * request with getSingOrder and posts it through CommonHttpRequest. When the server answers,
 * requstLister reaches the still-running call only through the volatile flags isGetOrid and
 * hasGetOrid, which call polls before it invokes YSDKApi.recharge. InitPayParm must run before
 * getSingOrder, because the signed parameters are read from YSDKCallback's static fields.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import loyal.pet2.ane.CommonHttpRequest;
import loyal.pet2.ane.Extension;
import loyal.pet2.ane.IRequestListenr;
import loyal.pet2.ane.unilt.GloParms;
import loyal.pet2.ane.unilt.RequestData;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePetPayCharge implements FREFunction {
	/**
	 * Empty byte array passed unchanged to YSDKApi.recharge as its resource data argument.
	 */
	static byte[] appResData = new byte[0]; 
	public static String EXT;
	public static String Product_Count;
	private String Product_Id;
	private String Product_Name;
	private String Product_Price;
	private String Product_Desc;
	private String Coin_Name;
	private String Coin_Rate;
	private String Role_Id;
	private String Role_Name;
	private String Role_Grade;
	private String Role_Balance;
	private String Vip_Level;
	private String Party_Name;
	private String Server_Id;
	private String Server_Name;
	private String addStr;
	private String[] addStrArr;
	
	/**
	 * Set when an order request is posted and cleared by the listener on every failure path; while
	 * it is true, new calls are refused with an error message to ActionScript.
	 */
	public static volatile Boolean isGetPayOrid = false;
	/**
	 * Holds the msg field of the last reply whose result was 0.
	 */
	public static String CreatedOrderid = "";
	/**
	 * hasGetOrid is set by the listener when an order id arrives; isGetOrid keeps the polling loop
	 * in call running until a failure clears it or the recharge has been started.
	 */
	private volatile Boolean hasGetOrid = false;
	private volatile Boolean isGetOrid  = false;
	/**
	 * Replaced with the caller's context on every call.
	 */
	public static FREContext context;
	@Override
	public FREObject call(FREContext ctt, FREObject[] object) {
		Log.i("petAne", "GamePetPayCharge");
		context = ctt;
	    
	    try {
	    	// Arguments are read by fixed position. A read that throws is only logged, so that
	    	// field and all later ones keep their values from the previous call, or null on the
	    	// first call.
	    	Product_Id = object[0].getAsString();
	    	Product_Name = object[1].getAsString();
	    	Product_Price = object[2].getAsString();
	    	Product_Count  = object[3].getAsString();
	    	Product_Desc  = object[4].getAsString();
	    	Coin_Name  = object[5].getAsString();
	    	Coin_Rate  = object[6].getAsString();
	    	Role_Id  = object[7].getAsString();
	    	Role_Name  = object[8].getAsString();
	    	Role_Grade  = object[9].getAsString();
	    	Role_Balance  = object[10].getAsString();
	    	Vip_Level  = object[11].getAsString();
	    	Party_Name  = object[12].getAsString();
	    	Server_Id  = object[13].getAsString();
	    	Server_Name  = object[14].getAsString();
	    	EXT  = object[15].getAsString();
	    	addStr = object[16].getAsString();
	    	
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
	    Map<String, String> addInfo = new HashMap<String, String>();
	    addInfo.put("Order_Id",Extension.userChanelId + System.currentTimeMillis());
	    addInfo.put("Product_Id",Product_Id);
	    addInfo.put("Product_Name",Product_Name);
	    addInfo.put("Product_Price",Product_Price);
	    addInfo.put("Product_Count",Product_Count);
	    addInfo.put("Product_Desc",Product_Desc);
	    addInfo.put("Coin_Name",Coin_Name);
	    addInfo.put("Coin_Rate",Coin_Rate);
	    addInfo.put("Role_Id",Role_Id);
	    addInfo.put("Role_Name",Role_Name);
	    addInfo.put("Role_Grade",Role_Grade);
	    addInfo.put("Role_Balance",Role_Balance);
	    addInfo.put("Vip_Level",Vip_Level);
	    addInfo.put("Party_Name",Party_Name);
	    addInfo.put("Server_Id",Server_Id);
	    addInfo.put("Server_Name",Server_Name);
	    addInfo.put("EXT",EXT);
	    
	    // addStr is a comma-separated list of key:value items merged over the fixed fields. For
	    // example "a:1,,b" adds a=1 and b="", since empty items are skipped; with "a:1:2" only "1"
	    // becomes the value.
	    addStrArr = addStr.split(",");
	    for (int i = 0; i < addStrArr.length; i++) {
	    	if(addStrArr[i].equals("")) {
	    		continue;
	    	}
	    	
	    	String[] kv = addStrArr[i].split(":");
	    	addInfo.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
	    
	    Log.i("petAne", addInfo.toString());
	    InitPayParm();
	    
	    // Runs after addInfo is built but before signing, so in debug mode the test EXT goes into
	    // both the signed request and the recharge call.
	    if(GloParms.debugWriteBoolean) {
	    	EXT = YSDKCallback.openId + "-yyb,999,test";
	    }
	    // Built from a separate currentTimeMillis read, so it can differ from the Order_Id placed
	    // in addInfo above.
	    String order = Extension.userChanelId + String.valueOf(System.currentTimeMillis());  
    	
    	String data = getSingOrder(order);
    	// The busy check comes after signing, so a refused call still builds and signs a request
    	// first.
    	if (isGetPayOrid)
    	{
    		Extension.SetMessageToAS("err","支付正在进行中，请稍候");
    		return null;
    	}

    	// All three flags are set before the post, so a reply that arrives at once already finds
    	// them in place.
    	isGetPayOrid = true;
    	isGetOrid  = true;
    	hasGetOrid = false;
    	CommonHttpRequest.getInsctance().SendPostServer(0, order,data, requstLister);
    	// wait for the order id from the server, then start the recharge
    	while (isGetOrid) {
			// Polls every 50 ms on the calling thread; call does not return until the listener
			// clears isGetOrid or the recharge has been started.
			if (hasGetOrid)
			{
			  // Product_Count is joined to the character 0 as text, so "6" is sent as "60".
			  YSDKApi.recharge("1", Product_Count + "0", false, appResData, EXT, new YSDKCallback());
			  isGetOrid = false;
			}
			
			try {
				// An interrupt is only logged, and the loop keeps polling.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	IRequestListenr requstLister = new IRequestListenr() {
        @Override
        public void RequestCallback(RequestData data) {
            // 收到返回数据
            String msg = "";
            // Only a resultCode equal to the exact string "sucess" counts as a reply; any other
            // code takes the generic error branch below.
            if (data.resultCode.equals("sucess"))
            {
                   String result = "";
                  try {
                      // The body must be JSON with string fields result and msg; a missing field
                      // also throws JSONException, which ends the wait.
                      JSONObject json = new JSONObject(data.resultMas);
                      result = json.getString("result");
                      msg = json.getString("msg");
                  } catch (JSONException e1) {
                      isGetPayOrid = false;
                      Extension.SetMessageToAS("err", "服务网络不稳定，请稍候重试！(Json parse error)");
                      isGetOrid = false;
                      e1.printStackTrace();
                      return;
                  }
            // A result of "0" (case ignored) means msg carries the new order id; setting
            // hasGetOrid lets the polling loop start the recharge.
            if (result.equalsIgnoreCase("0"))
                  {
                     CreatedOrderid = msg;
                     hasGetOrid = true;
                  }
                  else
                  {
                      isGetPayOrid = false;
                      Extension.SetMessageToAS("err", "服务网络不稳定，请稍候重试！(" + msg+")");
                      isGetOrid = false;
                  }
            
            }
            else 
            {
              isGetPayOrid = false;
              Extension.SetMessageToAS("err", "服务网络不稳定，请稍候重试！");
              isGetOrid = false;
            }
            
        }
	};
	
	/**
	 * Returns key=value pairs joined by & in HashMap iteration order, then &sign= and an RSA
	 * signature over HuaweiPayUtil.getSignData of the same map. A null value is appended as the
	 * text null.
	 */
	public String getSingOrder(String order) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("openId", YSDKCallback.openId);
        params.put("openKey", YSDKCallback.openKey);
        params.put("appId", YSDKCallback.appId);
        params.put("sessionType", YSDKCallback.sessionType);
        params.put("sessionId", YSDKCallback.sessionId);
        params.put("pf", YSDKCallback.pf);
        params.put("pfKey", YSDKCallback.pfKey);
        params.put("amount", Product_Count);
        params.put("payChannel", "getOrid");
        params.put("extReserved", EXT);
        params.put("orderId", order);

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
        
        String generatedSign = Rsa.sign(HuaweiPayUtil.getSignData(params), YSDKCallback.PAY_RSA_PRIVATE);

        sb.append("&sign=").append(generatedSign);
        
        return sb.toString();
    }
	
	
	/**
	 * Platform 1 uses the pay token with kp_actoken/openid and platform 2 the access token with
	 * wc_actoken/hy_gameid. Any other value leaves openKey and the session fields as they were,
	 * while open_id, pf and pf_key are always overwritten.
	 */
	public static void InitPayParm() {
		UserLoginRet ret =  new UserLoginRet();
		int plat = YSDKApi.getLoginRecord(ret);
        YSDKCallback.openId = ret.open_id;
        if (plat == 1)
        {
          YSDKCallback.openKey =  ret.getPayToken();
          YSDKCallback.sessionType = "kp_actoken";
          YSDKCallback.sessionId = "openid";
        }
        else if(plat == 2)
        {
        	YSDKCallback.openKey = ret.getAccessToken();
        	YSDKCallback.sessionType = "wc_actoken";
        	YSDKCallback.sessionId = "hy_gameid";
        }
        YSDKCallback.pf = ret.pf;
        YSDKCallback.pfKey = ret.pf_key;
        YSDKCallback.acctType = "ACCOUNT_TYPE_COMMON";
		
	}

}
