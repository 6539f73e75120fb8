/*
 * Exercises the extension's functions through AirHost, with a fresh host for each test. Tests
 * assert on the status events ActionScript would receive, on log lines under the YSDK and petAne
 * tags, and on YSDK login state. They cover context registration and disposal, initSDK, login with
 * and without a stored record, and login error flags. They also cover each platform's session
 * parameters, logout, account switching, and the update check that resumes a stored login. The
 * rest cover opening a web page, exit, the log-only functions, lifecycle forwarding and resource
 * id injection. Lifecycle forwarding starts only once initSDK has run, so most tests call initSDK
 * first.
 */
package loyal.pet2.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.tencent.tmgp.loyalsoft.godpets2.R;
import com.tencent.tmgp.loyalsoft.godpets2.SplashTest;
import com.tencent.tmgp.yybtestsdk.AppUtils;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import loyal.pey2.ane.function.GameLoginSDK;
import loyal.pey2.ane.function.GameUmengManualUpdate;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    /**
     * Built per test instance, so each test starts from the reset state AirHost sets up.
     */
    private final AirHost host = new AirHost();
    private final Activity activity = host.game.get();


    /**
     * Returns the message text of every entry ShadowLog recorded for tag, in order.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Starts a request and feeds a RESULT_OK back for it, so the request code reaches the
     * activity's result listeners.
     */
    private void deliverActivityResult(int requestCode) {
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, requestCode);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
    }

    @Test
    public void contextRegistersForResultsAndReachesTheHostUntilDisposed() {
        // createContext must publish the context in Extension.context, through which
        // SetMessageToAS reports.
        assertSame(host.context, Extension.context);
        Extension.SetMessageToAS("code", "level");
        deliverActivityResult(7);
        assertTrue(log("YSDK").contains("onActivityResult 7"));

        // After dispose, results no longer reach YSDK. With Extension.context cleared,
        // SetMessageToAS drops the event without failing, so only the first event is recorded.
        host.context.dispose();
        deliverActivityResult(8);
        assertFalse(log("YSDK").contains("onActivityResult 8"));
        Extension.context = null;
        Extension.SetMessageToAS("lost", "level");
        assertEquals(Arrays.asList("code level"), host.events);
    }

    @Test
    public void initSdkKeepsTheScreenOnAndReportsTheChannel() throws Exception {
        // initSDK returns null. Its effects are the initsucees event, the keep-screen-on flag and
        // the activity held in both weak references.
        assertNull(host.call("initSDK"));
        assertEquals(Arrays.asList("initsucees yyb"), host.events);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(activity, AppUtils.sActivityRef.get());
        assertSame(activity, YSDKCallback.sActivityRef.get());
        assertEquals("yyb", host.call("getchanelstr").getAsString());
    }

    @Test
    public void loginWithAStoredRecordOfThatPlatformSkipsYsdkLogin() {
        // A stored QQ record lets login for the same platform report success at once.
        YSDKApi.login(ePlatform.QQ);
        host.call("initSDK");
        host.call("login", "qq");
        // Index 1 because initSDK's event comes first; the order file name is derived from the
        // openid.
        assertEquals("login_success test_qq_openid-yyb" + GameLoginSDK.GetLoginParam(), host.events.get(1));
        assertTrue(PayOrderManager.orderSaveFileString.endsWith("/com.tencent.tmgp.loyalsoft.godpets2/test_qq_openid_new.txt"));
    }

    @Test
    public void loginWithoutARecordOfThatPlatformGoesThroughYsdk() throws Exception {
        // The record is QQ but weixin is requested, so the WX login runs and anti-addiction
        // starts.
        YSDKApi.login(ePlatform.QQ);
        host.call("initSDK");
        host.call("login", "weixin");
        assertEquals(2, host.events.size());
        assertTrue(host.events.get(1).startsWith("login_success test_wx_openid-yyb{"));
        assertTrue(host.events.get(1).contains("sessionType=wc_actoken"));
        assertTrue(log("YSDK").contains("setAntiAddictGameStart"));
        assertTrue(PayOrderManager.orderSaveFileString.endsWith("test_wx_openid_new.txt"));
    }

    @Test
    public void loginErrorFlagsReportAndSignOut() {
        host.call("initSDK");
        // Each flag maps to one error event; the sign-in is repeated before every case because
        // each error signs out.
        Object[][] cases = {{1002, "err QQ登录失败，请重试"}, {1003, "err QQ登录异常，请重试"},
                {1004, "err 手机未安装手Q，请安装后重试"}, {1005, "err 手机手Q版本太低，请升级后重试"},
                {2000, "err 手机未安装微信，请安装后重试"}, {2001, "err 手机微信版本太低，请升级后重试"},
                {2003, "err 用户拒绝了授权，请重试"}, {2004, "err 微信登录失败，请重试"},
                {3100, "err 您尚未登录或者之前的登录已过期，请重试"}};
        for (Object[] c : cases) {
            YSDKApi.login(ePlatform.QQ);
            host.events.clear();
            UserLoginRet ret = new UserLoginRet();
            ret.flag = (Integer) c[0];
            new YSDKCallback().OnLoginNotify(ret);
            assertEquals(Arrays.asList(c[1]), host.events);
            assertFalse(AirHost.signedIn());
        }
        // For 3101 and 3105 the test checks the toast text rather than an event; 3101 also signs
        // out.
        YSDKApi.login(ePlatform.QQ);
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 3101;
        new YSDKCallback().OnLoginNotify(ret);
        assertEquals("您的账号没有进行实名认证，请实名认证后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(AirHost.signedIn());
        ret.flag = 3105;
        new YSDKCallback().OnLoginNotify(ret);
        assertEquals("您已退出登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginParamsCarryTheSessionOfEachPlatform() {
        // Three copies of GetLoginParam must agree: QQ sessions use kp_actoken with openid, and WX
        // sessions use wc_actoken with hy_gameid and pf yyb_wx.
        List<Supplier<String>> params = Arrays.asList(GameLoginSDK::GetLoginParam,
                GameUmengManualUpdate::GetLoginParam, YSDKCallback::GetLoginParam);
        for (Supplier<String> param : params) {
            YSDKApi.login(ePlatform.QQ);
            String qq = param.get();
            assertTrue(qq, qq.contains("openKey=pay_test_qq_openid") && qq.contains("sessionType=kp_actoken")
                    && qq.contains("sessionId=openid") && qq.contains("openId=test_qq_openid"));
            YSDKApi.login(ePlatform.WX);
            String wx = param.get();
            assertTrue(wx, wx.contains("openKey=access_test_wx_openid") && wx.contains("sessionType=wc_actoken")
                    && wx.contains("sessionId=hy_gameid") && wx.contains("pf=yyb_wx"));
        }
    }

    @Test
    public void logoutSignsOutAndEndsAntiAddiction() {
        host.call("initSDK");
        host.call("login", "qq");
        host.call("logout");
        // The third event, after those of initSDK and login.
        assertEquals("loginout_success 调用用户系统登出功能", host.events.get(2));
        assertFalse(AirHost.signedIn());
        assertTrue(log("YSDK").contains("setAntiAddictGameEnd"));
    }

    @Test
    public void accountSwitchKeepsTheLocalAccountOrLogsOutWhenTheSwitchFails() {
        host.call("initSDK");
        host.call("login", "qq");
        host.events.clear();
        // The positive button keeps the local account and stays signed in. The neutral button
        // takes the launched account and signs out. Each is reported as loginout_success with its
        // own text.
        host.call("accountSwitch");
        SplashTest.press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(AirHost.signedIn());
        host.call("accountSwitch");
        SplashTest.press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(AirHost.signedIn());
        assertEquals(Arrays.asList("loginout_success 选择使用本地账号", "loginout_success 选择使用拉起账号"),
                host.events);
    }

    @Test
    public void umengManualUpdateResumesTheStoredLogin() {
        host.call("initSDK");
        host.events.clear();
        // With no stored login, the check reports no update and then a login error. After a WX
        // login, it reports success with the WX session.
        host.call("UmengManualUpdate");
        assertEquals(Arrays.asList("SDK_UmengHasNoUpdate lebian-no update.", "loginout_success UserLogin error!!!"),
                host.events);
        YSDKApi.login(ePlatform.WX);
        host.events.clear();
        host.call("UmengManualUpdate");
        assertEquals("login_success test_wx_openid-yyb" + GameUmengManualUpdate.GetLoginParam(), host.events.get(1));
        assertTrue(PayOrderManager.orderSaveFileString.endsWith("test_wx_openid_new.txt"));
    }

    @Test
    public void openWebViewsTheUrl() {
        // Must start an ACTION_VIEW intent carrying the URL unchanged.
        host.call("openweb", "https://example.com/notice");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/notice"), view.getData());
    }

    @Test
    public void exitIsRefusedAndForceExitFinishesAndEndsTheProcess() {
        // exitSDK is refused with an event; forceExit finishes the activity and calls
        // System.exit(0), which assertExits catches.
        host.call("exitSDK");
        assertEquals(Arrays.asList("exitnofoud 不支持exit,退出游戏回调失败"), host.events);
        AirHost.assertExits(() -> host.call("forceExit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logFunctionsOnlyLog() {
        host.call("LogMasgeForAS", "hello from ActionScript");
        assertTrue(log("petAne").contains("hello from ActionScript"));
        // Each pair is a function name and the class name it logs; none may return a value or
        // raise an event.
        String[][] logOnly = {{"ResetPay", "GameResetPayCharge"}, {"showFloatButton", "GameShowToolBar"},
                {"GetAnnouncementInfo", "GameAnnouncementInfo"}, {"AntiAddictionQuery", "GameAntiAddictionQuery"},
                {"RealNameRegister", "GameRealNameRegister"}, {"UmengShowUpdateDialog", "GameUmengUpdateDialog"}};
        for (String[] function : logOnly) {
            assertNull(host.call(function[0]));
            assertTrue(log("petAne").contains(function[1]));
        }
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void lifecycleStatesReachYsdkOnlyOnceInitSdkRan() {
        List<String> states = Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onDestroy");
        // Before initSDK, the same transitions must log nothing under YSDK.
        host.game.pause().stop().restart().start().resume();
        assertTrue(Collections.disjoint(states, log("YSDK")));
        host.call("initSDK");
        host.game.pause().stop().restart().start().resume().pause().stop().destroy();
        List<String> forwarded = new ArrayList<>(log("YSDK"));
        // retainAll keeps order and duplicates, so the list checks both which states were
        // forwarded and their sequence. onRestart appears only once because the second round ends
        // in destroy.
        forwarded.retainAll(states);
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"),
                forwarded);
    }

    /** Stands for the generated R class that ActionScript names. */
    public static class Res {
        /**
         * Named like R's inner classes and fields, since setResourctID fills each field with the
         * id of the same name.
         */
        public static class layout {
            public static int my_toast;
        }

        public static class id {
            public static int my_toast_cancel;
        }
    }

    @Test
    public void setResourceIdFillsEachNestedStaticFieldFromTheContext() throws Exception {
        // Passes the class by name, as ActionScript would, with the context whose resources supply
        // the ids.
        ExtensionContext.setResourctID(Res.class.getName(), host.context);
        assertEquals(R.layout.my_toast, Res.layout.my_toast);
        assertEquals(R.id.my_toast_cancel, Res.id.my_toast_cancel);
    }
}
