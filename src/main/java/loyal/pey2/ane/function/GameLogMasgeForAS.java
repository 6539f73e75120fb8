/*
 * Logs the first argument's string under the petAne tag and always returns null; a missing
 * argument or a failed conversion is caught and its trace printed.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Writes ActionScript's message, args[0], to the log.
 */
public class GameLogMasgeForAS implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            Log.i("petAne", args[0].getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
