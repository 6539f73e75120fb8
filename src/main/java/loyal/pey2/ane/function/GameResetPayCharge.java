/*
 * Logs its name under the petAne tag and returns null to ActionScript without any other action.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GameResetPayCharge implements FREFunction {
	
	@Override
	public FREObject call(FREContext ctt, FREObject[] object) {
		Log.i("petAne", "GameResetPayCharge");
		return null;
	}

}
