/*
 * Entry point the AIR runtime calls to build the native context; createContext keeps the new
 * ExtensionContext in a static field so SetMessageToAS can send status events to ActionScript from
 * any class.
 */
package loyal.pet2.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension
{
    public static ExtensionContext context;
    public static String userChanelId;
    public  static  String apkChannelString;

    @Override
    public FREContext createContext(String contextType)
    {
        Log.i("ane", "Extension.create()");

        context = new ExtensionContext();
        return context;
    }

    @Override
    public void dispose()
    {
        Log.i("ane", "Extension.dispose()");
    }

    @Override
    public void initialize()
    {
        Log.i("ane", "Extension.initialize()");
    }

    public static void SetMessageToAS(String code, String p) {
        // 必须判断，否则访问空指针导致崩溃
        if (context != null) {
            Log.i("petAne", "code=" + code + "   level=" + p);
            context.dispatchStatusEventAsync(code, p);
        } else {
            // Events sent before createContext has run are only logged, never delivered.
            Log.i("testContextNull", "e=" + code + "   p=" + p);
        }
    }
}
