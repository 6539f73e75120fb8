/*
 * AIR native function that starts YSDK for the game. call stores the context in the static
 * _context and gives YSDKCallback a weak reference to the host activity. It keeps the screen on
 * and passes the activity to AppUtils. initAndSetupCallback then initialises YSDK, registers
 * YSDKCallback instances as listeners, sets the channel to yyb and sends initsucees with that
 * channel to ActionScript.
 */
package loyal.pey2.ane.function;

import android.util.Log;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.tauth.Tencent;
import com.tencent.tmgp.yybtestsdk.AppUtils;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;

import java.lang.ref.WeakReference;

import loyal.pet2.ane.Extension;

public class GameInitSDK implements FREFunction {
	private boolean autoLoginByYSDK = true;
	public static FREContext _context;

	public FREObject call(FREContext context, FREObject[] args) {
		Log.i("petAne","GameInitSDK-1");
		_context = context;
		Log.i("petAne","GameInitSDK0");
		// Weak, so the callback class does not keep the activity alive after it is destroyed.
		YSDKCallback.sActivityRef = new WeakReference<>(
				_context.getActivity());
		Log.i("petAne","GameInitSDK0.5");
		Log.i("petAne","GameInitSDK1");
		_context.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Log.i("petAne","GameInitSDK2");
		AppUtils.updateActivity(_context.getActivity());
		Log.i("petAne","GameInitSDK3");
		initAndSetupCallback();
		return null;
	}

	// 初始化YSDK并设置回调
	private void initAndSetupCallback() {
		YSDKApi.init();
		Tencent.setIsPermissionGranted(true);
		YSDKApi.setUserListener(new YSDKCallback());
		YSDKApi.setBuglyListener(new YSDKCallback());
		// One instance serves both anti-addiction listeners, while the user and crash listeners
		// each get their own.
		YSDKCallback callback = new YSDKCallback();
		YSDKApi.setAntiAddictListener(callback);
		YSDKApi.setAntiRegisterWindowCloseListener(callback);
		// Set before the message so ActionScript receives yyb as the channel; GameLoginSDK also
		// puts this value into its login_success payload.
		Extension.apkChannelString = "yyb";
		Extension.SetMessageToAS("initsucees",Extension.apkChannelString);

	}


}
