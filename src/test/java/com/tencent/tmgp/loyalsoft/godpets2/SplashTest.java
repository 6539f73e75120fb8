/*
 * Tests the consent flow of both splash activities and the game activity they launch. consentOf,
 * press and assertStartsGameAfterOneSecond are static so that other test classes reuse them. All
 * of them rely on idling Robolectric's main looper before a dialog shows, a click is handled or
 * the delayed start fires. Agreeing stores a flag in the userAgreementResult preferences, shows a
 * toast and starts the game a second later. Refusing kills the process and stores nothing.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import loyal.pet2.ane.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Action the new splash starts; both actions must resolve to AIRAppEntry.
     */
    static final String GAME = "com.tencent.tmgp.loyalsoft.godpets2.AIRAppEntry";
    /**
     * Action started by the older SplashActivity.
     */
    static final String OLD_GAME = "com.tencent.tmgp.loyalsoft.godpets2.AppEntry";

    /** Launches the splash and returns its consent dialog (null when it shows none). */
    static AlertDialog consentOf(FragmentActivity splash) {
        // The dialog fragment is committed through the main looper, so the looper is idled before
        // the lookup.
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("myalert");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    /** Taps a dialog button; the dialog hands the tap to its listener through the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** After one second the splash starts the game by action, which resolves to AIRAppEntry. */
    static void assertStartsGameAfterOneSecond(Activity splash, String action) {
        // Nothing may have started yet, because the start waits out the one-second delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // The intent carries only an action; resolving it proves the manifest maps that action to
        // AIRAppEntry.
        assertEquals(AIRAppEntry.class.getName(),
                started.resolveActivity(splash.getPackageManager()).getClassName());
        // The splash must finish itself once it has handed over to the game.
        assertTrue(splash.isFinishing());
    }

    private void agreeThenLaterLaunchSkipsDialog(Class<? extends FragmentActivity> type, String action) {
        FragmentActivity splash = Robolectric.buildActivity(type).setup().get();
        press(consentOf(splash), DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE)
                .getBoolean("userAgreementResult", false));
        assertEquals("您已同意相关协议，正在进入游戏...", ShadowToast.getTextOfLatestToast());
        assertStartsGameAfterOneSecond(splash, action);

        // A second launch reads the stored flag, so no dialog appears and the game starts straight
        // after the delay.
        FragmentActivity again = Robolectric.buildActivity(type).setup().get();
        assertNull(consentOf(again));
        assertStartsGameAfterOneSecond(again, action);
    }

    @Test
    public void newSplashAgreeStartsGameAndLaterLaunchSkipsDialog() {
        agreeThenLaterLaunchSkipsDialog(NewSplashActivity.class, GAME);
    }

    @Test
    public void oldSplashAgreeStartsGameAndLaterLaunchSkipsDialog() {
        agreeThenLaterLaunchSkipsDialog(SplashActivity.class, OLD_GAME);
    }

    @Test
    public void refusingEndsTheProcessAndStoresNothing() {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        press(consentOf(splash), DialogInterface.BUTTON_NEGATIVE);
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(splash.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE)
                .contains("userAgreementResult"));
    }

    @Test
    public void gameActivityOpensFromBothActions() {
        for (String action : new String[] {GAME, OLD_GAME}) {
            Intent intent = new Intent(action);
            ComponentName target = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            assertEquals(AIRAppEntry.class.getName(), target.getClassName());
            // The resolved component is set explicitly so Robolectric can build the activity; it
            // must not finish for either action.
            Activity game = Robolectric.buildActivity(AIRAppEntry.class, intent.setComponent(target)).setup().get();
            assertFalse(game.isFinishing());
        }
    }
}
