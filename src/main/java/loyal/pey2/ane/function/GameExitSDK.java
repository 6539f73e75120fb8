/*
 * AIR native function that logs, then sends the exitnofoud event to ActionScript with a message
 * saying exit is not supported. It returns null and does not close anything.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import loyal.pet2.ane.Extension;

public class GameExitSDK implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne","GameExitSDK");
        Extension.SetMessageToAS("exitnofoud", "不支持exit,退出游戏回调失败");
        return null;
    }
}
