/*
 * Holds the command names passed in from the ActionScript side, one string constant per SDK
 * action, grouped under login, payment, account, anti-addiction, update, re-payment, lifecycle,
 * web and logging. A dispatcher can compare an incoming command string against these fields to
 * choose the Java action to run.
 */
package loyal.pet2.ane;

/**
 * The fields are static but not final, so any code can reassign them, and comparisons see the
 * current value rather than the initial one.
 */
public class petFunctionName {
	/**
	 * as调用java
	 */
	// 初始化
	public static String Cmd_InitSDK = "initSDK";
	// 获取渠道
	public static String Cmd_GetChanelStr = "getchanelstr";

	// 登录
	public static String Cmd_Login = "login";

	// 显示浮动按钮
	public static String Cmd_ShowFloatButton = "showFloatButton";

	// 游戏角色上报
	public  static String Cmd_SubmitExtendData ="submitExtendData";

	// 支付
	public static String Cmd_Pay = "pay";

	// 切换帐号
	public static String Cmd_AccountSwitch = "accountSwitch";

	// 注销(主动调)
	public static String Cmd_Logout = "logout";

	// 退出SDK
	public static String Cmd_ExitSDK = "exitSDK";

	// 防沉迷系统
	// 1:获取公共公告信息
	// 2:获取防沉迷信息
	// 3:认证注册

	public static String Cmd_GetAnnouncementInfo = "GetAnnouncementInfo";
	public static String Cmd_AntiAddictionQuery = "AntiAddictionQuery";
	public static String Cmd_RealNameRegister = "RealNameRegister";

	// Umeng

	public static String Cmd_UmengShowUpdateDialog = "UmengShowUpdateDialog";
	public static String Cmd_UmengManualUpdate = "UmengManualUpdate";

	// 补单接口
	public static String Cmd_ResetPay = "ResetPay";

	// 强制退出
	public static String Cmd_ForceExit = "forceExit";
	// 生命周期
	public static String Cmd_OnResume="OnResume";
	public static String Cmd_OnPause="OnPause";
	public static String Cmd_OnStop="OnStop";
	public static String Cmd_OnDestroy="OnDestroy";
	/**
	 * 打开网页
	 */
	public static String Cmd_Openweb="openweb";
	/**
	 * 打印日志
	 */
	public static String Cmd_LogMasgeForAS = "LogMasgeForAS";


}
