package com.pelbevia.ramadanframe.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Names the files the editors save, and copies the pictures they pick.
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

    /**
     * Copies the picked content to a file of the app's own and returns its path, for pictures
     * that give no file path (newer systems, cloud storage). A failed copy is only logged.
     */
    public static String getPickedCopy(Context context, Uri picture) {
        File picked = new File(context.getCacheDir(), "picked");
        try {
            InputStream in = context.getContentResolver().openInputStream(picture);
            FileOutputStream copy = new FileOutputStream(picked);
            IoUtils.copyStream(in, copy, null);
            in.close();
            copy.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return picked.getPath();
    }
}
