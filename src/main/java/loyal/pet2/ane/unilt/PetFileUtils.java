/*
 * Small helpers over java.io.File that check existence, create files and directories, delete and
 * rename. They report the outcome through return values or log output instead of exceptions.
 * defaultPathString is the external storage root plus a separator, computed once when the class
 * loads.
 */
package loyal.pet2.ane.unilt;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PetFileUtils {

	public static String defaultPathString = Environment.getExternalStorageDirectory() + File.separator;

	/**
	 * Null or empty names count as absent without touching the file system.
	 */
	public static boolean isExists(String fileName) {
		if (fileName != null && fileName.length() > 0) {
			File myFilePath = new File(fileName);
			if (!myFilePath.exists()) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns a File for the name whether or not anything was created, so callers must check
	 * exists() to know. A name ending in a separator is not created. If the missing parent
	 * directories cannot be made, the file is not created either.
	 */
	public static File creatNewFile(String fileName) {
		File file = new File(fileName);
		if (file.exists()) {
			return file;
		} else {
			if (fileName.endsWith(File.separator)) {
				return file;
			}
			if (!file.getParentFile().exists()) { //必须存在父路径
				if (!file.getParentFile().mkdirs()) {
					return file;
				}
			}
			try {
				file.createNewFile();
				return file;
			} catch (IOException e) {
				e.printStackTrace();
				return file;
			}
		}
	}

	/**
	 * Returns false when the path already exists, even if it is already a directory. Returns true
	 * only when mkdirs creates it along with any missing parents. The separator appended to
	 * destDirName changes only the logged text, since dir was built before it.
	 */
	public static boolean createDir(String destDirName) {
		File dir = new File(destDirName);
		if (dir.exists()) {
			System.out.println("创建目录" + destDirName + "失败，目标目录已经存在");
			return false;
		} else {
			if (!destDirName.endsWith(File.separator))
				destDirName = destDirName + File.separator;

			if (dir.mkdirs()) {
				System.out.println("创建目录" + destDirName + "成功！");
				return true;
			} else {
				System.out.println("创建目录" + destDirName + "失败！");
				return false;
			}

		}
	}

	/**
	 * Only regular files are deleted; a directory is left in place and logged. A missing file is
	 * ignored, and the result of delete is not checked.
	 */
	public static void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else {
				Log.i("test", "删除文件失败,该文件不存在");
			}
		}
	}

	/**
	 * renameTo returns false instead of throwing, so a failed rename shows only as the log line.
	 */
	public static void renameFile(File file, String newPathString) {
		File newFile = new File(newPathString);
		boolean renamed = file.renameTo(newFile);
		if (renamed) {
			Log.i("test", "File has been renamed.");
		} else {
			Log.i("test", "Error renmaing file");
		}
	}


}
