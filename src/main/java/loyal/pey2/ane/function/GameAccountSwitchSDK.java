/*
 * AIR native function that asks the user which account to keep when the account that launched the
 * game differs from the local one. Either button first sends loginout_success to ActionScript
 * through Extension.SetMessageToAS. It then calls YSDKApi.switchUser, passing false for the local
 * account and true for the launching one. If switchUser returns false, it falls back to
 * letUserLogout.
 */
package loyal.pey2.ane.function;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.ysdk.api.YSDKApi;

import loyal.pet2.ane.Extension;

public class GameAccountSwitchSDK implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("petAne","GameAccountSwitchSDK");
        // The dialog is built on the calling context's activity, and call returns null to
        // ActionScript at once, before the user has chosen.
        showDiffLogin(context);
        return null;
    }
    //本地账号与拉起账号不一致时，让用户选择使用哪个账号
    public static void showDiffLogin(final FREContext context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context.getActivity());
        builder.setTitle("异账号提示");
        builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
        builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Extension.SetMessageToAS("loginout_success","选择使用本地账号");
                if (!YSDKApi.switchUser(false)) { // 切换失败则登出，重新登陆
                    letUserLogout();
                }
            }
        });
        builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Extension.SetMessageToAS("loginout_success","选择使用拉起账号");
                if (!YSDKApi.switchUser(true)) { // 切换失败则登出，重新登陆
                    letUserLogout();
                }
            }
        });
        builder.show();
    }
    /**
     * Only logs out through YSDK; this path sends no message to ActionScript.
     */
    public static void letUserLogout() {
        YSDKApi.logout();
    }

}
