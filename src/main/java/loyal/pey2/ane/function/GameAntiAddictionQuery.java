/*
 * AIR native function that only writes a log line and returns null to ActionScript; it reads none
 * of its arguments.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GameAntiAddictionQuery implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne","GameAntiAddictionQuery");
        return null;
    }
}
