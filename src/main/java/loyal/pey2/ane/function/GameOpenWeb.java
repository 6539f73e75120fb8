/*
 * AIR native function that opens the URL given as the first argument with an ACTION_VIEW intent
 * from the host activity, so the system picks the app that handles it.
 */
package loyal.pey2.ane.function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GameOpenWeb implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne","GameOpenWeb");
        // Any failure, such as a missing argument, a failed string read or no app able to handle
        // the URL, is printed and swallowed; ActionScript gets null either way.
        try {
            String url = args[0].getAsString();
            Activity activity = context.getActivity();
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction("android.intent.action.VIEW");
            activity.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
