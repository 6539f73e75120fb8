// Stand-in for Tencent YSDK (a sign-in and billing service): asks the game for extras of a crash report.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
