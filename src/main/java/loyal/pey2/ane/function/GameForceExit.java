/*
 * AIR native function that finishes the host activity and then ends the JVM with status 0, so the
 * null return never reaches ActionScript.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GameForceExit implements FREFunction{
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne","GameForceExit");
        context.getActivity().finish();
        System.exit(0);
        return null;
    }
}
