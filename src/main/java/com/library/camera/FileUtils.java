package com.library.camera;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Photo files live under the app's external files directory, so the FileProvider's
 * external-files-path can serve them. Folders are relative to it, for example "Pictures/receipts".
 */
public class FileUtils {

    public static String createFile(Context context, String folderName, String fileName,
                                    String extension) throws IOException {
        File file = generateFile(context, folderName, fileName, extension);
        if (file == null) {
            return null;
        }
        file.createNewFile();
        return file.getAbsolutePath();
    }

    /**
     * An empty file name is replaced by a time stamp. Only the directories are created, not the
     * file.
     */
    public static File generateFile(Context context, String outputDirectory, String fileName,
                                    String extension) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            return null;
        }
        File directory = new File(root, outputDirectory);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        if (fileName == null || fileName.isEmpty()) {
            fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        }
        return new File(directory, fileName + "." + extension);
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }
}
