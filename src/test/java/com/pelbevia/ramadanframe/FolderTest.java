/*
 * Robolectric tests that drive the saved-pictures screen against files under the external storage
 * "Ramadan" folder. The png and write helpers put pictures or plain text there. open() starts
 * FolderActivity and waits until it has either filled its grid or shown its empty view. Each test
 * then taps or long-presses grid rows and checks the ResultActivity intent that was started, the
 * static ResultActivity.bitmap and the files left on disk. Native graphics mode makes PNGs encode
 * and decode with real pixels, so widths and colours can be compared.
 */
package com.pelbevia.ramadanframe;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelbevia.ramadanframe.Activity.FolderActivity;
import com.pelbevia.ramadanframe.Activity.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderTest {

    /**
     * Points at <external storage>/Ramadan. The png and write helpers create it on demand with
     * mkdirs, so a test that writes nothing leaves it absent.
     */
    private File folder;

    @Before
    public void setUp() {
        // ResultActivity.bitmap is a static field, so it is cleared before each test to stop a
        // bitmap left by an earlier test from satisfying a later assertion.
        ResultActivity.bitmap = null;
        folder = new File(Environment.getExternalStorageDirectory(), "Ramadan");
    }

    @Test
    public void theFolderShowsOpensAndDeletesSavedPictures() throws Exception {
        // The two pictures differ in width (40 against 80) so the opened one can be told apart.
        // The count of 2 below shows that the text file is not listed.
        File red = png("a.png", 40, 40, Color.RED);
        File blue = png("b.png", 80, 40, Color.BLUE);
        write("notes.txt", "not a picture");

        FolderActivity screen = open();
        RecyclerView grid = screen.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());

        TestSupport.tap(grid, 0);
        Intent toResult = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), toResult.getComponent().getClassName());
        // The "folder" extra set to true makes ResultActivity show the static bitmap rather than
        // reading the path, as the last test in this class checks.
        assertTrue(toResult.getBooleanExtra("folder", false));
        File opened = new File(toResult.getStringExtra("path"));
        assertTrue(opened.equals(red) || opened.equals(blue));
        assertEquals(opened.equals(red) ? 40 : 80, ResultActivity.bitmap.getWidth());

        // The long press uses the same position 0 as the tap, so confirming the dialog deletes the
        // file that was just opened and leaves the other one in place.
        TestSupport.longPress(grid, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(opened.exists());
        assertTrue((opened.equals(red) ? blue : red).exists());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aDeleteThatLeavesThePictureSaysSo() throws Exception {
        File red = png("a.png", 40, 40, Color.RED);
        FolderActivity screen = open();
        // The row was loaded while the PNG existed. Replacing it with a non-empty directory of the
        // same name after open() means File.delete cannot remove it, so the delete path must
        // report failure.
        assertTrue(red.delete() && new File(red, "kept").mkdirs()); // a folder that no delete removes

        TestSupport.longPress(screen.recyclerView, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The toast text is compared exactly, and the directory must still exist afterwards.
        assertEquals("Image not Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(red.exists());
    }

    @Test
    public void undecodablePicturesAreDroppedAndAnEmptyFolderSaysSo() throws Exception {
        // First the folder does not exist at all, then it holds only an undecodable .png. Both
        // cases must show the empty view with the grid gone.
        assertNothing(open());
        write("broken.png", "not a picture");
        assertNothing(open());

        // A zero-byte .png fails to decode as well, so only red and blue are listed, giving a
        // count of 2.
        write("empty.png", "");
        png("red.png", 40, 40, Color.RED);
        png("blue.png", 40, 40, Color.BLUE);
        FolderActivity screen = open();
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        // For each row, the thumbnail's top-left pixel is compared with that of the bitmap handed
        // to ResultActivity, showing that the result screen gets the picture that row displays.
        for (int position = 0; position < 2; position++) {
            TestSupport.tap(screen.recyclerView, position);
            int thumb = thumbnail(screen.recyclerView, position).getPixel(0, 0);
            Intent toResult = shadowOf(screen).getNextStartedActivity();
            assertTrue(toResult.getStringExtra("path").matches(".*/(red|blue)\\.png"));
            assertEquals(thumb, ResultActivity.bitmap.getPixel(0, 0));
        }

        // Deleting position 0 twice empties the list; the loop variable only counts the rounds.
        // assertNothing on the same activity then shows that the screen switches to its empty view
        // without being reopened.
        for (int left = 2; left > 0; left--) {
            TestSupport.longPress(screen.recyclerView, 0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
        }
        assertNothing(screen);
    }

    @Test
    public void theResultShowsTheSavedFileOrTheFolderPicture() throws Exception {
        // The picture is 60x30, so its width cannot be confused with the 20x20 static bitmap used
        // in the second half.
        File saved = png("saved.png", 60, 30, Color.GREEN);
        // With folder=false the result screen loads the file from the path: the width is 60 and
        // the centre pixel (30, 15) is green.
        Intent fromEditor = new Intent().putExtra("folder", false).putExtra("path", saved.getPath());
        Bitmap shown = shownBitmap(Robolectric.buildActivity(ResultActivity.class, fromEditor).setup().get());
        assertEquals(60, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(30, 15));

        // With folder=true the same path is ignored and the exact static bitmap instance is
        // displayed, which assertSame checks by identity.
        ResultActivity.bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Intent fromFolder = new Intent().putExtra("folder", true).putExtra("path", saved.getPath());
        assertSame(ResultActivity.bitmap, shownBitmap(Robolectric.buildActivity(ResultActivity.class, fromFolder).setup().get()));
    }

    /**
     * The wait condition accepts either outcome because tests open both folders with pictures and
     * empty or missing folders.
     */
    private static FolderActivity open() throws Exception {
        final FolderActivity screen = Robolectric.buildActivity(FolderActivity.class).setup().visible().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.recyclerView.getAdapter() != null || screen.nothing.getVisibility() == View.VISIBLE;
            }
        });
        return screen;
    }

    /**
     * The empty state means the "nothing" view is VISIBLE and the grid is GONE, not merely empty.
     */
    private static void assertNothing(FolderActivity screen) {
        assertEquals(View.VISIBLE, screen.nothing.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    /**
     * findViewByPosition returns null for a row that is not laid out. The grid comes from open(),
     * which made the activity visible, and callers only ask for positions 0 and 1.
     */
    private static Bitmap thumbnail(RecyclerView grid, int position) {
        return shownBitmap(grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.imageView));
    }

    private static Bitmap shownBitmap(android.app.Activity screen) {
        return shownBitmap(screen.findViewById(R.id.imageView));
    }

    /**
     * Both casts assume an ImageView holding a BitmapDrawable; any other view or drawable throws
     * ClassCastException.
     */
    private static Bitmap shownBitmap(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    /**
     * PNG is lossless (the quality argument of 100 has no effect for it), so the solid colour
     * reads back exactly.
     */
    private File png(String name, int width, int height, int color) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Writes text under any name, including ".png" names. An empty string gives a zero-byte file.
     */
    private void write(String name, String text) throws IOException {
        folder.mkdirs();
        try (FileWriter out = new FileWriter(new File(folder, name))) {
            out.write(text);
        }
    }
}
