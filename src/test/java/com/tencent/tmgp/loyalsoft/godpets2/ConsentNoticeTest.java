/*
 * Covers the notice MyDialog.show opens after consent was already stored. It must appear as a
 * CustomDialog at the bottom of the screen with two links, and its cancel button must withdraw
 * consent. Withdrawal is checked by its effects. The user-agree.sig file goes while agree.sig.bak
 * stays. The consent dialog returns both on this splash and on a fresh one. The notice closes
 * itself about three seconds later.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConsentNoticeTest {
    @Test
    public void noticeShowsLinksWithdrawsConsentAndDismissesItselfAfterThreeSeconds() throws Exception {
        // Stores prior agreement, so the splash shows no consent dialog, which the next assertion
        // relies on.
        RuntimeEnvironment.getApplication().getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE)
                .edit().putBoolean("userAgreementResult", true).apply();
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        assertNull(SplashTest.consentOf(splash));
        // Both names contain agree.sig, but only the one ending with it is removed on withdrawal,
        // matching FileWRTool's suffix rule.
        FileWRTool.writeFile(splash, "user-agree.sig", "1");
        FileWRTool.writeFile(splash, "agree.sig.bak", "1");

        MyDialog.show(splash);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CustomDialog && notice.isShowing());
        assertEquals(Gravity.BOTTOM, notice.getWindow().getAttributes().gravity);
        Spanned text = (Spanned) ((TextView) notice.findViewById(R.id.my_toast_txt)).getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertTrue(links[0].getURL().endsWith("User_agreement.html"));
        assertTrue(links[1].getURL().endsWith("Privacy_policy.html"));

        notice.findViewById(R.id.my_toast_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(splash.getFilesDir(), "user-agree.sig").exists());
        assertTrue(new File(splash.getFilesDir(), "agree.sig.bak").exists());
        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("myalert"));
        assertNotNull(SplashTest.consentOf(Robolectric.buildActivity(NewSplashActivity.class).setup().get()));

        // Waits in real time, 200 ms past three seconds, then runs the main looper so the queued
        // dismissal takes effect.
        Thread.sleep(3200);
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isShowing());
    }
}
