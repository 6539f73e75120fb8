/*
 * AIR native function that logs the user out of YSDK and marks the anti-addiction game session as
 * ended. It then sends loginout_success to ActionScript, ignores its arguments and returns null.
 */
package loyal.pey2.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.ysdk.api.YSDKApi;

import loyal.pet2.ane.Extension;

public class GameLoginOutSDK implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne","GameLoginOutSDK");
        YSDKApi.logout();
        // 通知反防沉迷完成游戏
        YSDKApi.setAntiAddictGameEnd();
        Extension.SetMessageToAS("loginout_success","调用用户系统登出功能");
        return null;
    }
}
