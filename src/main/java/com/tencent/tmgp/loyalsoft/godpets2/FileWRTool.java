/*
 * Small helpers for text files in the app's private files directory: write a string, read it back,
 * and test for or delete files by name suffix. Read and write catch IOException and only print the
 * stack trace, so callers get no error signal.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileWRTool {
    public static void writeFile(Context context,String fileName,String content) {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name instead of appending.
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(content);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    // Closing the BufferedWriter flushes its buffer and closes the underlying
                    // stream; before this the content may not be on disk.
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String readFile(Context context,String fileName){
        FileInputStream in = null;
        BufferedReader reader=null;
        StringBuilder content = new StringBuilder();
        try {
            in = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine())!=null) {
                // readLine strips line terminators, so a file holding "a\nb" reads back as "ab".
                content.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }
    /**
     * Returns true at the first name ending in suffix, so "agree.sig" also matches
     * "old_agree.sig". An empty directory yields false.
     */
    public static boolean checkFile(Context context,String suffix){
        for (File file : context.getFilesDir().listFiles()) {
            if (file.getName().endsWith(suffix)) {
                return true ;
            }
        }
        return false;
    }
    public static void deleteFile(Context context,String suffix){
        for (File file : context.getFilesDir().listFiles()) {
            if (file.getName().endsWith(suffix)) {
                // The boolean result of delete is ignored, so a file that fails to delete goes
                // unreported.
                file.delete();
            }
        }
    }
}
