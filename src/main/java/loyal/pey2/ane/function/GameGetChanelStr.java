/*
 * Returns Extension.apkChannelString to ActionScript as an FREObject; if wrapping it throws
 * FREWrongThreadException, the trace is printed and null is returned.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import loyal.pet2.ane.Extension;

/**
 * Hands the channel string set by initSDK back to ActionScript.
 */
public class GameGetChanelStr implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne", "GameGetChanelStr");
        try {
            return FREObject.newObject(Extension.apkChannelString);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        return null;
    }
}
