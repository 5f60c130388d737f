package com.pelbevia.ramadanframe.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Names the files the editors save.
 */
public class FileUtil {

    /**
     * Returns a new PNG file named by the current time in milliseconds, in the folder under the
     * external storage root; the folder is made if missing. Returns null when it can't be made.
     * The file itself is not created here.
     */
    public static File getNewFile(Context context, String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, System.currentTimeMillis() + ".png");
    }
}
