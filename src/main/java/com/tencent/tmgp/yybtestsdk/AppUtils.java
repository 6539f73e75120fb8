/*
 * Remembers the activity last passed to updateActivity through a weak reference, so
 * sActivityRef.get() can later return null.
 */
package com.tencent.tmgp.yybtestsdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the game's current activity, held weakly like YSDKCallback.sActivityRef.
 */
public class AppUtils {
    public static WeakReference<Activity> sActivityRef;

    public static void updateActivity(Activity activity) {
        sActivityRef = new WeakReference<>(activity);
    }
}
