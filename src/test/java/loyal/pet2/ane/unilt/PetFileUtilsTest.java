/*
 * Checks the file helpers on real files below the Robolectric app's files directory, and the APK
 * helpers against the app's own package info.
 */
package loyal.pet2.ane.unilt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PetFileUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createsRenamesAndDeletesRealFiles() {
        String dir = context.getFilesDir() + File.separator + "orders" + File.separator;
        // The folder sub does not exist yet, so creatNewFile must create it along with the file.
        File file = PetFileUtils.creatNewFile(dir + "sub" + File.separator + "a.txt");
        assertTrue(file.isFile());
        assertTrue(PetFileUtils.isExists(file.getPath()));
        assertFalse(PetFileUtils.isExists(""));

        // Renaming moves the file up out of sub, so the old path must be gone.
        PetFileUtils.renameFile(file, dir + "b.txt");
        assertFalse(file.exists());
        PetFileUtils.deleteFile(new File(dir + "b.txt"));
        assertFalse(PetFileUtils.isExists(dir + "b.txt"));

        // A path ending in a separator names no file, so nothing is created there.
        assertFalse(PetFileUtils.creatNewFile(dir + "onlyadir" + File.separator).exists());
        assertTrue(PetFileUtils.createDir(dir + "made"));
        // A second createDir for a folder that already exists reports false.
        assertFalse(PetFileUtils.createDir(dir + "made"));
        // deleteFile leaves a directory in place, as the next check expects.
        PetFileUtils.deleteFile(new File(dir + "made"));
        assertTrue(new File(dir + "made").isDirectory());
    }

    @Test
    public void apkPackageAndPath() {
        assertEquals("com.tencent.tmgp.loyalsoft.godpets2", PetApkUtils.getApkPackageName(context));
        assertNotNull(context.getApplicationInfo().sourceDir);
        assertEquals(context.getApplicationInfo().sourceDir,
                PetApkUtils.getSourceApkPath(context, context.getPackageName()));
        // An empty or unknown package name gives null instead of throwing.
        assertNull(PetApkUtils.getSourceApkPath(context, ""));
        assertNull(PetApkUtils.getSourceApkPath(context, "no.such.app"));
    }
}
