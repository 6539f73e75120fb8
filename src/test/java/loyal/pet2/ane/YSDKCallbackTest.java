/*
 * Drives the YSDK callback directly, as the SDK would, and checks what reaches the game: the
 * status events the AirHost collects, the sign-in state, the YSDK log and the alert dialogs
 * Robolectric records. The constructor runs before each test, so every test starts with the SDK
 * set up through the host, a QQ test account signed in and an empty event list. Helpers build
 * wakeup and anti-addiction results with only the fields the tests vary. They also read back the
 * newest dialog, so a test can check its title or press its button through SplashTest.press.
 */
package loyal.pet2.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.tmgp.loyalsoft.godpets2.SplashTest;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YSDKCallbackTest {
    private final AirHost host = new AirHost();
    private final YSDKCallback callback = new YSDKCallback();

    public YSDKCallbackTest() {
        host.call("initSDK");
        // Signing in after initSDK lets any user listener it registered hear the login; clearing
        // the events next keeps that login's events out of every assertion.
        YSDKApi.login(ePlatform.QQ);
        host.events.clear();
    }

    private void wakeup(int flag) {
        WakeupRet ret = new WakeupRet();
        ret.flag = flag;
        callback.OnWakeupNotify(ret);
    }

    /**
     * The ret field stays 0, so the instruction counts as valid; the type is repeated in the title
     * so a test can tell which notice a dialog came from, for example type 2 gives a title ending
     * in 2.
     */
    private static AntiAddictRet instruction(int type) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.title = "健康游戏提示 " + type;
        ret.content = "您今日游戏时间已达上限";
        return ret;
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void wakeupSwitchesAccountsOrLogsOut() {
        // 3302 must change nothing: no dialog, no status event, and the QQ account stays signed
        // in.
        wakeup(3302);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(host.events.isEmpty() && AirHost.signedIn());

        wakeup(3303);
        assertEquals("异账号提示", shadowOf(latestAlert()).getTitle());

        // 3301 ends the session and reports the logout with the SDK's message text.
        wakeup(3301);
        assertFalse(AirHost.signedIn());
        assertEquals(Arrays.asList("loginout_success 没有有效的票据，登出游戏请重新登录"), host.events);
        // The step before signed out, so a WX account is signed in and the events are cleared to
        // see flag 0 log out on its own.
        YSDKApi.login(ePlatform.WX);
        host.events.clear();
        wakeup(0);
        assertFalse(AirHost.signedIn());
        assertEquals(Arrays.asList("loginout_success logout"), host.events);
    }

    @Test
    public void timeLimitTipsShowOnceUntilAcknowledged() {
        AntiAddictRet invalid = instruction(1);
        // A nonzero ret marks the instruction invalid, so no tip dialog may appear.
        invalid.ret = 1;
        callback.onTimeLimitNotify(invalid);
        assertNull(ShadowDialog.getLatestDialog());

        callback.onTimeLimitNotify(instruction(1));
        AlertDialog tips = latestAlert();
        assertEquals("健康游戏提示 1", shadowOf(tips).getTitle());
        // A login-limit notice arriving while the tip is open must not replace it.
        callback.onLoginLimitNotify(instruction(1));
        assertSame(tips, latestAlert());
        // Acknowledging the tip clears the execute flag, reports the executed type 1 to YSDK and
        // keeps the player signed in.
        SplashTest.press(tips, DialogInterface.BUTTON_POSITIVE);
        assertFalse(YSDKCallback.mAntiAddictExecuteState);
        assertTrue(ExtensionTest.log("YSDK").contains("reportAntiAddictExecute 1"));
        assertTrue(AirHost.signedIn());
    }

    @Test
    public void loginLimitAndRegisterWindowCloseLogOutAndEndTheProcess() {
        // Both notices take the same path, so one loop checks them; each round signs in again
        // because the previous press signed out.
        Runnable[] notices = {() -> callback.onLoginLimitNotify(instruction(2)), callback::onWindowClose};
        String[] titles = {"健康游戏提示 2", "游戏温馨提示"};
        for (int i = 0; i < notices.length; i++) {
            YSDKApi.login(ePlatform.QQ);
            notices[i].run();
            AlertDialog notice = latestAlert();
            assertEquals(titles[i], shadowOf(notice).getTitle());
            // AirHost.assertExits expects pressing OK to end the process.
            AirHost.assertExits(() -> SplashTest.press(notice, DialogInterface.BUTTON_POSITIVE));
            assertFalse(AirHost.signedIn());
        }
        // After both notices the game activity must be finishing.
        assertTrue(host.game.get().isFinishing());
    }

    @Test
    public void crashExtrasAndRelationResults() {
        // The crash message must end in a date and a time down to the second; no extra crash data
        // is attached, and a relation result produces no status event.
        assertTrue(callback.OnCrashExtMessageNotify().matches(
                "new Upload extra crashing message for bugly on \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertNull(callback.OnCrashExtDataNotify());
        UserRelationRet relation = new UserRelationRet();
        relation.persons.add(new PersonInfo());
        callback.OnRelationNotify(relation);
        assertTrue(host.events.isEmpty());
    }
}
