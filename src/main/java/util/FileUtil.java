/*
 * File checks and creation that report failure as -1 or null instead of throwing.
 */
package util;

import java.io.File;

public class FileUtil {

    public static boolean exists(File file) {
        return file.exists();
    }

    /**
     * Size in bytes, or -1 when the file cannot be read.
     */
    public static long fileSize(File file) {
        try {
            // A directory or a missing path gives -1, so -1 means not a readable file, while 0
            // means a real empty file.
            return file.isFile() ? file.length() : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Creates dir (with its parents) and the empty file name inside it; null on failure.
     */
    public static File createFile(String dir, String name) {
        try {
            File folder = new File(dir);
            // mkdirs also creates missing parents, and an existing folder is used as it is.
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, name);
            // An existing file is returned untouched, not truncated.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
