/*
 * Looks up the running app's package name and, through the PackageManager, the APK path of any
 * installed package.
 */
package loyal.pet2.ane.unilt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PetApkUtils {

    public static String getApkPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    /**
     * Returns null for a null or empty name. It also returns null, after printing the stack trace,
     * when no package has that name. Otherwise it returns sourceDir, the path of the base APK.
     */
    public static String getSourceApkPath(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return null;

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);

            return info.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

}
