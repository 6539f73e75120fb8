/*
 * Receives role and zone details from ActionScript and collects them, together with any extra
 * key:value pairs, into a map that is written to the log. It then asks PayOrderManager to
 * reprocess failed orders. The reprocessing runs last, after every argument has been read and
 * parsed. Nothing is returned to the caller.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.util.HashMap;
import java.util.Map;

import loyal.pet2.ane.PayOrderManager;

public class GameSubmitExtendData implements FREFunction{
	
	private String dataType;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	private String balance;
	private String partyName;
	private String vipLevel;
	private String roleCTime;
	private String roleLevelMTime; 
	private String addStr;
	private String[] addStrArr;
	
	@Override
	public FREObject call(FREContext ctt, FREObject[] object) {
		Log.i("petAne", "GameSubmitExtendData");
		try {
	    	// Twelve arguments are read by position. A failed read is only logged, so that field
	    	// and the later ones keep the values they held from the previous call.
	    	dataType = object[0].getAsString();
	    	roleId = object[1].getAsString();
	    	roleName = object[2].getAsString();
	    	roleLevel = object[3].getAsString();
	    	zoneId = object[4].getAsString();
	    	zoneName = object[5].getAsString();
	    	balance  = object[6].getAsString();
	    	partyName = object[7].getAsString();
	    	vipLevel  = object[8].getAsString();
	    	roleCTime  = object[9].getAsString();
	    	roleLevelMTime  = object[10].getAsString();
	    	addStr = object[11].getAsString();
	    	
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
	    addInfo.put("dataType",dataType);
	    addInfo.put("roleId",roleId);
	    addInfo.put("roleName",roleName);
	    addInfo.put("roleLevel",roleLevel);
	    addInfo.put("zoneId",zoneId);
	    addInfo.put("zoneName",zoneName);
	    addInfo.put("balance",balance);
	    addInfo.put("partyName",partyName);
	    addInfo.put("vipLevel",vipLevel);
	    addInfo.put("roleCTime",roleCTime);
	    addInfo.put("roleLevelMTime",roleLevelMTime);
	    
	    
	    // addStr is logged before it is split. Items are separated by commas and each item is
	    // split on colons, so "vip:3,,x" gives vip=3 and x="", with the empty item skipped.
	    Log.i("petAne", addStr);
	    addStrArr = addStr.split(",");
	    for (int i = 0; i < addStrArr.length; i++) {
	    	if(addStrArr[i].equals("")) {
	    		continue;
	    	}
	    	
	    	String[] kv = addStrArr[i].split(":");
	    	addInfo.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
	    
	    Log.i("petAne", addInfo.toString());
		
		// Runs on every call, whatever dataType or the parsed items hold.
		PayOrderManager.getInsctance().ReHandleFailOrder();
		return null;
	}

}
