/*
 * Pins down FileWRTool's rules in the app's files directory. Writes replace earlier content. Reads
 * join lines with no separator and give empty text for a missing file. checkFile and deleteFile
 * match names that end with the given suffix.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileWRToolTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void writesOverReadsBackAndChecksAndDeletesBySuffix() {
        FileWRTool.writeFile(context, "a-agree.sig", "old content");
        // Replaces rather than appends; the read below returns only these two lines, run together
        // as line1line2.
        FileWRTool.writeFile(context, "a-agree.sig", "line1\nline2");
        FileWRTool.writeFile(context, "b-agree.sig", "");
        FileWRTool.writeFile(context, "agree.sig.txt", "");
        assertEquals("line1line2", FileWRTool.readFile(context, "a-agree.sig"));
        assertTrue(FileWRTool.checkFile(context, "agree.sig"));

        FileWRTool.deleteFile(context, "agree.sig");
        assertFalse(FileWRTool.checkFile(context, "agree.sig"));
        // Containing the suffix is not enough: agree.sig.txt survives because its name does not
        // end with it.
        assertTrue(new File(context.getFilesDir(), "agree.sig.txt").exists());
    }

    @Test
    public void readingAMissingFileGivesEmptyText() {
        assertEquals("", FileWRTool.readFile(context, "missing.txt"));
    }
}
