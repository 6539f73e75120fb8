/*
 * Bridges AIR and the Android activity: getFunctions exposes the command handlers ActionScript can
 * call by name, and activity events are forwarded to YSDKApi. The constructor registers this
 * instance with the AIR activity wrapper for activity results and state changes, and dispose
 * removes both registrations. Activity results are forwarded at once, while lifecycle states are
 * forwarded only after GameInitSDK._context is set, using its activity. setResourctID is a
 * separate reflection helper that fills the fields of a class's nested classes with resource ids
 * looked up through a context.
 */
package loyal.pet2.ane;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.LifeCycle;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.tencent.ysdk.api.YSDKApi;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import loyal.pey2.ane.function.GameAccountSwitchSDK;
import loyal.pey2.ane.function.GameAnnouncementInfo;
import loyal.pey2.ane.function.GameAntiAddictionQuery;
import loyal.pey2.ane.function.GameExitSDK;
import loyal.pey2.ane.function.GameForceExit;
import loyal.pey2.ane.function.GameGetChanelStr;
import loyal.pey2.ane.function.GameInitSDK;
import loyal.pey2.ane.function.GameLogMasgeForAS;
import loyal.pey2.ane.function.GameLoginOutSDK;
import loyal.pey2.ane.function.GameLoginSDK;
import loyal.pey2.ane.function.GameOpenWeb;
import loyal.pey2.ane.function.GamePetPayCharge;
import loyal.pey2.ane.function.GameRealNameRegister;
import loyal.pey2.ane.function.GameResetPayCharge;
import loyal.pey2.ane.function.GameShowToolBar;
import loyal.pey2.ane.function.GameSubmitExtendData;
import loyal.pey2.ane.function.GameUmengManualUpdate;
import loyal.pey2.ane.function.GameUmengUpdateDialog;

public class ExtensionContext extends FREContext implements LifeCycle {

	/**
	 * Filled by getFunctions; keys are the petFunctionName command names that ActionScript calls.
	 */
	Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
	/**
	 * Fetched once when the context is built and used to register and later remove this listener.
	 */
	private AndroidActivityWrapper activityWrapper = AndroidActivityWrapper
			.GetAndroidActivityWrapper();

	public ExtensionContext() {
		super();
		activityWrapper.addActivityResultListener(this);
		activityWrapper.addActivityStateChangeListner(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Every activity result is passed to the SDK unchanged, whatever activity produced it.
		YSDKApi.onActivityResult(requestCode, resultCode, data);
		Log.i("petAne", "onActivityResult");
		
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// Each branch checks GameInitSDK._context, so state changes arriving before the init
		// function has run are dropped instead of calling getActivity on null.
		switch (state) {
         case RESTARTED:
                 if (GameInitSDK._context != null) {
                     YSDKApi.onRestart(GameInitSDK._context.getActivity());
                     Log.i("petAne", "onRestart");
                 }
                 break;
         case RESUMED:
                 if (GameInitSDK._context != null) {
                     YSDKApi.onResume(GameInitSDK._context.getActivity());
                     Log.i("petAne", "onResume");
                 }
                 break;
         case PAUSED:
                 if (GameInitSDK._context != null) {
                     YSDKApi.onPause(GameInitSDK._context.getActivity());
                     Log.i("petAne", "onPause");
                 }
                 break;
         case STOPPED:
                 if (GameInitSDK._context != null) {
                     YSDKApi.onStop(GameInitSDK._context.getActivity());
                     Log.i("petAne", "onStop");
                 }
                 break;
         case DESTROYED:
                 if (GameInitSDK._context != null) {
                     YSDKApi.onDestroy(GameInitSDK._context.getActivity());
                     Log.i("petAne", "onDestroy");
                 }
                 break;
         // Any other state is ignored.
         default:
                 break;
         }

	}

	@Override
	public void dispose() {
		// Unregisters both listeners added in the constructor so the wrapper stops calling a
		// disposed context.
		if (activityWrapper != null) {
			activityWrapper.removeActivityResultListener(this);
			activityWrapper.removeActivityStateChangeListner(this);
		}

	}

	/**
	 * 填充函数到函数集合Map
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Fresh function objects are put under the same keys on each call, so repeated calls
		// replace entries rather than adding new ones.
		functionMap.put(petFunctionName.Cmd_InitSDK, new  GameInitSDK());
		functionMap.put(petFunctionName.Cmd_GetChanelStr, new  GameGetChanelStr());
		functionMap.put(petFunctionName.Cmd_Login, new  GameLoginSDK());
		functionMap.put(petFunctionName.Cmd_Logout, new GameLoginOutSDK());
		functionMap.put(petFunctionName.Cmd_AccountSwitch, new GameAccountSwitchSDK());
		functionMap.put(petFunctionName.Cmd_SubmitExtendData, new GameSubmitExtendData());
		functionMap.put(petFunctionName.Cmd_Pay, new  GamePetPayCharge());
		functionMap.put(petFunctionName.Cmd_ResetPay, new GameResetPayCharge());
		functionMap.put(petFunctionName.Cmd_ShowFloatButton, new  GameShowToolBar());
		functionMap.put(petFunctionName.Cmd_GetAnnouncementInfo, new  GameAnnouncementInfo());
		functionMap.put(petFunctionName.Cmd_Openweb, new  GameOpenWeb());
		functionMap.put(petFunctionName.Cmd_ExitSDK, new  GameExitSDK());
		functionMap.put(petFunctionName.Cmd_ForceExit, new GameForceExit());
		functionMap.put(petFunctionName.Cmd_UmengManualUpdate, new GameUmengManualUpdate());
		functionMap.put(petFunctionName.Cmd_UmengShowUpdateDialog, new GameUmengUpdateDialog());
		functionMap.put(petFunctionName.Cmd_RealNameRegister, new GameRealNameRegister());
		functionMap.put(petFunctionName.Cmd_AntiAddictionQuery, new GameAntiAddictionQuery());
		functionMap.put(petFunctionName.Cmd_LogMasgeForAS, new GameLogMasgeForAS());
		return functionMap;
	}

	/**
	 * 反射遍历初始所有资源ID
	 */
	public static void setResourctID(String strClass, FREContext context)
			throws Exception {
		// Walks the member classes of strClass; e.g. a nested class drawable with a field icon
		// gets context.getResourceId("drawable.icon").
		Class<?>[] cls = Class.forName(strClass).getDeclaredClasses();
		for (int i = 0; i < cls.length; i++) {
			Class<?> cl = cls[i];
			Field[] fields = cl.getDeclaredFields();
			for (int f = 0; f < fields.length; f++) {
				Field field = fields[f];
				// Lets private fields be written too.
				field.setAccessible(true);
				// A new instance of the nested class is made per field, so each needs a usable
				// no-argument constructor; any reflection or lookup failure is thrown to the
				// caller.
				field.set(cl.newInstance(),
						context.getResourceId(cl.getSimpleName() + "."
								+ field.getName()));
			}
		}
	}

}
