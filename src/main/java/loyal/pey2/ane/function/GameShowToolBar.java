/*
 * call only logs its name under the petAne tag and returns null to ActionScript; no other work is
 * performed.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GameShowToolBar implements FREFunction {
	public static FREContext _context;
	private boolean autoLoginByYSDK = true;

	@Override
	public FREObject call(FREContext ctt, FREObject[] object) {
		Log.i("petAne", "GameShowToolBar");
		return null;
	}

}
