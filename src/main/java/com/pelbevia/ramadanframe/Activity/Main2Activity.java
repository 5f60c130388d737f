package com.pelbevia.ramadanframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelbevia.ramadanframe.Fragment.LatestFragment;
import com.pelbevia.ramadanframe.R;

import java.io.File;
import java.io.IOException;

/**
 * The launcher: the frame grid (LatestFragment) under a row of buttons to the other screens.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        setTitle(R.string.app_name);

        // Greetings and My Folder come back by starting this screen again, so it closes on the
        // way there. The others come back with a plain back to this one.
        open(R.id.greetings, SelectTextActivity.class, true);
        open(R.id.myFolder, FolderActivity.class, true);
        open(R.id.wishes, GridViewAcivity.class, false);
        open(R.id.appHub, Recommend.class, false);
        open(R.id.privacy, WebprivcyActivity.class, false);

        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameContainer, LatestFragment.newInstance("Latest"))
                    .commit();
        }
    }

    private void open(int buttonId, final Class<?> screen, final boolean close) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, screen));
                if (close) {
                    finish();
                }
            }
        });
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file at the uri's path. Only the
     * three plain rotations are applied; any other orientation, or a file that can't be read,
     * gives the bitmap back unchanged.
     */
    public static Bitmap exifInt(Uri uri, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(new File(uri.getPath()).getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(bitmap, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(bitmap, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(bitmap, 270);
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
    }

    /**
     * Returns a new bitmap turned clockwise by angle degrees; 90 and 270 swap width and height.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
